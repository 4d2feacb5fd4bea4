/*
 * Bridges the shared SubjectsPresenter to a SubjectsListener: load starts one request through a
 * new shared presenter and forwards each of its two callbacks to the listener unchanged. Nothing
 * is kept between calls, so each load builds its own presenter and view.
 */
package com.exam.core.feature.subjects;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

/**
 * Loads sub-subjects like the shared SubjectsPresenter, reporting to a SubjectsListener.
 */
public class SubjectsPresenter {

    public interface SubjectsListener {
        void showSubjects(List<SubjectsResult> subjects, SubjectsResponse response);

        void showError(String message);
    }

    public void load(final SubjectsListener listener, int subId, int type, int classId, int instituteId) {
        // subId, type, classId and instituteId pass straight through in this order; the anonymous
        // view holds the listener until one of its callbacks runs.
        new app.home.network.loader.shared.SubjectsPresenter().loadSubjects(
                new app.home.network.loader.shared.SubjectsPresenter.SubjectsView() {
                    @Override
                    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
                        listener.showSubjects(subjects, response);
                    }

                    @Override
                    public void onError(String message) {
                        listener.showError(message);
                    }
                }, subId, type, classId, instituteId);
    }
}
