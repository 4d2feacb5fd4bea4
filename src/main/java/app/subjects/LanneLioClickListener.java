/*
 * The answer string is fixed when the listener is built at bind time, and the intent starts from
 * the adapter's context on each tap, so repeated taps send the same text.
 */
package app.subjects;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.LanneLio.LanneLio;

/**
 * Opens LanneLio with this item's answer text in the "answer" extra.
 */
public class LanneLioClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final String answer;

    public LanneLioClickListener(ScertAdapter adapter, String answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LanneLio.class);
        intent.putExtra("answer", answer);
        adapter.context.startActivity(intent);
    }
}
