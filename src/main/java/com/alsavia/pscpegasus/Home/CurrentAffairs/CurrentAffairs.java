/*
 * Shows current affairs results in a swiping pager and lets the user narrow them to a date range.
 * onCreate sets the pager up with an empty list and asks CurrentAffairsLoader for results with no
 * bounds, passing this activity as the loader's callback. Two date pickers fill fromDate and
 * toDate as "d-M-yyyy" strings. Only choosing the end date starts a new load, and that load uses
 * whatever fromDate holds at that moment. Both pickers share the single datePickerDialog field.
 */
package com.alsavia.pscpegasus.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.client.core.home.currentaffairs.CurrentAffairsLoader;
import app.client.core.home.currentaffairs.CurrentAffairsPagerAdapter;

import app.pager.transform.PageTransformer;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Model.Current_Affairs_Result;
import com.alsavia.pscpegasus.R;
import com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CurrentAffairs extends BaseActivity implements CurrentAffairsLoader.Callback {

    /**
     * Holds whichever picker was opened last; each click on either layout replaces it with a new
     * dialog.
     */
    public DatePickerDialog datePickerDialog;
    public TextView fromText;
    public TextView toText;
    public ViewPager viewPager;
    public CurrentAffairsPagerAdapter pagerAdapter;
    public CurrentAffairsLoader loader;
    /**
     * Range bounds are written as "d-M-yyyy" with a one-based month and no zero padding. Both stay
     * null until their picker sets them.
     */
    public String fromDate;
    public String toDate;
    public ViewPagerArrowIndicator arrowIndicator;
    public RelativeLayout fromLayout, toLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);

        loader = new CurrentAffairsLoader();
        List<Current_Affairs_Result> results = new ArrayList<>();
        pagerAdapter = new CurrentAffairsPagerAdapter(results, this);
        viewPager = findViewById(R.id.currentRV);

        fromText = findViewById(R.id.from);
        // TYPE_NULL keeps the soft keyboard from opening for this label, so a date can only be
        // chosen through the dialog opened by fromLayout.
        fromText.setInputType(InputType.TYPE_NULL);
        fromLayout = findViewById(R.id.fromLayout);
        toLayout = findViewById(R.id.toLayout);

        fromLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The dialog opens on today's date. Calendar months are zero-based, which is the
                // form DatePickerDialog takes.
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                datePickerDialog = new DatePickerDialog(CurrentAffairs.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        String mon = null;
                        // DatePicker reports months 0 to 11, and each index maps to a short name
                        // for the label. With index 2 the label reads "Mar"; mon could stay null
                        // only for an index outside that range.
                        switch (month) {
                            case 0:
                                mon = "Jan";
                                break;
                            case 1:
                                mon = "Feb";
                                break;
                            case 2:
                                mon = "Mar";
                                break;
                            case 3:
                                mon = "Apr";
                                break;
                            case 4:
                                mon = "May";
                                break;
                            case 5:
                                mon = "Jun";
                                break;
                            case 6:
                                mon = "Jul";
                                break;
                            case 7:
                                mon = "Aug";
                                break;
                            case 8:
                                mon = "Sep";
                                break;
                            case 9:
                                mon = "Oct";
                                break;
                            case 10:
                                mon = "Nov";
                                break;
                            case 11:
                                mon = "Dec";
                                break;
                        }
                        // The label puts two spaces between day, month name and year, while the
                        // stored string below uses dashes and a number.
                        fromText.setText(date + "  " + mon + "  " + year);
                        // Adds one to the zero-based month for the stored form, so day 5 with
                        // month index 2 becomes "5-3-" followed by the year. Picking a start date
                        // does not reload anything.
                        fromDate = date + "-" + (month + 1) + "-" + year;
                        Log.e("TAG", "onDateSet: from: " + fromDate);


                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        toText = findViewById(R.id.to);
        toText.setInputType(InputType.TYPE_NULL);

        // The end-date picker formats its choice the same way as the start picker, but its choice
        // also triggers the load.
        toLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);
                datePickerDialog = new DatePickerDialog(CurrentAffairs.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        String mon = null;
                        switch (month) {
                            case 0:
                                mon = "Jan";
                                break;
                            case 1:
                                mon = "Feb";
                                break;
                            case 2:
                                mon = "Mar";
                                break;
                            case 3:
                                mon = "Apr";
                                break;
                            case 4:
                                mon = "May";
                                break;
                            case 5:
                                mon = "Jun";
                                break;
                            case 6:
                                mon = "Jul";
                                break;
                            case 7:
                                mon = "Aug";
                                break;
                            case 8:
                                mon = "Sep";
                                break;
                            case 9:
                                mon = "Oct";
                                break;
                            case 10:
                                mon = "Nov";
                                break;
                            case 11:
                                mon = "Dec";
                                break;
                        }
                        toText.setText(date + "  " + mon + "  " + year);
                        toDate = date + "-" + (month + 1) + "-" + year;
                        Log.e("TAG", "onDateSet: to: " + toDate);
                        // Sends both bounds to the loader with this activity as callback. If no
                        // start date has been picked yet, fromDate is still null and is passed
                        // that way.
                        loader.loadCurrentAffairs(CurrentAffairs.this, fromDate, toDate);
                    }
                }, year, month, day);
                // Caps the selectable end date at the current moment; the start picker has no such
                // limit.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        viewPager.setAdapter(pagerAdapter);


        arrowIndicator = findViewById(R.id.viewPagerArrowIndicator);
        arrowIndicator.setArrowIndicatorRes(R.drawable.left, R.drawable.right);
        arrowIndicator.bind(viewPager);
        // The true argument makes the pager draw pages from last to first while the transformer
        // animates them.
        viewPager.setPageTransformer(true, new PageTransformer());

        // The first load has both bounds null, so it requests results with no date range before
        // the user picks anything.
        loader.loadCurrentAffairs(this, null, null);

    }

    /**
     * Closes this screen and returns to the previous activity on the back stack.
     */
    public void onClickBack(View view) {
        finish();
    }


}
