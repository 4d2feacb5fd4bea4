package com.alsavia.pscpegasus.Home.Practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.R;
import com.alsavia.pscpegasus.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.alsavia.pscpegasus.TestServer.screenText;
import static com.alsavia.pscpegasus.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    static int user(int id) {
        if (TestServer.server.find("users", "user_id", id) == null) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", id);
            u.addProperty("user_name", "Tester " + id);
            u.addProperty("institute_id", 1);
            u.addProperty("payment_status", 0);
            TestServer.server.table("users").add(u);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", id).putInt("institute_id", 1).putString("token", "t" + id).commit();
        return id;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(Activity a, int id, int rows) throws Exception {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() >= rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void omrExamFromHomeGridRunsToSummaryAndResults() throws Exception {
        user(40);
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("token", "t40")).setup().get();
        waitFor(() -> home.currentRecyclerView.getAdapter().getItemCount() > 0);
        RecyclerView grid = list(home, R.id.gridRV, 5);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(View.VISIBLE, home.examPopupLayout.getVisibility());
        home.popupStartLayout.performClick();
        Practice_2 exam = open(Practice_2.class, shadowOf(home).getNextStartedActivity());
        RecyclerView qs = list(exam, R.id.practiceRV, 3);
        System.out.println("QUESTIONS " + qs.getAdapter().getItemCount());
        // q1 right, q2 wrong
        com.alsavia.pscpegasus.Model.PracticeResult q1 = exam.resultAdapter.questions.get(0);
        com.alsavia.pscpegasus.Model.PracticeResult q2 = exam.resultAdapter.questions.get(1);
        clickOption(qs, 0, q1.getAnswer(), q1);
        clickOption(qs, 1, "x", q2);
        System.out.println("COUNT " + exam.countText.getText());
        exam.onClickPractice_2Done(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PracticeSummary summary = open(PracticeSummary.class, shadowOf(exam).getNextStartedActivity());
        waitFor(() -> summary.rankView.getText().length() > 0);
        System.out.println("SUMMARY " + screenText(summary.getWindow().getDecorView()));
        System.out.println("ATTEMPTS " + TestServer.server.table("practice_attempts").size());
    }

    static void clickOption(RecyclerView qs, int pos, String answer, com.alsavia.pscpegasus.Model.PracticeResult q) {
        String[] opts = {q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4()};
        int i = 0;
        for (int k = 0; k < 4; k++) {
            if (answer.equals(opts[k])) i = k;
            else if (answer.equals("x") && !opts[k].equals(q.getAnswer())) { i = k; }
        }
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        qs.findViewHolderForAdapterPosition(pos).itemView.findViewById(ids[i]).performClick();
        qs.measure(0, 0);
        qs.layout(0, 0, 1080, 20000);
    }
}
