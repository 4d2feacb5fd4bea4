/*
 * Shows the photos of one album in a two-column staggered grid; the album id comes from the
 * album_id Intent extra. The id is read first because both the GalleryAdapter and the gallery
 * request use it. The response is delivered to a GalleryCallback holding the presenter and this
 * activity as its GalleryPresenter.GalleryListener, so the grid is filled through that listener
 * and not in onCreate.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.home.loader.ui.sidemenu.myinstitute.gallery.GalleryAdapter;
import app.home.loader.ui.sidemenu.myinstitute.gallery.GalleryCallback;
import app.home.loader.ui.sidemenu.myinstitute.gallery.GalleryPresenter;
import app.home.loader.ui.sidemenu.myinstitute.gallery.SpacingDecoration;

import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Myinsti_Gallery_2 extends BaseActivity implements GalleryPresenter.GalleryListener {
    public RecyclerView masonryGrid;

    public GalleryAdapter galleryAdapter;
    public MyInsti_Gallery_Result galleryResult;
    public GalleryPresenter galleryPresenter;
    public int albumId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__gallery_2);
        // Defaults to 0 when the starting Intent has no album_id; 0 is then passed to both the
        // adapter and the request.
        albumId = getIntent().getIntExtra("album_id", 0);

        galleryResult = new MyInsti_Gallery_Result();
        galleryPresenter = new GalleryPresenter();

        // Built with an empty list and the album id, which must already have been read above.
        galleryAdapter = new GalleryAdapter(new ArrayList<>(), this, albumId);

        masonryGrid = findViewById(R.id.masonry_grid);
        // Set the layout manager
        masonryGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Set the adapter to the RecyclerView
        masonryGrid.setAdapter(galleryAdapter);

        // Add spacing between items
        SpacingDecoration itemDecoration = new SpacingDecoration(16);
        masonryGrid.addItemDecoration(itemDecoration);


        // Logs the album id that the request below will send.
        Log.e("TAG", "getInstitute: id:" + albumId);
        // Handed off with enqueue, so onCreate returns before any photo data is available.
        ApiClient.getClient().create(ApiService.class).getInstituteGallery("YOUR_API_KEY", albumId)
                .enqueue(new GalleryCallback(galleryPresenter, this));
    }

    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickMyinsti_Gallery(View view) {
        finish();
    }


}
