/*
 * Toggles the single open row shared through the adapter's static expandedPosition: tapping the
 * open row sets it to -1, and tapping any other row moves it there.
 */
package app.practice.summary;

import android.util.Log;
import android.view.View;

public class ExpandClickListener implements View.OnClickListener {
    public final int position;
    public final PracticeSummaryAdapter adapter;

    public ExpandClickListener(PracticeSummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PracticeSummaryAdapter.expandedPosition == position) {
            PracticeSummaryAdapter.expandedPosition = -1;
        } else {
            PracticeSummaryAdapter.expandedPosition = position;
        }


        Log.e("TAG", "onClick: totalQ: " + adapter.items.get(position).getTotal_qs());
        // Rebinds every row, since both the newly opened and the previously opened rows change.
        adapter.notifyDataSetChanged();
    }
}
