package app.practice.result;

/**
 * Holder for the practice screen's view contract. The callbacks cast its implementation to
 * Practice_2.
 */
public class PracticeContract {

    public interface PracticeView {

    }


}
