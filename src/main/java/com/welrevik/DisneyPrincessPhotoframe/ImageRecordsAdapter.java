/*
 * Binds ImageRecord items to recycled rows that show each record's image through Picasso and, when
 * the greeting area is tapped, open GreetingEditActivity with the record's URL and direction,
 * finishing the hosting activity. Each getView call also rewrites "GREETINGS" in "MyPrefs", first
 * to "No Greeting" and then, for a non-null record, to that record's direction, so the stored
 * value follows the last row bound rather than the row tapped. swapImageRecords replaces the whole
 * list and refreshes.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageRecordsAdapter extends ArrayAdapter<ImageRecord> {
    public static final String MyPREFERENCES = "MyPrefs";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String greetings;
    Context mcontext;
    private ImageLoader mImageLoader;

    /**
     * The context must be an Activity, because the click handler casts it to finish it; other
     * contexts throw ClassCastException on tap.
     */
    public ImageRecordsAdapter(Context context) {
        super(context, R.layout.image_list_item);

        mcontext = context;
        try {
            mImageLoader = new ImageLoader(ApplicationController.getInstance().getRequestQueue(), new BitmapLruCache());
        }
        catch (NullPointerException e)
        {
            Toast.makeText(mcontext.getApplicationContext(),"No Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the XML layout parameters survive
            // and the list adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_list_item, parent, false);
        }

        final ImageView imageView = convertView.findViewById(R.id.image1);
        TextView txtdire = convertView.findViewById(R.id.txtdirection);
        ProgressBar bar = convertView.findViewById(R.id.progressBar);
        // INVISIBLE hides the direction text but keeps its space; the text is still filled in
        // below.
        txtdire.setVisibility(View.INVISIBLE);
        LinearLayout greetlayout = convertView.findViewById(R.id.greetlayout);
        final ImageRecord imageRecord = getItem(position);

        // Both commits run on every bind. Example: if rows 0, 1 and 2 are bound in that order,
        // GREETINGS ends as row 2's direction; if row 2's record is null, it ends as "No
        // Greeting".
        sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putString("GREETINGS", "No Greeting");
        editor.commit();

        if (imageRecord != null) {
            try
            {
                // Read right after the commit above, so greetings holds "No Greeting" at this
                // point.
                greetings = sharedpreferences.getString("GREETINGS", null);
                Picasso.with(mcontext).load(imageRecord.getUrl()).placeholder(R.drawable.loading).noFade().into(imageView);
                txtdire.setText(imageRecord.getDirection());
                editor.putString("GREETINGS", imageRecord.getDirection());
                editor.commit();

                // Replaced on each bind of a non-null record, so a recycled row always opens its
                // current record.
                greetlayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.e("URL", imageRecord.getUrl());
                        String imgurl = imageRecord.getUrl();
                        String greetDirection = imageRecord.getDirection();
                    if (imageView.getDrawable() == getContext().getResources().getDrawable(R.drawable.loading))
                    {
                        System.out.println("---------------- image ----------");
                    }

                        Intent i = new Intent(mcontext.getApplicationContext(),GreetingEditActivity.class);
                        i.putExtra("IMAGE_URL",imgurl);
                        i.putExtra("DIRECTION",greetDirection);
                        mcontext.startActivity(i);
                        ((Activity)mcontext).finish();
                    }
                });
            }

            catch(OutOfMemoryError e)
            {
                // An OutOfMemoryError here skips the remaining steps, including the direction
                // write and the click listener, and the launcher icon is shown instead.
                e.printStackTrace();
                Picasso.with(mcontext).load(R.mipmap.ic_launcher).into(imageView);
            }
        }


        return convertView;
    }

    /**
     * Clears first, so a null list leaves the adapter empty and then throws NullPointerException
     * in the loop; items are copied one at a time into the adapter's own list.
     */
    public void swapImageRecords(List<ImageRecord> objects) {
        clear();
        for (ImageRecord object : objects) {
            add(object);
        }
        notifyDataSetChanged();
    }
}
