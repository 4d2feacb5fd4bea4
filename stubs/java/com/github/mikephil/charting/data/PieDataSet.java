// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.data.PieDataSet (with its BaseDataSet fields).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public List<Integer> mColors = new ArrayList<>();
    public boolean mHighlightEnabled = true;
    public boolean mDrawValues = true;
    public float mSliceSpace = 0f;
    public float mShift = 18f;
    private List<Entry> mYVals;
    private String mLabel;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
    }

    public void addColor(int color) {
        if (mColors == null)
            mColors = new ArrayList<>();
        mColors.add(color);
    }

    public int getColor(int index) {
        return mColors == null || mColors.isEmpty() ? 0xFF8CEAFF : mColors.get(index % mColors.size());
    }

    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }
}
