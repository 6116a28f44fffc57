package com.welrevik.DisneyPrincessPhotoframe;

import android.widget.ListAdapter;

import java.util.List;

/**
 * Frames of the saved category, opened from CategoryListActivity, in ImageRecordsAdapter's rows.
 */
public class ImagesActivity extends FrameListActivity {
    private ImageRecordsAdapter mAdapter;

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new ImageRecordsAdapter(this);
        return mAdapter;
    }

    @Override
    protected void swapImageRecords(List<ImageRecord> records) {
        mAdapter.swapImageRecords(records);
    }
}
