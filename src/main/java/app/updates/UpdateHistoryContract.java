package app.updates;

/**
 * Marker contract; View has no methods, and callers rely on casts to the concrete activity.
 */
public class UpdateHistoryContract {
    public interface View {
    }
}
