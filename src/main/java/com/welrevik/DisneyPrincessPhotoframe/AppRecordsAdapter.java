/*
 * Variant of AppAdapter used by the related-apps grid. Each cell from recycler_row2 shows only the
 * icon, loaded from icon_name by Picasso, and a tap passes the AppObject to an
 * AppAdapter.OnItemClickListener. It holds the caller's list directly, so its item count tracks
 * that list.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class AppRecordsAdapter extends RecyclerView.Adapter<AppRecordsAdapter.MyViewHolder> {

    /**
     * Logs under AppAdapter's simple name, so both adapters share one log tag.
     */
    private static final String TAG = AppAdapter.class.getSimpleName();
    Class<MainActivity> activity = MainActivity.class;
    /**
     * Typed as AppAdapter's listener rather than the nested interface declared below, which is why
     * callers pass an AppAdapter.OnItemClickListener.
     */
    private final AppAdapter.OnItemClickListener listener;
    private ArrayList<AppObject> appObjectArrayList = new ArrayList<>();

    public AppRecordsAdapter(ArrayList<AppObject> appObjectList, AppAdapter.OnItemClickListener listener ) {
        this.listener = listener;
        Log.d(TAG, "AppAdapter: " + appObjectList.size());
        this.appObjectArrayList = appObjectList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_row2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final AppObject appObject = appObjectArrayList.get(position);
        holder.bind(appObject, listener);
        Context context = holder.appImg.getContext();
        Log.d(TAG, "onBindViewHolder: " + appObject.getApp_name());
        // fit() scales the image to the measured ImageView. Binding into the same view lets
        // Picasso drop an earlier load when the holder is reused.
        Picasso.with(context).load(appObject.getIcon_name()).fit().into(holder.appImg);
    }

    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPackageName, txtIconName;
        ImageView appImg;


        public MyViewHolder(View view) {

            super(view);

            // Only the image view is looked up, matching onBindViewHolder, which sets nothing
            // else.
            appImg = view.findViewById(R.id.appImg);
        }

        public void bind(final AppObject object, final AppAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike AppAdapter, this has no exception handling, so anything thrown by the
                    // listener propagates out of the click.
                    listener.onItemClick(object);

                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AppObject item);
    }
}
