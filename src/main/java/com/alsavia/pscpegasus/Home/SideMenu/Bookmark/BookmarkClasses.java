/*
 * Shows a fixed list of bookmarked class PDFs. onCreate builds six sample entries in code, each
 * with an ID, a thumbnail, a file name and the same bookmark icon, and hands them to a
 * BookmarkClassesAdapter on a vertical RecyclerView. No network call or stored data is involved,
 * so the list is the same on every launch.
 */
package com.alsavia.pscpegasus.Home.SideMenu.Bookmark;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.screens.sidemenu.bookmark.BookmarkClassesAdapter;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.BookmarkClasses_Model;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class BookmarkClasses extends BaseActivity {

    /**
     * Back button handler for this screen; it only finishes the activity.
     */
    public void onClickBookmark(View v) {
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_classes);

        RecyclerView recyclerView = findViewById(R.id.bookmarkclassesRV);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Entries are added before the adapter is created, so the adapter receives the full list
        // of six at construction and needs no later refresh.
        ArrayList<BookmarkClasses_Model> items = new ArrayList<>();

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        items.add(new BookmarkClasses_Model(1, R.drawable.notif_img1, "The President of India.pdf", R.drawable.bookmark_24));
        items.add(new BookmarkClasses_Model(2, R.drawable.notif_img2, "Dapibus Consequat.pdf", R.drawable.bookmark_24));
        items.add(new BookmarkClasses_Model(3, R.drawable.notif_img3, "Aligram purus justo.pdf", R.drawable.bookmark_24));
        items.add(new BookmarkClasses_Model(4, R.drawable.notif_img4, "Finibus quis est vitae.pdf", R.drawable.bookmark_24));
        items.add(new BookmarkClasses_Model(5, R.drawable.notif_img5, "Facilis in Blandi.pdf", R.drawable.bookmark_24));
        // The thumbnail notif_img2 is used twice, for entries 2 and 6.
        items.add(new BookmarkClasses_Model(6, R.drawable.notif_img2, "Curabiture at mauris.pdf", R.drawable.bookmark_24));

        recyclerView.setAdapter(new BookmarkClassesAdapter(items));
    }
}
