/*
 * Shows the fourteen princess categories in a grid through CustomAdapter2 and asks for
 * confirmation before leaving on back. The two arrays are parallel: name i goes with image i, so a
 * new category must be added to both at the same position. Back never calls super, so only the YES
 * button leaves, returning to MainActivity.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.widget.GridView;

import java.util.ArrayList;

public class CategoryList1Activity extends AppCompatActivity {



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
        gv.setAdapter(new CustomAdapter2(this, prgmNameList, prgmImages));


    }
    @Override
    public void onBackPressed() {

        // Asks the VM for a garbage collection before building the dialog; the request may be
        // ignored.
        Runtime.getRuntime().gc();
            // The ContextThemeWrapper applies the myDialog style to this dialog only.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.myDialog));

            // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
            // so the user must pick a button.
            builder.setMessage(" Do You Want To Exit ...?")
                    .setCancelable(false)
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @SuppressLint("NewApi")
                        public void onClick(DialogInterface dialog, int id) {

                            Intent i = new Intent(CategoryList1Activity.this.getApplicationContext(), MainActivity.class);


                                // CLEAR_TOP brings an existing MainActivity to the front and drops
                                // any activities above it in its task.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(i);
                            finish();

                                return;

                        }
                    });

            // DISCARD has an empty handler: the button's own dismissal closes the dialog, and the
            // user stays on this screen.
            builder.setNegativeButton("DISCARD", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

    }
}
