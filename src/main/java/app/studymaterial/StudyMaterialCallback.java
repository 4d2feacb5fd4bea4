/*
 * Handles the Retrofit result of a study-material request and updates the StudyMaterials screen it
 * was given, reached by casting the view. A successful body with materials replaces the adapter's
 * list and refreshes it. A successful body with null materials closes the screen and opens
 * PageNotFound. A missing body, a false status or a transport failure closes the screen and opens
 * ConnectionFail.
 */
package app.studymaterial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.StudyMaterial.StudyMaterials;
import com.alsavia.pscpegasus.Model.StudyMaterialResponse;
import com.alsavia.pscpegasus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyMaterialCallback implements Callback<StudyMaterialResponse> {
    public final StudyMaterialsContract.StudyMaterialsView view;
    public StudyMaterialCallback(
            StudyMaterialsContract loader,
            StudyMaterialsContract.StudyMaterialsView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<StudyMaterialResponse> call,
                           Response<StudyMaterialResponse> response) {
        StudyMaterialResponse materialResponse = response.body();
        if (materialResponse != null && materialResponse.getStatus()) {
            // The view must be a StudyMaterials activity, or this cast throws ClassCastException.
            StudyMaterials materials = (StudyMaterials) view;
            if (materialResponse.getMaterials() != null) {
                StudyMaterialAdapter adapter = materials.adapter;
                adapter.materials = materialResponse.getMaterials();
                adapter.notifyDataSetChanged();
            } else {
                materials.finish();
                materials.startActivity(new Intent(materials, PageNotFound.class));
            }
            // Runs in both branches of a successful status, after the list is filled or after the
            // page-not-found screen is launched.
            materials.progressBar.setVisibility(View.GONE);
        } else {
            Activity activity = (StudyMaterials) view;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<StudyMaterialResponse> call, Throwable error) {
        Activity activity = (StudyMaterials) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
