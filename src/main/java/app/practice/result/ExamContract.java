package app.practice.result;

/**
 * Holder for the exam screen's view contract, which declares no methods.
 */
public class ExamContract {

    public interface ExamView {
    }
}
