package app.home.previous;

import app.home.loader.remote.questions.DistrictPresenter;

/**
 * Loads the districts of an exam year that have previous questions in a subject.
 */
public class PqDistrictsRepository extends DistrictPresenter {

    public interface PqDistrictsCallback extends DistrictCallback {
    }

    public void fetchDistricts(PqDistrictsCallback callback, String examId, String yearId, String subId) {
        // This only renames loadDistricts, with the arguments in the same order.
        loadDistricts(callback, examId, yearId, subId);
    }
}
