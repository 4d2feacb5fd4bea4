/*
 * Declares an empty marker interface that LanneLioResponseHandler takes as its view type.
 */
package app.lannelio;

public class LanneLioContract {

    public interface LanneLioListener {
    }
}
