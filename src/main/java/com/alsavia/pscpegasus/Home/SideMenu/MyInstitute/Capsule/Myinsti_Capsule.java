/*
 * Shows the top level of an institute's subject capsules as a two-column grid. onCreate attaches
 * an empty SubjectAdapter and asks CapsulePresenter to load subjects for the institute id stored
 * in preferences, passing this activity as the CapsuleView. The presenter answers through
 * onSubjectsLoaded or showError, and a click handler opens Myinsti_Capsule_2 for the next level.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.home.sidemenu.myinstitute.capsule.CapsulePresenter;
import app.main.core.home.sidemenu.myinstitute.capsule.SubjectAdapter;

import com.google.gson.Gson;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class Myinsti_Capsule extends BaseActivity implements CapsulePresenter.CapsuleView{
    public SubjectAdapter subjectAdapter;
    public CapsulePresenter presenter;
    public SubjectsResult subject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule);

        subject = new SubjectsResult();
        subjectAdapter = new SubjectAdapter(new ArrayList<SubjectsResult>(), this,1);
        presenter = new CapsulePresenter();

        RecyclerView recyclerView = findViewById(R.id.capsuleRV);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(subjectAdapter);
        SharedPreferences sharedPreferences= getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int instituteId = sharedPreferences.getInt("institute_id",0);
        // The institute id defaults to 0 when the preference is absent and is passed on unchanged.
        // The second-level screen calls this same method with the chosen subject id in place of
        // the first 0.
        presenter.loadSubjects(this,0,3,0, instituteId);
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> items, SubjectsResponse response) {
        Gson gson = new Gson();
        // The whole response is serialized with Gson only for the log line below.
        String responseStr = gson.toJson(response);
        if(items != null) {
            // The cast requires the presenter to hand over an ArrayList, otherwise it throws
            // ClassCastException; null items mean no data, and the toast is shown instead.
            subjectAdapter.items = (ArrayList<SubjectsResult>) items;
            subjectAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "Server not responding...", Toast.LENGTH_SHORT).show();
        }
        Log.e("TAG", "onCreate: sub: " + subject.getSub_name() + "   respo: " + responseStr);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    public void onClickMyinsti_Capsule_2(View view){
        // No extras are put on this intent, so Myinsti_Capsule_2 reads sub_id as 0 and sub_name as
        // null.
        Intent intent=new Intent(this, Myinsti_Capsule_2.class);
        startActivity(intent);
    }

    public void onClickMyinstitute(View view){
        finish();
    }

}
