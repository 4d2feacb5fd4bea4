/*
 * Class picker. Each button handler stores a class from 5 to 10 in cls and opens SCERT_2 with that
 * class and the type this screen was started with. type is read once in onCreate and defaults to
 * 0.
 */
package com.alsavia.pscpegasus.Home.SCERT;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class SCERT extends BaseActivity {

    public int type, cls;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        type = getIntent().getIntExtra("type", 0);

    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickFifth(View view) {
        cls = 5;
        openSubjects();
    }

    public void onClickSixth(View view) {
        cls = 6;

        openSubjects();
    }

    public void onClickSeventh(View view) {
        cls = 7;
        openSubjects();
    }

    public void onClickEighth(View view) {
        cls = 8;
        openSubjects();
    }

    public void onClickNineth(View view) {
        cls = 9;
        openSubjects();
    }

    public void onClickTenth(View view) {
        cls = 10;
        openSubjects();
    }

    /**
     * Forwards the current cls and type. Every handler sets cls immediately before calling this,
     * so the value sent is the button just pressed.
     */
    public void openSubjects(){

        Intent intent = new Intent(this, SCERT_2.class);

        intent.putExtra("cls", cls);
        intent.putExtra("type", type);

        startActivity(intent);

    }

}
