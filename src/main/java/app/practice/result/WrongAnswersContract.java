/*
 * Declares the empty view type that the wrong-answers callback casts to its activity.
 */
package app.practice.result;

public class WrongAnswersContract {

    public interface WrongAnswersView {


    }
}
