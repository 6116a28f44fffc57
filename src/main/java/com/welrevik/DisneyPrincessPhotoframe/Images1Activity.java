package com.welrevik.DisneyPrincessPhotoframe;

import android.widget.ListAdapter;

import java.util.List;

/**
 * Frames of the saved category, opened from CategoryList1Activity, in ImageRecords1Adapter's rows.
 */
public class Images1Activity extends FrameListActivity {
    private ImageRecords1Adapter mAdapter;

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new ImageRecords1Adapter(this);
        return mAdapter;
    }

    @Override
    protected void swapImageRecords(List<ImageRecord> records) {
        mAdapter.swapImageRecords(records);
    }
}
