/*
 * Runs a search screen where the user types a query and picks one of seven category tabs, then
 * shows the matching result fragment inside the frame layout. Each tab listener writes a category
 * code into the shared `type` field, repaints every tab so only the chosen one is highlighted, and
 * calls startFragment when the query is not empty. A keyboard submit reuses whatever `type` was
 * last chosen, starting from -1, so a first search with no tab tapped shows all results.
 * startFragment reads `type`, the query text and `instituteId` from the activity, so onCreate must
 * have bound the views and loaded the institute id before any listener can fire.
 */
package com.alsavia.pscpegasus.Home.Search;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.home.loader.fragment.search.AllFragment;
import app.home.loader.fragment.search.CapsuleFragment;
import app.home.loader.fragment.search.NotesFragment;
import app.home.loader.fragment.search.PqFragment;
import app.home.loader.fragment.search.QuestionsFragment;
import app.home.loader.fragment.search.ScertFragment;
import app.home.loader.fragment.search.VideosFragment;

import app.util.ViewUtils;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

/**
 * Activity holding the search UI state that the static startFragment reads back through the
 * instance passed to it.
 */
public class Search extends BaseActivity {

    /**
     * Each category is a layout paired with the text view inside it; the selected pair gets the
     * green background with white text, every other pair the white background with black text.
     */
    public LinearLayout allLayout, scertLayout, capsuleLayout, videosLayout,
            notesLayout, pqLayout, questionsLayout;
    public TextView allTextView, scertTextView, capsuleTextView, videosTextView,
            notesTextView, pqTextView, questionsTextView;
    public SearchView searchView;
    /**
     * Category code shared between the click listeners and startFragment: -1 all, 1 capsule, 3
     * notes, 4 pq, 5 videos, 6 scert, 7 questions; starting at -1 makes the all-results fragment
     * the default.
     */
    public int type = -1;
    /**
     * Forwarded unchanged to every result fragment as "institute_id".
     */
    public int instituteId;

    /**
     * Closes this screen, returning to the activity below it in the task.
     */
    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        allLayout = findViewById(R.id.all);
        scertLayout = findViewById(R.id.scert);
        capsuleLayout = findViewById(R.id.capsule);
        videosLayout = findViewById(R.id.videos);
        notesLayout = findViewById(R.id.notes);
        pqLayout = findViewById(R.id.pq);
        questionsLayout = findViewById(R.id.questions);
        allTextView = findViewById(R.id.allTV);
        capsuleTextView = findViewById(R.id.capsuleTV);
        notesTextView = findViewById(R.id.notesTV);
        scertTextView = findViewById(R.id.scertTV);
        videosTextView = findViewById(R.id.videosTV);
        pqTextView = findViewById(R.id.pqTV);
        questionsTextView = findViewById(R.id.questionsTV);
        searchView = findViewById(R.id.search_word);
        // Falls back to 0 when the preference file has no "institute_id" entry, and that 0 is
        // still passed on to the fragments.
        instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only shows a toast and leaves the fragment already in the frame
                // untouched, so earlier results stay visible.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(getApplicationContext(), "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }
                // Returning false tells SearchView the submit was not fully handled, so it still
                // performs its own default submit action after the fragment is swapped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing happens per keystroke; results change only on a submit or a tab tap.
                return false;
            }
        });

        int sdk = Build.VERSION.SDK_INT;
        // Paints the status bar white, which is why the light-status-bar flag below is needed for
        // its icons to stay visible.
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep light
        // icons on the white bar.
        if (sdk >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Blocks screenshots and screen recording of this screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // All seven tab listeners follow the same steps: set the code, repaint all seven tabs,
        // then search or warn; adding a tab means updating every listener and the switch in
        // startFragment.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is stored before the query check, so tapping a tab with an empty query
                // still selects it for the next keyboard submit.
                type = -1;
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, allLayout);
                allTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                // getQuery returns the live text of the search field; TextUtils.isEmpty treats
                // null and length zero as empty, so a query of only spaces still triggers a
                // search.
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }
            }
        });

        scertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 6 is the code startFragment maps to ScertFragment.
                type = 6;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, scertLayout);
                scertTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }

            }
        });

        capsuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 maps to CapsuleFragment in startFragment.
                type = 1;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }
            }
        });

        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 5 maps to VideosFragment; the repaint calls here run in a different order from
                // the other listeners but still cover all seven tabs.
                type = 5;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, videosLayout);
                videosTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }
            }
        });

        notesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 3 maps to NotesFragment.
                type = 3;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, notesLayout);
                notesTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }

            }
        });

        pqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 4 maps to PqFragment.
                type = 4;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, pqLayout);
                pqTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }

            }
        });

        questionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 7 maps to QuestionsFragment.
                type = 7;
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_green_bg, questionsLayout);
                questionsTextView.setTextColor(Color.WHITE);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTextView.setTextColor(Color.BLACK);
                ViewUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTextView.setTextColor(Color.BLACK);
                if (TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this, "Enter a Query", Toast.LENGTH_SHORT).show();
                } else {
                    startFragment(Search.this);
                }

            }
        });
    }

    // Shows the result fragment for the selected category; any other type shows all results
    public static void startFragment(Search search) {
        // A fresh fragment is built on every call, so re-tapping the same tab reloads results
        // rather than reusing the shown instance.
        Fragment fragment = null;
        // Any code without its own case, including -1 from the all tab, lands in the default
        // branch; for example type 4 yields PqFragment while type -1 yields AllFragment.
        switch (search.type) {
            case 1:
                fragment = new CapsuleFragment();
                break;
            case 6:
                fragment = new ScertFragment();
                break;
            case 7:
                fragment = new QuestionsFragment();
                break;
            case 4:
                fragment = new PqFragment();
                break;
            case 3:
                fragment = new NotesFragment();
                break;
            case 5:
                fragment = new VideosFragment();
                break;
            default:
                fragment = new AllFragment();
                break;
        }
        // The fragment receives the query as a String snapshot taken now, so later edits to the
        // search field do not affect results already shown.
        Bundle bundle = new Bundle();
        bundle.putString("query", search.searchView.getQuery().toString());
        // The raw code is passed along with the fragment class, so AllFragment receives -1 when
        // reached from the all tab or the initial state.
        bundle.putInt("type", search.type);
        bundle.putInt("institute_id", search.instituteId);
        fragment.setArguments(bundle);
        // Uses the framework fragment manager, matching the android.app.Fragment subclasses built
        // above.
        FragmentManager fragmentManager = search.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in frameLayout before adding the new one, so
        // repeated searches never stack results; with no back-stack entry, pressing back leaves
        // the activity instead of restoring previous results.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit schedules the transaction on the main thread, so the new fragment appears after
        // this method returns rather than inside it.
        fragmentTransaction.commit();
    }
}
