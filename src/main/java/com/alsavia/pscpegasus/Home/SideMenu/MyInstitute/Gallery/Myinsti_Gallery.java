/*
 * Lists the photo albums of the signed-in user's institute in a two-column staggered grid.
 * onCreate attaches an empty AlbumAdapter first, then reads the institute id from private
 * preferences and sends the album request. The response goes to an AlbumCallback that holds the
 * presenter and this activity as its AlbumPresenter.AlbumListener, so results come back through
 * that listener rather than from onCreate.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.home.loader.ui.sidemenu.myinstitute.gallery.AlbumAdapter;
import app.home.loader.ui.sidemenu.myinstitute.gallery.AlbumCallback;
import app.home.loader.ui.sidemenu.myinstitute.gallery.AlbumPresenter;
import app.home.loader.ui.sidemenu.myinstitute.gallery.SpacingDecoration;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Myinsti_Gallery extends BaseActivity implements AlbumPresenter.AlbumListener {
    public RecyclerView masonryGrid;

    /**
     * Starts with an empty list and is attached before the request is sent, so the grid exists
     * before any response arrives.
     */
    public AlbumAdapter albumAdapter;
    public MyInsti_Album_Result albumResult;
    public AlbumPresenter albumPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__gallery);

        albumResult = new MyInsti_Album_Result();
        albumPresenter = new AlbumPresenter();

        // The adapter also gets this activity as its context.
        albumAdapter = new AlbumAdapter(new ArrayList<>(), this);

        masonryGrid = findViewById(R.id.masonry_grid);
        // Set the layout manager
        masonryGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Set the adapter to the RecyclerView
        masonryGrid.setAdapter(albumAdapter);

        // Add spacing between items
        SpacingDecoration itemDecoration = new SpacingDecoration(16);
        masonryGrid.addItemDecoration(itemDecoration);


        // Defaults to 0 when no institute id has been stored, and the request below is still sent
        // with 0.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        // The request below is handed off with enqueue, so onCreate returns before any album data
        // is available.
        Log.e("TAG", "getInstitute: id:" + instituteId);
        // The institute id is the signed-in user's, as on the institute home screen.
        ApiClient.getClient().create(ApiService.class).getInstituteAlbum("YOUR_API_KEY", instituteId)
                .enqueue(new AlbumCallback(albumPresenter, this));
    }

    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickMyinstitute(View view) {
        finish();
    }
}
