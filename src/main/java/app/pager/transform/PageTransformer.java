/*
 * Transforms each ViewPager page by its offset from the centre, where 0 is centred and ±1 is one
 * page away.
 */
package app.pager.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Zoom-out paging: pages leaving the centre shrink and fade.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 onto alpha 0.5..1. For example, position 0.1 gives scale 0.9 and
        // alpha 0.5 + 0.05/0.15*0.5 ≈ 0.67, and any |position| ≥ 0.15 stays at 0.85 and 0.5.
        page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}
