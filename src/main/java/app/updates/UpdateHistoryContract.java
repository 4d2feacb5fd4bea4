package app.updates;

/**
 * Marker contract; View2 has no methods, and callers rely on casts to the concrete activity.
 */
public class UpdateHistoryContract {
    public interface View2 {
    }
}
