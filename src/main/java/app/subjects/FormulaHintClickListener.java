/*
 * Opens a hint dialog for one result, passing its description and hint image; the final argument
 * is true only when the result's formula status equals 1, any other value gives false.
 */
package app.subjects;

import android.view.View;

import app.practice.result.HintDialog;

import com.alsavia.pscpegasus.Model.SCERTResult;

public class FormulaHintClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final SCERTResult result;

    public FormulaHintClickListener(ScertAdapter adapter, SCERTResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        new HintDialog(adapter.context, result.getDescription(),
                result.getHintImage(), result.getFormula_status() == 1).show();
    }
}
