package app.network;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Puts an API answer on the screen that asked for it; errors show as a toast unless fail is overridden.
 */
public abstract class ScreenPresenter<S extends Context, T> {

    public abstract void show(S screen, T response);

    /** The call failed. */
    public void fail(S screen) {
        showError(screen, "Connection failed");
    }

    public void showError(S screen, String error) {
        Toast.makeText(screen, error, Toast.LENGTH_SHORT).show();
    }

    /** Refills the adapter's items with the rows, or shows the message when there are none. */
    public <R> void showList(S screen, RecyclerView.Adapter<?> adapter, List<R> items, List<R> rows, String message) {
        // items must be the list the adapter shows. Because it is cleared first, null rows leave
        // the list empty, and an empty non-null list shows no message.
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        } else {
            showError(screen, message);
        }
        adapter.notifyDataSetChanged();
    }
}
