package app.questionnumber;

public class QuestionNumberContract {

    /**
     * Marker type only; the callbacks cast it to SelectQuestionNumber to use it.
     */
    public interface QuestionNumberView {}
}
