/*
 * Maps a home tile's position to what a tap on it does. Positions 0 to 11 each start an activity,
 * except 4, which shows the exam popup on Home; any other value does nothing. For tiles that pass
 * a type, the code first stores it in the adapter's selectedType and then puts it in the "type"
 * extra, so that field always holds the type of the most recent such tap.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Capsule.Capsule;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurrentAffairs;
import com.alsavia.pscpegasus.Home.PreviousQuestions.PQLevels;
import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer_2;
import com.alsavia.pscpegasus.Home.SCERT.SCERT_2;
import com.alsavia.pscpegasus.Home.SideMenu.RankList.ExamList;
import com.alsavia.pscpegasus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.pscpegasus.Home.Subjects.Subjects;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Home.Videos.AudioVideoCategory;

public class HomeGridClickListener implements View.OnClickListener {
    public final HomeGridAdapter adapter;
    /**
     * The adapter position given at bind time; for example 5 opens QuestionAnswer_2 with type 3
     * and level 5.
     */
    public final int option;
    public HomeGridClickListener(HomeGridAdapter adapter, int option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (option) {
            case 0:
                intent = new Intent(adapter.home, TodayExamList.class);
                adapter.home.startActivity(intent);
                break;
            case 1:
                // Type codes by position are 1 for 1, 6 for 2, 2 for 3, 3 for 5 and 5 for 7.
                adapter.selectedType = 1;
                intent = new Intent(adapter.home, SCERT_2.class);
                intent.putExtra("type", adapter.selectedType);
                adapter.home.startActivity(intent);
                break;
            case 2:
                adapter.selectedType = 6;
                intent = new Intent(adapter.home, PQLevels.class);
                intent.putExtra("type", adapter.selectedType);
                adapter.home.startActivity(intent);
                break;
            case 3:
                adapter.selectedType = 2;
                intent = new Intent(adapter.home, Capsule.class);
                intent.putExtra("type", adapter.selectedType);
                adapter.home.startActivity(intent);
                break;
            case 4:
                // No activity starts here: a layout already inside Home becomes visible, so the
                // user stays on the same screen.
                adapter.home.examPopupLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                adapter.selectedType = 3;
                intent = new Intent(adapter.home, QuestionAnswer_2.class);
                intent.putExtra("type", adapter.selectedType);
                // Only this case sends a "level" extra, fixed at 5.
                intent.putExtra("level", 5);
                adapter.home.startActivity(intent);
                break;
            case 6:
                intent = new Intent(adapter.home, CurrentAffairs.class);
                adapter.home.startActivity(intent);
                break;
            case 7:
                adapter.selectedType = 5;
                intent = new Intent(adapter.home, Subjects.class);
                intent.putExtra("type", adapter.selectedType);
                adapter.home.startActivity(intent);
                break;
            case 8:
                // Positions 8 and 9 open the same category screen; 8 sends no extra, while 9 adds
                // "is_audio" set to true.
                intent = new Intent(adapter.home, AudioVideoCategory.class);
                adapter.home.startActivity(intent);
                break;
            case 9:
                intent = new Intent(adapter.home, AudioVideoCategory.class);
                intent.putExtra("is_audio", true);
                adapter.home.startActivity(intent);
                break;
            case 10:
                intent = new Intent(adapter.home, ExamList.class);
                adapter.home.startActivity(intent);
                break;
            case 11:
                intent = new Intent(adapter.home, StudyMaterials.class);
                adapter.home.startActivity(intent);
                break;
        }
    }
}
