/*
 * Displays the user's bookmarked items in a vertical list fed by BookmarkPresenter. onCreate
 * attaches an empty BookmarkAdapter, then asks the presenter to load bookmarks for the stored user
 * id with the value 2. The presenter answers through the BookmarkView callbacks below. A null list
 * sends the user to PageNotFound, and a connection or request failure sends them to
 * ConnectionFail; in each case this screen closes first.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Bookmark;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.feature.sidemenu.bookmark.BookmarkAdapter;
import app.home.loader.feature.sidemenu.bookmark.BookmarkApi;
import app.home.loader.feature.sidemenu.bookmark.BookmarkPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.Bm_List_Response;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.List;

public class Bookmark_Pq extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkApi.BookmarkApiListener  {
    public BookmarkAdapter adapter;
    public BookmarkPresenter presenter;
    public CircularProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark__pq);

       progressBar=findViewById(R.id.circularProgressBar);
      // The spinner starts hidden, and the load and remove callbacks hide it again.
      progressBar.setVisibility(View.GONE);

        presenter=new BookmarkPresenter();


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences sharedPreferences=getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // user_id defaults to 0 when nothing is stored, and that 0 is then passed to both the
        // adapter and the load request.
        int userId=sharedPreferences.getInt("user_id", 0);

        // The adapter starts with an empty list, so the screen is blank until onBookmarksLoaded
        // swaps in the loaded items.
        adapter=new BookmarkAdapter(new ArrayList<Bm_List_Result>(),this,userId);
        RecyclerView pqRV=findViewById(R.id.pqRV);
       pqRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        pqRV.setAdapter(adapter);
     presenter.loadBookmarks(this,userId,2);

    }

    public void onClickback(View view) {
        finish();
    }

    @Override
    public void onBookmarksLoaded(List<Bm_List_Result> list, Bm_List_Response bm_list_response) {
       progressBar.setVisibility(View.GONE);

        if (list!=null)
        {

            // The items field is replaced rather than appended to, so a second load shows only the
            // newest list. The unchecked cast needs the presenter to hand over an ArrayList.
            adapter.items=(ArrayList)list;
            adapter.notifyDataSetChanged();
        }
        else {
            // finish runs before startActivity, so pressing back from PageNotFound skips this
            // screen.
            this.finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

    }

    @Override
    public void onConnectionFailed(String connectionMsg) {
        finish();
        startActivity(new Intent(this,ConnectionFail.class));

    }

    @Override
    public void onRequestFailed(String errMsg) {
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    @Override
    public void onBookmarkRemoved(Bookmark_Response response) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this,"Removed Successfully",Toast.LENGTH_SHORT).show();
    }
}
