/*
 * Opens a hint dialog for one question when its row's hint area is tapped, using the adapter's
 * context and the question's description, hint image and formula flag.
 */
package app.practice.result;

import android.view.View;

import com.alsavia.pscpegasus.Model.WrongAns_Result;

public class HintClickListener implements View.OnClickListener {
    public final WrongAnswersAdapter adapter;
    public final WrongAns_Result result;

    public HintClickListener(WrongAnswersAdapter adapter, WrongAns_Result result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        HintDialog hintDialog = new HintDialog(adapter.context, result.getDescription(), result.getHintImage(), result.getFormula_status() == 1);
        hintDialog.show();
    }
}
