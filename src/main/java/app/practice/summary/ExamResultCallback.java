/*
 * Handles the server's reply to a submitted exam by filling the summary screen of the host
 * activity. On a successful reply it stores the exam id on the activity and hands the per-subject
 * rows and exam id to the activity's summaryAdapter. It then sets the score, performance label,
 * panel colours and average time. A missing body, a false status or a network failure closes the
 * activity and opens ConnectionFail, while a successful reply without subject rows opens
 * PageNotFound instead. The host passed in must be a TodayExam_5 instance, because every branch
 * casts to it.
 */
package app.practice.summary;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExam_5;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;
import com.alsavia.pscpegasus.Model.PracticeSummeryResult;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamResultCallback implements Callback<PracticeSummeryResponse> {

    /**
     * Used only through casts to TodayExam_5; the constructor's first argument is not kept.
     */
    public final SummaryHostContract.SummaryHost host;

    public ExamResultCallback(SummaryHostContract summaryHostContract, SummaryHostContract.SummaryHost host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {

        // A null body (for example a non-2xx response) is handled as a failure.
        final PracticeSummeryResponse mPracticeSummeryResponse = response.body();

        if (mPracticeSummeryResponse != null) {

            // A body whose status flag is false takes the ConnectionFail branch at the end, not
            // PageNotFound.
            if (mPracticeSummeryResponse.isStatus()) {

                List<PracticeResult_Parentwise> practiceResult_parentwises = mPracticeSummeryResponse.getPracticeResult_parentwises();
                PracticeSummeryResult practiceSummeryResult = mPracticeSummeryResponse.getPracticeSummeryResult();
                TodayExam_5 activity = (TodayExam_5) host;
                // Serialised only for the log line below.
                String summaryJson = new Gson().toJson(practiceSummeryResult);
                // The reply's exam id must be a decimal integer string; anything else makes
                // parseInt throw NumberFormatException before the adapter or any view is updated.
                activity.examId = Integer.parseInt(mPracticeSummeryResponse.getExam_id());
                Log.e("TAG", "onCreate: exam_id: " + activity.examId);
                Log.e("TAG-------", "practiceSummeryResult: " + summaryJson);

                // The score, label and colours are set only when subject rows are present; with a
                // null list the screen is replaced by PageNotFound instead.
                if (practiceResult_parentwises != null) {
                    PracticeSummaryAdapter adapter = activity.summaryAdapter;
                    String examId = mPracticeSummeryResponse.getExam_id();
                    // The raw cast requires the list from the reply to be an ArrayList. The
                    // adapter keeps examId so its subject listeners can pass it on when a row's
                    // performance area is tapped.
                    adapter.items = (ArrayList) practiceResult_parentwises;
                    adapter.examId = examId;
                    Log.e("TAG", "setListData: exam: " + examId);
                    // Rebinds every row so the new list and any expanded row are drawn.
                    adapter.notifyDataSetChanged();

                    activity.yourScoreView.setText(String.valueOf(practiceSummeryResult.getScore()));
                    activity.progressBar.setVisibility(View.GONE);

                    // colour the result panels according to the overall performance level
                    switch (mPracticeSummeryResponse.getResult_status()) {
                        // Result status 1 to 6 runs from Very Weak to Excellent; for example 4
                        // sets the label to Good and both panels to perfo_good. Any other value
                        // leaves the label and colours as they were, so rankView shows whatever
                        // label the activity already held.
                        case 1:
                            activity.label = "Very Weak";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_vpoor));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_vpoor));
                            break;
                        case 2:
                            activity.label = "Weak";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_poor));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_poor));
                            break;
                        case 3:
                            activity.label = "Average";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_average));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_average));
                            break;
                        case 4:
                            activity.label = "Good";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_good));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_good));
                            break;
                        case 5:
                            activity.label = "Very Good";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_vgood));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_vgood));
                            break;
                        case 6:
                            activity.label = "Excellent";
                            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_excellent));
                            activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.perfo_excellent));
                            break;
                        default:
                            break;
                    }

                    Log.e("TAG", "onCreate: -------perffffff_vv :  " + activity.label);
                    activity.rankView.setText(activity.label);
                    activity.averageTimeView.setText(String.valueOf(practiceSummeryResult.getAvg_time()));
                } else {
                    // finish() only marks the activity to close, so it can still start the next
                    // screen afterwards.
                    activity.finish();
                    activity.startActivity(new Intent(activity, PageNotFound.class));
                }

            } else {

                Activity activity = (TodayExam_5) host;
                activity.finish();
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        } else {
            // Routes a missing body through the same exit as a network failure.
            onFailure(call, new Exception("no body"));
        }

    }

    @Override
    public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {


        Activity activity = (TodayExam_5) host;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
