package app.home.loader.ui.sidemenu.myinstitute.todayexam;

/**
 * One question of the institute's exam and the option the user picked (0 while unanswered).
 */
public class QuestionItem {
    public String number;
    public String question;
    public String[] options;
    public int selected;

    public QuestionItem(String number, String question, String option1, String option2, String option3, String option4) {
        this.number = number;
        this.question = question;
        this.options = new String[]{option1, option2, option3, option4};
    }

    /** The text of the picked option, or null while unanswered. */
    public String answer() {
        // selected is either 0 or 1 to 4; for example, 2 gives options[1], the second option.
        return selected == 0 ? null : options[selected - 1];
    }
}
