/*
 * Fetches the frames of one category from the server and shows them through a subclass's adapter.
 * onCreate installs the adapter from createAdapter, reads the category saved under "greetcategory"
 * in MyPrefs, and queues a GET on the app-wide Volley queue. Volley calls back on the main thread:
 * each element of "frames" becomes an ImageRecord that is handed to swapImageRecords, while an
 * error only shows a toast. Subclasses pair the two abstract methods around one adapter field,
 * which createAdapter must fill before any answer arrives.
 */
package com.welrevik.DisneyPrincessPhotoframe;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The part that ImagesActivity and Images1Activity share: it asks the server for the frames of
 * the category saved under "greetcategory" and hands them to the screen's adapter.
 */
public abstract class FrameListActivity extends AppCompatActivity {
    public static final String MyPREFERENCES = "MyPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set before the request is queued, so the subclass's adapter field is
        // already filled when swapImageRecords is called back.
        setContentView(R.layout.activity_images);
        ((ListView) findViewById(R.id.listView)).setAdapter(createAdapter());

        // With nothing saved the value is null, and the concatenation below sends "category=null".
        // The tests save a key by tapping a category tile first.
        String category = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString("greetcategory", null);
        String url = "http://photoframe.example/photoeditor/frames.php?category=" + category;
        // A null request body makes Volley send a GET.
        JsonObjectRequest json_request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                List<ImageRecord> records = new ArrayList<>();
                // A JSONException ends the loop early, but the records built so far are kept. If
                // the third frame lacks "direction", the first two are still shown; a missing
                // "frames" array gives an empty list.
                try {
                    JSONArray frames = jsonObject.getJSONArray("frames");
                    for (int i = 0; i < frames.length(); i++) {
                        JSONObject frame = frames.getJSONObject(i);
                        records.add(new ImageRecord(frame.getString("url"), frame.getString("title"),
                                frame.getString("direction"), frame.getString("category")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a parse failure too, so the adapter gets a list on every answer,
                // possibly an empty one.
                swapImageRecords(records);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shown for every Volley error, including an error status from the server. The
                // adapter is not touched, so the list keeps what it had.
                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        });
        // ApplicationController creates the queue on its first use.
        ApplicationController.getInstance().getRequestQueue().add(json_request);
    }

    /**
     * The screen's adapter, made with the activity itself: the adapters finish it on a tap.
     */
    protected abstract ListAdapter createAdapter();

    /**
     * Gets the parsed records on the main thread; the list may be empty.
     */
    protected abstract void swapImageRecords(List<ImageRecord> records);
}
