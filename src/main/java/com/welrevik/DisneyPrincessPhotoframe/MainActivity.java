/*
 * Home screen: three buttons start the two category grids and the related-apps screen. This
 * activity is not finished, so back from those screens can return to it.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher screen: one button for each of the two category grids and one for the related apps.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        opens(R.id.btnFrames, CategoryList1Activity.class);
        opens(R.id.btnGallery, CategoryListActivity.class);
        opens(R.id.btnApps, AllAppsActivity.class);
    }

    /**
     * screen is final so that the anonymous listener can capture it. Each button gets its own
     * listener, and each click starts a new instance of the target.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
