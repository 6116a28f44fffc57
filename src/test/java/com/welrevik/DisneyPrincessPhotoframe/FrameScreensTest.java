/*
 * End-to-end Robolectric tests of the frame screens against the stub server. A category tap saves
 * the key that the frame list then sends. The listed rows must match the server's frames, and
 * tapping the last row must start GreetingEditActivity with that frame's URL and direction and
 * finish the list. Further tests check that the editor loads its image, and that a failed request
 * shows a toast and leaves the list empty.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrameScreensTest {
    /**
     * The server builds image URLs from the Host header, so they keep the app's own host.
     */
    private static final String IMAGES = "http://photoframe.example/photoeditor/img/";

    @Rule
    public final StubServer stub = new StubServer();

    /**
     * Taps a category tile, opens the frame list that the tap starts, waits for the stub's frames
     * and taps the last row, which must start the editor with that frame and finish the list.
     */
    private static void framesOfTappedCategoryOpenTheEditor(Class<? extends Activity> categories, int tile,
            Class<? extends Activity> frameList, String[] images, String lastDirection) throws Exception {
        Activity categoryScreen = Robolectric.buildActivity(categories).setup().get();
        GridView grid = (GridView) categoryScreen.findViewById(R.id.gridView1);
        // The tap saves the key that the frame list reads when it starts.
        grid.getAdapter().getView(tile, null, grid).performClick();
        Intent started = shadowOf(categoryScreen).getNextStartedActivity();
        assertEquals(frameList.getName(), started.getComponent().getClassName());

        // The frame list is built with the very intent the tap started.
        Activity frames = Robolectric.buildActivity(frameList, started).setup().get();
        ListView list = (ListView) frames.findViewById(R.id.listView);
        final ListAdapter adapter = list.getAdapter();
        // Waits until the answer's rows are in; for example, two rows for Elsa-Anna.
        StubServer.await(() -> adapter.getCount() == images.length);
        for (int i = 0; i < images.length; i++) {
            assertEquals(IMAGES + images[i], ((ImageRecord) adapter.getItem(i)).getUrl());
        }

        adapter.getView(images.length - 1, null, list).performClick();
        Intent editor = shadowOf(frames).getNextStartedActivity();
        assertEquals(GreetingEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(IMAGES + images[images.length - 1], editor.getStringExtra("IMAGE_URL"));
        assertEquals(lastDirection, editor.getStringExtra("DIRECTION"));
        // The row tap finishes the list after starting the editor.
        assertTrue(frames.isFinishing());
    }

    @Test
    public void images1ActivityListsTheCategoryFrames() throws Exception {
        // Tile 5 saves "Elsa-Anna"; its last frame is Landscape.
        framesOfTappedCategoryOpenTheEditor(CategoryList1Activity.class, 5, Images1Activity.class,
                new String[] {"Elsa-Anna.png", "Elsa-Anna2.png"}, "Landscape");
    }

    @Test
    public void imagesActivityListsTheCategoryFrames() throws Exception {
        // Tile 0 saves "Ariel", a single Portrait frame.
        framesOfTappedCategoryOpenTheEditor(CategoryListActivity.class, 0, ImagesActivity.class,
                new String[] {"Ariel.png"}, "Portrait");
    }

    @Test
    public void editorShowsTheFrameAndItsDirection() throws Exception {
        Intent intent = new Intent().putExtra("IMAGE_URL", IMAGES + "Tiana.png").putExtra("DIRECTION", "Landscape");
        GreetingEditActivity activity = Robolectric.buildActivity(GreetingEditActivity.class, intent).setup().get();
        assertEquals("Landscape", ((TextView) activity.findViewById(R.id.txtdirection)).getText().toString());
        final ImageView image = (ImageView) activity.findViewById(R.id.image1);
        // The loop ends once the shown bitmap is 240 pixels wide, the width the test expects of
        // the served image.
        StubServer.await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 240);
    }

    @Test
    public void failedRequestShowsToast() throws Exception {
        stub.stop();
        Context context = RuntimeEnvironment.getApplication();
        // No category tap here, so the key is saved directly.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("greetcategory", "Ariel").commit();
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        StubServer.await(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        // The error path never touches the adapter, so it has no rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
