/*
 * Opens the question page a user taps in the QuestionNumberAdapter list. Each click reads the
 * payment flag from the "user_and_institute_id" preferences. For a paid user, the adapter's screen
 * code chooses the target activity and its extras, and the model's zero-based limitValue is sent
 * as "page". Anyone else gets a PaymentDialog built with the stored institute number. The listener
 * never changes the adapter; it only reads the filter fields fixed when the adapter was built.
 */
package app.questionnumber;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestions_5;
import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.pscpegasus.Home.SCERT.SCERT_4;
import com.alsavia.pscpegasus.Model.QuestionNumberModel;

import app.payment.PaymentDialog;

public class QuestionNumberClickListener implements View.OnClickListener {

    public final QuestionNumberAdapter adapter;
    public final QuestionNumberModel model;

    public QuestionNumberClickListener(QuestionNumberAdapter adapter, QuestionNumberModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // Preferences are read on every click rather than cached, so a payment recorded while the
        // list is open takes effect on the next tap. A missing "payment_status" reads as 0 and so
        // shows the dialog.
        SharedPreferences sharedPreferences = adapter.context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Only paid users can open a page; everyone else gets the payment dialog
        if (sharedPreferences.getInt("payment_status", 0) == 1) {
            Intent intent;

            // Each case puts only the extras its target reads, and the key names differ from the
            // field names: classId goes as "cls", and screen 2 sends pqSubId under "sub_id".
            // Renaming a key here breaks the link with the receiving activity.
            switch (adapter.screen) {

                case 1:
                    intent = new Intent(adapter.context, SCERT_4.class);
                    intent.putExtra("sub_id", adapter.subId);
                    intent.putExtra("cls", adapter.classId);
                    intent.putExtra("status", adapter.status);
                    // The zero-based limitValue goes out unchanged, while the row label shows it
                    // plus one; a row labelled "PAGE 3" sends page 2.
                    intent.putExtra("page", model.getLimitValue());
                    break;

                case 2:
                    intent = new Intent(adapter.context, Pq_Sub_5.class);
                    intent.putExtra("pqexam_id", adapter.pqExamId);
                    intent.putExtra("pqyear_id", adapter.pqYearId);
                    intent.putExtra("pqdist_id", adapter.pqDistId);
                    intent.putExtra("sub_id", adapter.pqSubId);
                    intent.putExtra("mode", adapter.mode);
                    intent.putExtra("page", model.getLimitValue());
                    break;

                // Screens 3 and 4 both open QuestionAnswer_4 with different extras. Screen 3 adds
                // level, isPreliminary, isLDC and pscType, while screen 4 sends courseId and none
                // of those.
                case 3:
                    intent = new Intent(adapter.context, QuestionAnswer_4.class);
                    intent.putExtra("sub_id", adapter.subId);
                    intent.putExtra("level", adapter.level);
                    intent.putExtra("type", adapter.type);
                    intent.putExtra("status", adapter.status);
                    intent.putExtra("isPreliminary", adapter.isPreliminary);
                    intent.putExtra("isLDC", adapter.isLdc);
                    intent.putExtra("page", model.getLimitValue());
                    intent.putExtra("pscType", adapter.pscType);
                    break;

                case 4:
                    intent = new Intent(adapter.context, QuestionAnswer_4.class);
                    intent.putExtra("sub_id", adapter.subId);
                    intent.putExtra("type", adapter.type);
                    intent.putExtra("courseId", adapter.courseId);
                    intent.putExtra("status", adapter.status);
                    intent.putExtra("page", model.getLimitValue());
                    break;

                // Screen 8 sends the same three pq ids and mode as screen 2, plus status, but no
                // "sub_id".
                case 8:
                    intent = new Intent(adapter.context, PreviousQuestions_5.class);
                    intent.putExtra("pqexam_id", adapter.pqExamId);
                    intent.putExtra("pqyear_id", adapter.pqYearId);
                    intent.putExtra("pqdist_id", adapter.pqDistId);
                    intent.putExtra("mode", adapter.mode);
                    intent.putExtra("status", adapter.status);
                    intent.putExtra("page", model.getLimitValue());
                    break;

                // Any other screen code returns before startActivity and outside the payment
                // branch, so the tap does nothing.
                default:
                    return;
            }
            adapter.context.startActivity(intent);
        } else {
            // insti_num is null when "insti_number" was never saved; it is passed to PaymentDialog
            // unchanged.
            String insti_num = sharedPreferences.getString("insti_number", null);
            new PaymentDialog(adapter.context, insti_num).show();
        }
    }
}
