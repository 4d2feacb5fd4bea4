/*
 * Shows one update entry handed over by the launching screen. Its title and date go into text
 * views, and its feature list fills a vertical RecyclerView. The intent must carry a WhatsNewModel
 * under "details", because every view reads from it.
 */
package com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.main.core.home.features.FeaturesAdapter;

import com.alsavia.pscpegasus.Model.WhatsNewModel;
import com.alsavia.pscpegasus.R;

public class UpdateDetails extends AppCompatActivity {
    public WhatsNewModel details;
    /**
     * Closes this screen and returns to the activity below it on the back stack.
     */
    public void onClickHome(View v){
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_details);
        details=(WhatsNewModel)getIntent().getSerializableExtra("details");
        TextView title=findViewById(R.id.title);
        title.setText(details.getTitle());
        TextView date=findViewById(R.id.dateTV);
        date.setText(details.getDate());
        RecyclerView featureRV=findViewById(R.id.featuresRV);
        featureRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        featureRV.setAdapter(new FeaturesAdapter(details.getFeatures()));
    }
}
