/*
 * Shows a fixed vertical list of four class entries through a ClassAdapter, each built here from a
 * number, a drawable and a text label; nothing is loaded from the network or from preferences.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Classes;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.ui.sidemenu.myinstitute.classes.ClassAdapter;
import app.home.loader.ui.sidemenu.myinstitute.classes.ClassItem;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class Myinsti_Classes extends BaseActivity {
    /**
     * Finishes this screen; a public method with one View parameter is the form a layout's
     * android:onClick attribute needs.
     */
    public void onClickMyinstitute(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__classes);
        RecyclerView classesRecyclerView = findViewById(R.id.myinsti_classesRV);
        // Vertical and not reversed, so entries appear top to bottom in the order they are added
        // below, entry 1 first.
        classesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<ClassItem> classItemArrayList = new ArrayList<>();

        classItemArrayList.add(new ClassItem(1, R.drawable.sub_img1, "gdvgdjdshbxh"));
        classItemArrayList.add(new ClassItem(2, R.drawable.sub_img2, "nkjsvsgvsv"));
        classItemArrayList.add(new ClassItem(3, R.drawable.sub_img3, "tyiuwhwre"));
        classItemArrayList.add(new ClassItem(4, R.drawable.sub_img4, "nnvxbbccsssd"));


        // The adapter is given the finished list, so all four entries exist before it is attached.
        ClassAdapter classAdapter = new ClassAdapter(classItemArrayList, this);
        classesRecyclerView.setAdapter(classAdapter);
    }
}
