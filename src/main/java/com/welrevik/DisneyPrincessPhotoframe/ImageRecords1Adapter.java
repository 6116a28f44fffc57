/*
 * Binds ImageRecord items to recycled rows that load each record's URL into an image with Picasso
 * and, when the greeting area is tapped, open GreetingEditActivity with the URL and direction as
 * extras and then finish the hosting activity. swapImageRecords replaces the whole list before the
 * view refreshes. The constructor also builds a Volley ImageLoader backed by BitmapLruCache,
 * showing a toast instead if that throws NullPointerException.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageRecords1Adapter extends ArrayAdapter<ImageRecord> {
    public static final String MyPREFERENCES = "MyPrefs";

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Context mcontext;
    private ImageLoader mImageLoader;

    /**
     * The context must be an Activity, since the click handler casts it in order to finish it; any
     * other context throws ClassCastException on tap.
     */
    public ImageRecords1Adapter(Context context) {
        super(context, R.layout.image_list_item_one);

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
            // Inflated against the parent but not attached, so the row keeps its XML layout
            // parameters and the list adds the view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_list_item_one, parent, false);
        }

        sharedpreferences = mcontext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        final ImageView imageView = convertView.findViewById(R.id.image1);
        ImageView imageView1 = convertView.findViewById(R.id.userimage);
        TextView txtdire = convertView.findViewById(R.id.txtdirection);
        // INVISIBLE keeps the direction text's space in the layout even though its text is still
        // set below.
        txtdire.setVisibility(View.INVISIBLE);
        RelativeLayout greetlayout = convertView.findViewById(R.id.greetlayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView1.getLayoutParams());

        imageView1.setVisibility(View.GONE);

        // A null record skips binding, so a recycled row keeps its earlier image and click
        // listener.
        final ImageRecord imageRecord = getItem(position);
        if (imageRecord != null) {
            try
            {
                // The placeholder shows until the download finishes; noFade swaps the image in
                // without animation.
                Picasso.with(mcontext).load(imageRecord.getUrl()).placeholder(R.drawable.loading).noFade().into(imageView);
                txtdire.setText(imageRecord.getDirection());

                greetlayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    Log.e("URL", imageRecord.getUrl());
                        String imgurl = imageRecord.getUrl();
                        String greetDirection = imageRecord.getDirection();

                        Intent i = new Intent(mcontext.getApplicationContext(),GreetingEditActivity.class);
                        i.putExtra("IMAGE_URL",imgurl);
                        i.putExtra("DIRECTION",greetDirection);
                        // setFlags replaces the intent's flags with CLEAR_TOP, then addFlags ORs
                        // NEW_TASK in.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mcontext.startActivity(i);
                        ((Activity)mcontext).finish();
                    }
                });
            }

            catch(OutOfMemoryError e)
            {
                // An OutOfMemoryError here skips the remaining steps, including the click
                // listener, and the launcher icon is loaded instead.
                e.printStackTrace();
                Picasso.with(mcontext).load(R.mipmap.ic_launcher).into(imageView);
            }
        }


        return convertView;
    }

    /**
     * Empties the adapter before copying, so a null list leaves it empty and then throws
     * NullPointerException in the loop. Items are added one at a time to the adapter's own list.
     */
    public void swapImageRecords(List<ImageRecord> objects) {
        clear();
        for (ImageRecord object : objects) {
            add(object);
        }
        notifyDataSetChanged();
    }
}
