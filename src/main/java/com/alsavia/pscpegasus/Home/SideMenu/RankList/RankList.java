/*
 * Shows the rank list for one exam together with the current user's own rank, name and photo.
 * onCreate reads exam_id, pscType and isPsc from the launching intent, sets up an empty
 * RankAdapter and calls one of two API endpoints, handing the callback the presenter and this
 * activity. showRankResult fills the header from the response and replaces the adapter's list.
 */
package com.alsavia.pscpegasus.Home.SideMenu.RankList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.home.loader.feature.sidemenu.ranklist.PscRankCallback;
import app.home.loader.feature.sidemenu.ranklist.RankAdapter;
import app.home.loader.feature.sidemenu.ranklist.RankCallback;
import app.home.loader.feature.sidemenu.ranklist.RankListPresenter;

import com.squareup.picasso.Picasso;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.RankListResponse;
import com.alsavia.pscpegasus.Model.Ranklist_Model;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class RankList extends BaseActivity implements RankListPresenter.View {
    public RankAdapter rankAdapter;
    public RankListPresenter presenter;
    public int examId, pscType;
    public boolean isPsc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        examId = intent.getIntExtra("exam_id", 0);
        pscType=intent.getIntExtra("pscType",0);
        // The field is still false at this point, so a missing isPsc extra selects the non-PSC
        // endpoint.
        isPsc=intent.getBooleanExtra("isPsc",isPsc);
        RecyclerView rankListRecycler = findViewById(R.id.ranklistRV);
        rankListRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts empty; showRankResult later swaps in the downloaded list.
        rankAdapter = new RankAdapter(new ArrayList<>());
        rankListRecycler.setAdapter(rankAdapter);
        SharedPreferences preferences;
        preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = preferences.getInt("user_id", 0);
        int instituteId = preferences.getInt("institute_id", 0);
        // One presenter is shared by whichever callback is chosen below; the PSC request also
        // sends instituteId and pscType, while the plain one is keyed only by user and exam. Ids
        // default to 0 when not stored, and no check stops the request.
        presenter = new RankListPresenter();
        //fetch rank list via API
        if (isPsc)
            ApiClient.getClient().create(ApiService.class).getPscRankList("YOUR_API_KEY", userId, this.examId, instituteId, pscType).enqueue(new PscRankCallback(presenter, this));
        else
            ApiClient.getClient().create(ApiService.class).getRankList("YOUR_API_KEY", userId, this.examId).enqueue(new RankCallback(presenter, this));
    }

    /**
     * Looks up the header views on every call rather than caching them in fields.
     */
    @Override
    public void showRankResult(RankListResponse rankListResponse) {
        TextView rankView = findViewById(R.id.rankTV);
        TextView nameView = findViewById(R.id.nameTV);
        ImageView imageView = findViewById(R.id.userImage);
        Ranklist_Model userRank = rankListResponse.getRank();
        // A response without the user's own rank closes this screen and opens PageNotFound instead
        // of showing an empty header.
        if (userRank != null) {
            rankView.setText(String.valueOf(userRank.getRank()));
            nameView.setText(userRank.getName());
            // The photo URL is the uploads path with the stored image name appended; Picasso loads
            // it asynchronously with no completion callback.
            Picasso.get().load("https://server.example/my/uploads/student_reg/" + userRank.getImage())
                    .into(imageView, null);
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // The list is applied whichever header branch ran; a null list leaves the adapter's
        // current items in place.
        List<Ranklist_Model> users = rankListResponse.getRanklistModels();
        if (users != null) {
            // The adapter's items are replaced by the response list itself, and
            // notifyDataSetChanged redraws every row since no finer change information is given.
            rankAdapter.items = users;
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the rank list and returns to the previous screen.
     */
    public void onClickHome(View view) {
        finish();
    }
}
