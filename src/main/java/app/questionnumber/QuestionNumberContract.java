package app.questionnumber;

public class QuestionNumberContract {

    /**
     * Implemented by SelectQuestionNumber; the callbacks cast it to SelectQuestionNumber to use it.
     */
    public interface QuestionNumberView {
        void populateQuestions(int questions);
    }
}
