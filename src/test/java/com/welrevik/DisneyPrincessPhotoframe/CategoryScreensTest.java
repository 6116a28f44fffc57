/*
 * Robolectric tests of the two category grids. Each has 14 tiles, and a tile shows a label and an
 * image. A tap saves a category key under "greetcategory" in MyPrefs and starts the matching frame
 * list. Back opens an exit dialog whose answers either keep the screen or return home. The helpers
 * build tiles straight from the grid's adapter and read the saved key and the next started intent.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * getView with no view to reuse builds a fresh tile. Its click still runs the listener the
     * adapter sets.
     */
    private static View tile(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String savedCategory(Activity activity) {
        return activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("greetcategory", null);
    }

    /** Taps a tile and returns the screen it started. */
    private static String tap(Activity activity, int position) {
        tile(activity, position).performClick();
        // Pops the next started intent; if the tap started nothing, this throws and the test
        // fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void categoryList1TapSavesKeyAndOpensImages1Activity() {
        CategoryList1Activity activity = Robolectric.buildActivity(CategoryList1Activity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        assertEquals(14, grid.getAdapter().getCount());
        View tile = tile(activity, 13);
        assertEquals("Tiana", ((TextView) tile.findViewById(R.id.textView1)).getText().toString());
        ImageView image = (ImageView) tile.findViewById(R.id.imageView1);
        // Robolectric records which resource a drawable was created from, so the tile's image can
        // be matched to its mipmap.
        assertEquals(R.mipmap.tiana, shadowOf(image.getDrawable()).getCreatedFromResId());

        assertEquals(Images1Activity.class.getName(), tap(activity, 13));
        // For Tiana the saved key equals the label.
        assertEquals("Tiana", savedCategory(activity));
    }

    @Test
    public void categoryListTapSavesKeyAndOpensImagesActivity() {
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        assertEquals(14, ((GridView) activity.findViewById(R.id.gridView1)).getAdapter().getCount());

        assertEquals(ImagesActivity.class.getName(), tap(activity, 0));
        // Position 0 saves "Ariel", which FrameScreensTest also relies on.
        assertEquals("Ariel", savedCategory(activity));
    }

    @Test
    public void labelsWithOtherKeysSaveTheirKey() {
        // Each of these positions saves the key at the same index below, on both screens; for
        // example, position 5 saves "Elsa-Anna".
        int[] positions = {5, 6, 9, 12};
        String[] keys = {"Elsa-Anna", "Jazmin", "FaMulan", "SnowWhite"};
        Activity[] screens = {Robolectric.buildActivity(CategoryList1Activity.class).setup().get(),
                Robolectric.buildActivity(CategoryListActivity.class).setup().get()};
        for (Activity activity : screens) {
            for (int i = 0; i < positions.length; i++) {
                // Each tap overwrites the saved key, so every assert sees only the latest tap. tap
                // also pops each started intent, so none pile up.
                tap(activity, positions[i]);
                assertEquals(keys[i], savedCategory(activity));
            }
        }
    }

    @Test
    public void exitDialogDiscardStaysAndYesReturnsHome() {
        CategoryList1Activity activity = Robolectric.buildActivity(CategoryList1Activity.class).setup().get();

        // Back shows the dialog instead of leaving.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(" Do You Want To Exit ...?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog stays open on back, so it can't be dismissed without a button.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal is posted to the main looper, so the looper must run before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button only closes the dialog: nothing starts and the screen stays.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The positive button starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
