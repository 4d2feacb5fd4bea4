/*
 * Declares the empty listener type that LiveClassResponseCallback casts to the ClassNew activity.
 */
package app.liveclass;

public class LiveClassRequests {
    public interface LiveClassLoadListener {}
}
