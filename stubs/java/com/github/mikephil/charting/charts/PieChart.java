// Stand-in for MPAndroidChart 2.x com.github.mikephil.charting.charts.PieChart: draws the slices with Canvas arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
    private PieData mData;
    private String mDescription = "Description";
    private boolean mDrawSliceText = true;
    private int mTransparentCircleAlpha = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /**
     * Slice values and a legend are never drawn here, though MPAndroidChart draws both by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null)
            return;
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float total = 0f;
        for (Entry e : entries)
            total += Math.abs(e.getVal());
        if (total <= 0f)
            return;
        float radius = Math.min(getWidth(), getHeight()) / 2f - set.mShift;
        if (radius <= 0f)
            return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
            float gap = sweep > 0f && sweep < 360f ? Math.min(sweep / 2f, (float) Math.toDegrees(set.mSliceSpace / radius)) : 0f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mBox, angle + gap / 2f, sweep - gap, true, mPaint);
            if (mDrawSliceText && mData.getXVals() != null && i < mData.getXVals().size() && sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(radius / 8f);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mData.getXVals().get(i), cx + (float) Math.cos(mid) * radius * 0.75f, cy + (float) Math.sin(mid) * radius * 0.75f, mPaint);
            }
            angle += sweep;
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(mTransparentCircleAlpha);
        canvas.drawCircle(cx, cy, radius * 0.55f, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius * 0.5f, mPaint);
        if (mDescription.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(radius / 10f);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - 8f, getHeight() - 8f, mPaint);
        }
    }
}
