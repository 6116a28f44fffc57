/*
 * Robolectric tests of the related-apps screen against the stub server. They cover the grid built
 * from the server's answer and its copy under "key" in MyPrefs, and the fallback to that copy when
 * the request fails. They also check that an answer arriving after the screen is gone causes no
 * trouble, that the tile tap and the rate button open store pages, that back returns home, and how
 * AppAdapter binds a row. Stopping the rule's server before the screen opens makes the request
 * fail.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllAppsActivityTest {
    /**
     * Starts the server before each test and stops it after. A test may call stop() earlier to
     * make requests fail.
     */
    @Rule
    public final StubServer stub = new StubServer();

    private final Application application = RuntimeEnvironment.getApplication();

    /** Opens the screen and waits until its grid shows count apps. */
    private RecyclerView openGrid(int count) throws Exception {
        AllAppsActivity activity = Robolectric.buildActivity(AllAppsActivity.class).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view2);
        // The grid gets its adapter only once the request has answered or failed, so waiting for
        // it covers both paths.
        StubServer.await(() -> grid.getAdapter() != null);
        assertEquals(count, grid.getAdapter().getItemCount());
        // The grid lays out three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    /** Stands for a store app that opens the given page. */
    private void registerStore(String uri) {
        // Robolectric's package manager resolves no activity by default. This adds one for exactly
        // this URI, so only that page counts as openable.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    private Uri nextStartedPage() {
        // Each call takes the next started intent off the queue and returns null when none is
        // left.
        Intent started = shadowOf(application).getNextStartedActivity();
        return started == null ? null : started.getData();
    }

    @Test
    public void listsTheServerAppsAndKeepsThem() throws Exception {
        final RecyclerView grid = openGrid(3);
        // Waits until the third tile's icon is drawn, by which time the whole answer has been
        // handled and saved.
        StubServer.await(() -> grid.findViewHolderForAdapterPosition(2) != null
                && ((ImageView) grid.findViewHolderForAdapterPosition(2).itemView).getDrawable() != null);
        // The answer is kept as a JSON array string under "key". Index 2 is the third app in the
        // server's catalog, and its icon URL is built from the request's Host header.
        JSONArray kept = new JSONArray(application.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key", null));
        assertEquals(3, kept.length());
        assertEquals("com.welrevik.stickers", kept.getJSONObject(2).getString("package_name"));
        assertEquals("http://photoframe.example/photoeditor/img/icon3.png", kept.getJSONObject(2).getString("icon_name"));
    }

    @Test
    public void failedRequestShowsTheKeptApps() throws Exception {
        stub.stop();
        // commit writes at once, so the activity finds the kept list when it is created.
        application.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("key",
                "[{\"app_name\":\"Kept\",\"package_name\":\"com.welrevik.kept\",\"icon_name\":\"icon.png\"}]").commit();
        openGrid(1);
    }

    @Test
    public void failedRequestWithNothingKeptShowsAnEmptyGrid() throws Exception {
        stub.stop();
        // With no answer and nothing kept, the grid still gets an adapter, with zero items.
        openGrid(0);
    }

    @Test
    public void leavingBeforeTheAnswerDropsIt() throws Exception {
        RequestQueue queue = ApplicationController.getInstance().getRequestQueue();
        // The stopped queue holds the request back while the activity goes through pause, stop and
        // destroy.
        queue.stop();
        Robolectric.buildActivity(AllAppsActivity.class).setup().pause().stop().destroy();
        final AtomicBoolean finished = new AtomicBoolean();
        queue.addRequestFinishedListener(request -> finished.set(true));
        queue.start();
        // Passes once the restarted queue reports the request finished, whether answered or
        // cancelled, and fails after the ten-second timeout.
        StubServer.await(finished::get);
    }

    @Test
    public void tileTapOpensItsStorePageWhereOneResolves() throws Exception {
        RecyclerView grid = openGrid(3);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Position 1 is the second app, whose package shows in the store URI below.
        RecyclerView.ViewHolder tile = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(tile, 1);

        tile.itemView.performClick();
        // With no store registered, the tap starts nothing.
        assertNull(nextStartedPage());
        registerStore("market://details?id=com.welrevik.birthdaycards");
        // The same tile, tapped again once a store resolves, now starts the page.
        tile.itemView.performClick();
        assertEquals("market://details?id=com.welrevik.birthdaycards", String.valueOf(nextStartedPage()));
    }

    @Test
    public void rateOpensThisAppsStorePage() throws Exception {
        RecyclerView grid = openGrid(3);
        registerStore("market://details?id=" + application.getPackageName());
        ((View) grid.getParent()).findViewById(R.id.btnRate).performClick();
        // getPackageName gives this package, so the rate page is the app's own store page.
        assertEquals("market://details?id=com.welrevik.DisneyPrincessPhotoframe", String.valueOf(nextStartedPage()));
    }

    @Test
    public void backReturnsHome() {
        AllAppsActivity activity = Robolectric.buildActivity(AllAppsActivity.class).setup().get();
        activity.onBackPressed();
        // Back starts MainActivity explicitly and finishes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appAdapterBindsARowAndReportsItsClick() {
        AppObject app = new AppObject();
        app.setApp_name("Photo Collage");
        app.setPackage_name("com.welrevik.collage");
        app.setIcon_name("http://photoframe.example/photoeditor/img/icon1.png");
        ArrayList<AppObject> apps = new ArrayList<>();
        apps.add(app);
        final AppObject[] clicked = new AppObject[1];
        // The listener lambda records whichever item the adapter reports as clicked.
        AppAdapter adapter = new AppAdapter(apps, item -> clicked[0] = item);
        RecyclerView list = new RecyclerView(application);
        list.setLayoutManager(new LinearLayoutManager(application));

        AppAdapter.MyViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Photo Collage", ((TextView) row.itemView.findViewById(R.id.txtApp)).getText().toString());
        assertEquals("com.welrevik.collage", ((TextView) row.itemView.findViewById(R.id.txtPackage)).getText().toString());
        // The icon URL is shown as plain text in its own field.
        assertEquals(app.getIcon_name(), ((TextView) row.itemView.findViewById(R.id.txtIcon)).getText().toString());
        row.itemView.performClick();
        // assertSame checks that the listener gets the very object from the list.
        assertSame(app, clicked[0]);
    }
}
