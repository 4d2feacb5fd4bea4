/*
 * Shows one exam type's history as a list that grows page by page. onCreate reads exam_type and
 * the stored user id, builds an empty ExamHistoryAdapter, and asks ExamHistoryLoader for page 0,
 * with this activity acting as the loader's ExamHistoryListener. A scroll listener then asks for
 * the next page whenever the last item comes into view. The loading and allLoaded flags stop it
 * from asking while either one is true.
 */
package com.alsavia.pscpegasus.Home.SideMenu.ExamHistory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.feature.sidemenu.examhistory.ExamHistoryAdapter;
import app.home.loader.feature.sidemenu.examhistory.ExamHistoryLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class ExamHistoryDetails extends BaseActivity implements ExamHistoryLoader.ExamHistoryListener {
    /**
     * Index of the last page requested; it rises by one before each further request.
     */
    public int pageNumber=0;
    public ExamHistoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    public CircularProgressBar progressBar;
    public ExamHistoryLoader historyLoader;
    /**
     * Set to true when the scroll listener sends a page request, and while it is true no further
     * page is requested.
     */
    public boolean loading=false;
    public boolean allLoaded=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history_details);

        // Defaults to 0 when the caller passes no exam_type.
        int type=getIntent().getIntExtra("exam_type",0);
        progressBar=findViewById(R.id.circularProgressBar);
        historyLoader=new ExamHistoryLoader();

        int userId=getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id" , 0);

        adapter=new ExamHistoryAdapter(new ArrayList<>(),this,type);
        RecyclerView rv=findViewById(R.id.examHistoryRV);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
         rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The first request sends pageNumber 0 and does not set loading or show the spinner.
        historyLoader.loadHistory(this,userId,type,pageNumber);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Request the next page once the list is scrolled to its end
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (loading||allLoaded)return;

                // These counts ignore dx and dy, so the check runs on every scroll event, whatever
                // its direction.
                int visibleItemCount=layoutManager.getChildCount();
                int totalItems=layoutManager.getItemCount();
                int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();

                // A new page is requested when the first visible position plus the visible item
                // count reaches the item count. For example, 3 + 17 >= 20 triggers a
                // request.
                if (visibleItemCount+firstVisibleItemPosition>=totalItems)
                {
                    // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when
                    // nothing is laid out, and no page is requested then.
                    if (firstVisibleItemPosition<0)return;

                    // Incremented before the call, so after page 0 the first trigger asks for page
                    // 1.
                    pageNumber++;

                    historyLoader.loadHistory(ExamHistoryDetails.this,userId,type,pageNumber);
                    // Set only after the request goes out, and it blocks the repeated onScrolled
                    // calls that arrive while the page is being fetched.
                    loading=true;
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    public void onClickBack(View view) {
        finish();
    }

}
