package app.studymaterial;

/**
 * Marker contract; StudyMaterialsView declares nothing, so callers cast to StudyMaterials.
 */
public class StudyMaterialsContract {
    public interface StudyMaterialsView {
    }
}
