package app.home.loader.ui.sidemenu.myinstitute.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap, in pixels, on every side of each grid cell.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half the gap on each side adds up to a full gap between cells. Space 10 gives 5 per side
        // and 10 between cells. An odd space such as 7 gives 3 per side and 6 between cells.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
