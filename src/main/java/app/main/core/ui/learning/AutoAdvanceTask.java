/*
 * Holds exactly one of two screens, chosen by the constructor used. On run it calls
 * PracticeMode.advanceQuestion, or for learning mode it steps currentIndex by one and resets the
 * options.
 */
package app.main.core.ui.learning;

import com.alsavia.pscpegasus.Home.LearningMode.LearningMode;
import com.alsavia.pscpegasus.Home.PracticeMode.PracticeMode;

/**
 * Posted after an answer: moves the learning or practice screen on to the next question.
 */
public class AutoAdvanceTask implements Runnable {
    public final LearningMode learningMode;
    public final PracticeMode practiceMode;

    public AutoAdvanceTask(LearningMode learningMode) {
        this.learningMode = learningMode;
        this.practiceMode = null;
    }

    public AutoAdvanceTask(PracticeMode practiceMode) {
        this.learningMode = null;
        this.practiceMode = practiceMode;
    }

    @Override
    public void run() {
        if (practiceMode != null) {
            practiceMode.advanceQuestion();
        } else if (!learningMode.navigated) {
            learningMode.currentIndex++;
            learningMode.resetOptions();
        }
    }
}
