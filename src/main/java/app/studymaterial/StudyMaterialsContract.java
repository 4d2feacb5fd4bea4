package app.studymaterial;

/**
 * Marker contract; View2 declares nothing, so callers cast to StudyMaterials.
 */
public class StudyMaterialsContract {
    public interface View2 {
    }
}
