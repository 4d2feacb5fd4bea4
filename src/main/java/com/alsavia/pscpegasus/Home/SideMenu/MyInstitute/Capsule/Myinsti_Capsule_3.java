/*
 * Lists the capsules of one subject vertically. onCreate reads sub_id from the launching intent
 * and the institute id from preferences, then attaches an empty CapsuleResultAdapter. It then
 * enqueues a single getInstituteCapsule request, whose CapsuleResultSubscriber reports back to the
 * presenter and to this activity as its CapsuleResultView.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.home.sidemenu.myinstitute.capsule.CapsuleResultAdapter;
import app.main.core.home.sidemenu.myinstitute.capsule.CapsuleResultPresenter;
import app.main.core.home.sidemenu.myinstitute.capsule.CapsuleResultSubscriber;
import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.MyInsti_CapsuleResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Myinsti_Capsule_3 extends BaseActivity implements CapsuleResultPresenter.CapsuleResultView {

    public MyInsti_CapsuleResult capsuleResult;
    public CapsuleResultPresenter presenter;
    public CapsuleResultAdapter adapter;
    public int subId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__capsule_3);

        // Defaults to 0 when the launching intent has no sub_id extra.
        subId = getIntent().getIntExtra("sub_id", 0);
        capsuleResult = new MyInsti_CapsuleResult();

        adapter = new CapsuleResultAdapter(this, new ArrayList<MyInsti_CapsuleResult>());
        presenter = new CapsuleResultPresenter();
        RecyclerView recyclerView = findViewById(R.id.capsule_3RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        subId = getIntent().getIntExtra("sub_id", 0);
        Log.e("cap3 start", "onCreate: " + subId);
        // One request for the subject's capsules of the signed-in user's institute; there is no
        // further paging on this screen.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        ApiClient.getClient().create(ApiService.class).getInstituteCapsule("YOUR_API_KEY", 1, instituteId, subId).enqueue(new CapsuleResultSubscriber(presenter, this));
    }

    /**
     * Closes this screen and returns to whichever activity launched it.
     */
    public void onClickMyinsti_Capsule_2(View view){
        finish();
    }

}
