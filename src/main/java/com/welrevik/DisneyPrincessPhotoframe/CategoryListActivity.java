/*
 * Shows the same fourteen-category grid as CategoryList1Activity, but through CustomAdapter1
 * together with a Bitmap passed in the starting intent. Back finishes this screen and returns to
 * MainActivity.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.ArrayList;

public class CategoryListActivity extends AppCompatActivity {



    Context context;


    String[] prgmNameList = {"Ariel", "Aurora", "Belle", "Cinderella", "Elna", "Elsa - Anna", "Jasmin", "Merida", "Moana", "Fa Mulan", "Pocahontas", "Rapunzel", "Snow White","Tiana"};
    int[] prgmImages = {R.mipmap.ariel, R.mipmap.aurora, R.mipmap.belle, R.mipmap.cinderella, R.mipmap.elna, R.mipmap.elsa, R.mipmap.jazmin, R.mipmap.merida, R.mipmap.moana,R.mipmap.mulan,R.mipmap.pocahontas,R.mipmap.rapunzel,R.mipmap.snow, R.mipmap.tiana};

    ArrayList prgmName;
    GridView gv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_list);
        gv = findViewById(R.id.gridView1);
        Intent i = getIntent();
        // getParcelableExtra returns null when "bmp_img" was not put in the intent, so
        // CustomAdapter1 may receive a null bitmap.
        Bitmap bmp = i.getParcelableExtra("bmp_img");
        gv.setAdapter(new CustomAdapter1(this, prgmNameList, prgmImages, bmp));


    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before MainActivity is started.
        super.onBackPressed();
        Runtime.getRuntime().gc();
        // finishAndRemoveTask exists only from API 21. On newer devices the task is also removed
        // from recents, while older ones rely on the finish done by super.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {

            Intent i = new Intent(getApplicationContext(), MainActivity.class);

                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(i);

            finishAndRemoveTask();
            System.gc();
        }
        else
        {

            Intent i = new Intent(getApplicationContext(), MainActivity.class);


                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(i);
            System.gc();
        }
    }
    }
