/*
 * Shows the terms and privacy page in a WebView, reusing the help layout with its title replaced.
 * JavaScript and built-in zoom are enabled, and the progress bar stays visible until a load
 * finishes with some content or the reload limit is reached. The accept and later buttons both
 * start Home without finishing this screen.
 */
package com.alsavia.pscpegasus.Home.SideMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.R;

public class TermsAndPrivacy extends BaseActivity {

    /**
     * Starts Home and leaves this activity running beneath it.
     */
    public void onClickAccept(View v) {
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int institute_id = preferences.getInt("institute_id", 0);
        startActivity(new Intent(this, Home.class));
    }

    /**
     * Does the same as onClickAccept.
     */
    public void onClickLater(View v) {
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int institute_id = preferences.getInt("institute_id", 0);
        startActivity(new Intent(this, Home.class));
    }

    /**
     * Back button handler; it finishes this screen.
     */
    public void onClickHome(View v) {
        finish();
    }

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Count of reloads made because a finished page had zero content height. It starts at 0 and is
     * never reset while the activity lives.
     */
    public int reloads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.terms_privacy));

        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient(){

            // The || short-circuits, so the counter moves only when the content height is 0. With
            // a page that stays blank, the checks go 0, 1 and 2 (each below 3, so each reloads),
            // and the fourth finish sees 3 and hides the spinner. That makes four loads in all.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Reload, up to three times, until the page has rendered some content
                if (view.getContentHeight() > 0 || reloads++ >= 3) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://learningportal.example/privacy.html");

    }
}
