/*
 * RecyclerView adapter that shows each AppObject as a row with its app name, package name and icon
 * name as text, plus an icon image loaded by Picasso. It keeps a reference to the caller's list,
 * so getItemCount follows that list's current size. Each bind attaches the caller's
 * OnItemClickListener to the whole row, and exceptions from that listener are caught and printed.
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

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyViewHolder> {

    private static final String TAG = AppAdapter.class.getSimpleName();
    Class<MainActivity> activity = MainActivity.class;
    private final OnItemClickListener listener;
    private ArrayList<AppObject> appObjectArrayList = new ArrayList<>();

    /**
     * appObjectList must be non-null, because size() is called on it for the log line.
     */
    public AppAdapter(ArrayList<AppObject> appObjectList, AppAdapter.OnItemClickListener listener ) {
        this.listener = listener;
        Log.d(TAG, "AppAdapter: " + appObjectList.size());
        this.appObjectArrayList = appObjectList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Binding on every recycle replaces the row's click listener, so a reused holder never
        // fires for the item it showed before.
        final AppObject appObject = appObjectArrayList.get(position);
        holder.bind(appObject, listener);
        Context context = holder.appImg.getContext();
        Log.d(TAG, "onBindViewHolder: " + appObject.getApp_name());
        holder.txtIconName.setText(appObject.getIcon_name());
        holder.txtPackageName.setText(appObject.getPackage_name());
        holder.txtAppName.setText(appObject.getApp_name());

        // icon_name is loaded as the image source. fit() waits for the ImageView's size and scales
        // the image to it. Loading into the holder's view lets Picasso cancel a stale load when
        // the view is reused.
        Picasso.with(context).load(appObject.getIcon_name()).fit().into(holder.appImg);
    }

    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }

    /**
     * Callback for a row tap. AppRecordsAdapter also takes this type, so one listener
     * implementation serves both adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(AppObject item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPackageName, txtIconName;
        ImageView appImg;


        public MyViewHolder(View view) {

            super(view);
            txtAppName = view.findViewById(R.id.txtApp);
            txtPackageName  = view.findViewById(R.id.txtPackage);
            txtIconName = view.findViewById(R.id.txtIcon);

            appImg = view.findViewById(R.id.appImg);
        }

        /**
         * NullPointerException is caught first, then any other RuntimeException, then Exception. A
         * failing listener only prints a line, and the tap is otherwise ignored.
         */
        public void bind(final AppObject object, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listener.onItemClick(object);
                    }catch (NullPointerException e)
                    {
                        System.out.println("----------There has some Problem----------");
                    }
                    catch (RuntimeException e)
                    {
                        System.out.println("----------Runtime Problem----------");
                    }
                    catch (Exception e)
                    {
                        System.out.println("----------There has some Problem with exception ----------");
                    }
                }
            });
        }
    }
}
