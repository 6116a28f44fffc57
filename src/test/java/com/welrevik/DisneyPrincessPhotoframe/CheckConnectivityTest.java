/*
 * Checks the connectivity receiver that ApplicationController registers: a CONNECTIVITY_ACTION
 * broadcast with EXTRA_NO_CONNECTIVITY set to true toasts "Internet Connection Lost", and one
 * without the extra toasts "Internet Connected".
 */
package com.welrevik.DisneyPrincessPhotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckConnectivityTest {

    @Test
    public void connectivityBroadcastsShowTheirToast() {
        Application application = RuntimeEnvironment.getApplication();

        // The receiver registered in the app's onCreate gets this broadcast, and delivery waits on
        // the main looper, hence the idle.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet Connection Lost", ShadowToast.getTextOfLatestToast());

        // Without the extra, the broadcast counts as connected.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet Connected", ShadowToast.getTextOfLatestToast());
    }
}
