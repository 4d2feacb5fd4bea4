// Stand-in for com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator: left/right arrows that page a ViewPager.
package com.sembozdemir.viewpagerarrowindicator.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerArrowIndicator extends RelativeLayout {
    private int leftRes = android.R.drawable.ic_media_previous;
    private int rightRes = android.R.drawable.ic_media_next;
    private ImageView leftArrow, rightArrow;
    private ViewPager viewPager;

    public ViewPagerArrowIndicator(Context context) {
        super(context);
    }

    public ViewPagerArrowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArrowIndicatorRes(int leftArrowResId, int rightArrowResId) {
        leftRes = leftArrowResId;
        rightRes = rightArrowResId;
        if (leftArrow != null) {
            leftArrow.setImageResource(leftRes);
            rightArrow.setImageResource(rightRes);
        }
    }

    public void bind(ViewPager pager) {
        viewPager = pager;
        if (leftArrow == null) {
            leftArrow = addArrow(leftRes, ALIGN_PARENT_LEFT, -1);
            rightArrow = addArrow(rightRes, ALIGN_PARENT_RIGHT, 1);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateArrows();
            }
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateArrows();
                }
            });
        }
        updateArrows();
    }

    private ImageView addArrow(int res, int rule, final int step) {
        ImageView arrow = new ImageView(getContext());
        arrow.setImageResource(res);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + step, true);
            }
        });
        addView(arrow, params);
        return arrow;
    }

    private void updateArrows() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        leftArrow.setVisibility(current > 0 ? VISIBLE : INVISIBLE);
        rightArrow.setVisibility(current < count - 1 ? VISIBLE : INVISIBLE);
    }
}
