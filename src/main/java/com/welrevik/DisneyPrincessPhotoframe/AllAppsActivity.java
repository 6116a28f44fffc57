/*
 * Shows a three-column grid of related apps fetched as JSON over the network, with buttons to rate
 * this app or leave it. The activity only hosts ImagesFragment. The fragment wires its buttons in
 * onActivityCreated and then calls fetch, which queues a Volley request on the shared
 * ApplicationController queue. A successful response is turned into AppObject rows and also saved
 * as a JSON string under "key" in the MyPrefs preferences. A failed request rebuilds the same rows
 * from that saved string instead. Either path ends by giving a new AppRecordsAdapter to the
 * RecyclerView.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAppsActivity extends AppCompatActivity {
    /**
     * Name of the private preferences file. ImagesFragment declares the same value, so both open
     * the one file that holds the cached app list.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences.Editor editor;
    String imagepath;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick up the dialog-style theme.
        setTheme(R.style.Theme_UserDialog);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);
        // A policy that permits everything stops StrictMode from flagging disk or network work
        // done on the main thread from here on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // On recreation the fragment manager restores ImagesFragment itself, so adding it only on
        // a fresh start keeps one copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ImagesFragment()).commit();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and MainActivity is then started so that
        // back leads there rather than to whatever was below.
        super.onBackPressed();
        Intent i = new Intent(AllAppsActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection once the activity is torn down; the VM is free to ignore
        // the request.
        Runtime.getRuntime().gc();
    }

    /**
     * Owns the whole related-apps screen: view inflation, both buttons, the network fetch and the
     * grid. Both response paths append to appObjects without clearing it.
     */
    @SuppressLint("ValidFragment")
    public static class ImagesFragment extends Fragment {


        private final String TAG = ImagesFragment.class.getSimpleName();

        public static final String MyPREFERENCES = "MyPrefs";
        SharedPreferences sharedpreferences;
        SharedPreferences.Editor editor;

        private Button btnRate, btnExit;

        private ArrayList<AppObject> appObjects = new ArrayList<>();
        private AppRecordsAdapter appAdapter;
        private RecyclerView recyclerView;

        private AdView mAdView;

        /**
         * Public no-argument constructor, which the fragment manager needs to recreate the
         * fragment after a configuration change or a process restore.
         */
        public ImagesFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_images2, container, false);
            return rootView;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {

            super.onActivityCreated(savedInstanceState);
            // getView() returns the view built in onCreateView, which has already run by this
            // point, so these lookups find children of the inflated layout.
            recyclerView = getView().findViewById(R.id.recycler_view2);

            btnRate = getView().findViewById(R.id.btnRate);
            btnExit = getView().findViewById(R.id.btnExit);

            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The market: scheme opens this app's own store listing, keyed by the running
                    // package name.
                    Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The intent is started only when at least one activity resolves it, which
                    // avoids ActivityNotFoundException on devices without a store app.
                    if (getContext().getPackageManager().queryIntentActivities(myAppLinkToMarket, 0).size() > 0) {
                        startActivity(myAppLinkToMarket);
                    }
                }
            });

            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the user to the home screen and finishes the host activity;
                    // System.exit(0) then ends the whole process, not just this screen.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                    System.exit(0);
                }
            });
            // Only a NullPointerException that escapes fetch reaches this toast, since fetch
            // handles its other exceptions itself.
            try {
                fetch();
            } catch (NullPointerException e) {
                Toast.makeText(getActivity().getApplicationContext(), "No data", Toast.LENGTH_LONG).show();
            }
        }


        private void fetch() {

            // The preferences and editor are kept in fields because both async callbacks below
            // read or write the cache through them after fetch has returned.
            sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            editor = sharedpreferences.edit();
            // The endpoint is expected to answer with an object whose "app related" array holds
            // one object per app.
            String url = "http://photoframe.example/photoeditor/related_app.php?app_id=YOUR_APP_ID";

            try {
                // With a null request body, Volley's JsonObjectRequest sends a GET. The success
                // and error listeners below are the only places where the grid is filled.
                JsonObjectRequest json_request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        JSONArray entry = null;
                        try {

                            // getJSONArray throws JSONException if the key is missing or is not an
                            // array. In that case caching and the grid are skipped, and only the
                            // earlier cached string is logged.
                            entry = jsonObject.getJSONArray("app related");
                            // Cache the list for offline use in the error listener
                            editor.putString("key", entry.toString());
                            editor.commit();

                            // Each element must carry app_name, package_name and icon_name. A
                            // missing field throws JSONException mid-loop, so rows added before it
                            // stay in appObjects but no adapter is installed.
                            for (int i = 0; i < entry.length(); i++) {

                                String appname = entry.getJSONObject(i).getString("app_name");
                                String packagename = entry.getJSONObject(i).getString("package_name");
                                String iconname = entry.getJSONObject(i).getString("icon_name");
                                AppObject object = new AppObject();
                                object.setApp_name(appname);
                                object.setPackage_name(packagename);
                                object.setIcon_name(iconname);
                                appObjects.add(object);

                            }

                            // The adapter keeps the appObjects list itself, so its item count is
                            // whatever that list holds, including rows left from earlier
                            // responses.
                            appAdapter = new AppRecordsAdapter(appObjects,
                                    new AppAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AppObject appObject) {
                                            Uri uri = Uri.parse("market://details?id=" + appObject.getPackage_name());
                                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                            // NEW_TASK is required because the store intent is
                                            // started from the application context, which is not
                                            // an activity.
                                            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            if (getActivity().getApplicationContext().getPackageManager().queryIntentActivities(myAppLinkToMarket, 0).size() > 0) {
                                                getActivity().getApplicationContext().startActivity(myAppLinkToMarket);
                                            }
                                        }
                                    });

                            // Three columns per row: for example, seven apps lay out as rows of 3,
                            // 3 and 1.
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(appAdapter);
                            // Reads back the string just committed, only to log it.
                            String json_array = sharedpreferences.getString("key", null);
                            System.out.println("---------- arrayyyy --------" + json_array);

                        } catch (NullPointerException e) {
                            // A NullPointerException anywhere in the handling, such as a null
                            // activity or view, sends the user home and ends the process.
                            System.out.println("----------- System Close ----------");
                            Intent intent=new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                            System.exit(0);
                        }
                        catch (JSONException e) {
                            // On malformed JSON nothing is shown; the cached copy is only logged
                            // and is not used to fill the grid.
                            String json_array = sharedpreferences.getString("key", null);
                            System.out.println("---------- arrayyyy --------" + json_array);
                        } catch (IllegalStateException se) {
                            System.out.println("---------- State Error --------" + se.toString());

                        } catch (Exception e) {
                            System.out.println("---------- Exception --------" + e.toString());
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // json_array is an empty array until a successful response has been cached
                        // once, so the grid then shows no apps.
                        String json_array = sharedpreferences.getString("key", "[]");
                        ArrayList<AppObject> appObjectList = new ArrayList<>();
                        try {
                            // The JSONArray constructor throws JSONException on text that is not a
                            // JSON array. That lands in the printStackTrace branch and leaves the
                            // grid empty.
                            JSONArray jsonArray = new JSONArray(json_array);
                            System.out.println("---------- arrayyyy --------" + jsonArray);
                            // The same per-element rules apply as on the success path: each cached
                            // object needs app_name, package_name and icon_name.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                String appname = jsonArray.getJSONObject(i).getString("app_name");
                                String packagename = jsonArray.getJSONObject(i).getString("package_name");
                                String iconname = jsonArray.getJSONObject(i).getString("icon_name");
                                AppObject object = new AppObject();
                                object.setApp_name(appname);
                                object.setPackage_name(packagename);
                                object.setIcon_name(iconname);
                                appObjects.add(object);

                            }

                            appAdapter = new AppRecordsAdapter(appObjects,
                                    new AppAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AppObject appObject) {
                                            Uri uri = Uri.parse("market://details?id=" + appObject.getPackage_name());
                                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            if (getActivity().getApplicationContext().getPackageManager().queryIntentActivities(myAppLinkToMarket, 0).size() > 0)
                                                getActivity().getApplicationContext().startActivity(myAppLinkToMarket);
                                        }
                                    });

                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(appAdapter);

                        }

                        catch (NullPointerException e) {
                            // As in the success listener, a NullPointerException here sends the
                            // user home and ends the process.
                            System.out.println("----------- System Close ----------");
                            Intent intent=new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                            System.exit(0);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Volley delivers both callbacks on the main thread, which is why they can touch
                // the RecyclerView directly. onDestroy cancels the request by this tag, so neither
                // reaches a detached fragment.
                json_request.setTag(this);
                ApplicationController.getInstance().getRequestQueue().add(json_request);
            } catch (IllegalStateException se) {
                // IllegalStateException is caught before the general handler, so it is only
                // logged. Any other failure while building or queuing the request shows a toast.
                System.out.println("------------- State Exception-----------" + se.toString());
            } catch (Exception e) {
                Toast.makeText(getActivity().getApplicationContext(), "Some Problem Generated", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // super runs first. cancelAll(this) then matches requests by this exact fragment
            // instance as the tag, so requests from other screens on the shared queue are left
            // alone.
            ApplicationController.getInstance().getRequestQueue().cancelAll(this);
        }
    }
}
