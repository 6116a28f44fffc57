/*
 * Shows one frame: Picasso loads the IMAGE_URL extra into the image view, and the DIRECTION extra
 * is shown as text. Both extras are set by the frame list's row tap.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows the frame chosen in a frame list: the image at IMAGE_URL and its DIRECTION.
 */
public class GreetingEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting_edit);
        ImageView imageView = findViewById(R.id.image1);
        TextView txtdire = findViewById(R.id.txtdirection);
        // The loading drawable stays until Picasso delivers, and noFade makes the bitmap replace
        // it without an animation.
        Picasso.with(this).load(getIntent().getStringExtra("IMAGE_URL")).placeholder(R.drawable.loading).noFade().into(imageView);
        txtdire.setText(getIntent().getStringExtra("DIRECTION"));
    }
}
