/*
 * Shows a toast whenever a connectivity broadcast arrives, saying whether the connection was lost
 * or is present.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class CheckConnectivity extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing EXTRA_NO_CONNECTIVITY defaults to false, so such a broadcast is reported as
        // connected.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

        if(noConnectivity)
        {
            Toast.makeText(context, "Internet Connection Lost", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(context, "Internet Connected", Toast.LENGTH_LONG).show();
        }
    }
}
