/*
 * Shows the subjects under one chosen subject in a two-column grid, headed by a label naming that
 * subject. The sub_id and sub_name extras of the launching intent drive both the label and the
 * CapsulePresenter request. The result of that request arrives through onSubjectsLoaded or
 * showError. onClickParent passes the same sub_id on to Myinsti_Capsule_3, which lists that
 * subject's capsules.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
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

public class Myinsti_Capsule_2 extends BaseActivity implements CapsulePresenter.CapsuleView {
    public SubjectAdapter subjectAdapter;
    public CapsulePresenter presenter;
    public SubjectsResult subject;
    public int subId;
    public TextView parentLabel;
    public String subName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_2);

        // getIntExtra falls back to 0 and getStringExtra to null when the launcher leaves out
        // these extras.
        subId = getIntent().getIntExtra("sub_id", 0);
        subName = getIntent().getStringExtra("sub_name");
        Log.e("caps_2", "onCreate: type: " );
        subject = new SubjectsResult();
        subjectAdapter = new SubjectAdapter(new ArrayList<SubjectsResult>(), this,1);
        presenter = new CapsulePresenter();

        parentLabel = findViewById(R.id.subParent);

        RecyclerView recyclerView = findViewById(R.id.capsule_2RV);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(subjectAdapter);
        SharedPreferences sharedPreferences= getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int instituteId = sharedPreferences.getInt("institute_id",0);
        // Same call as on the top-level screen, but with this subject's id in the first position
        // and 1 instead of 3 in the second.
        presenter.loadSubjects(this,subId,1,0, instituteId);
        // String concatenation turns a null name into the text null: sub_name "Physics" gives "All
        // in Physics", while an absent one gives "All in null".
        parentLabel.setText("All in " + subName);
    }



    @Override
    public void onSubjectsLoaded(List<SubjectsResult> items, SubjectsResponse response) {
        Gson gson = new Gson();
        String responseStr = gson.toJson(response);
        if(items != null) {
            // Replaces the adapter's list outright rather than appending to it; the cast holds
            // only if the presenter delivers an ArrayList.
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

    public void onClickMyinsti_Capsule(View view){
        finish();
    }

    public void onClickParent(View view){
        Log.e("TAG", "onClickParent: " + subId);
        Intent intent=new Intent(this, Myinsti_Capsule_3.class);
        // Forwards the id received in onCreate, so the third screen queries capsules for the
        // subject shown here.
        intent.putExtra("sub_id", subId);
        startActivity(intent);
    }

}
