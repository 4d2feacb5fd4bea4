/*
 * Declares an empty callback interface; ExamPopupResponseHandler casts implementations of it to
 * ExamPopup.
 */
package app.home.loader;

public class ExamPopupHolder {
    public interface ExamPopupCallback {
    }
}
