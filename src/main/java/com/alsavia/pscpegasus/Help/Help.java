package com.alsavia.pscpegasus.Help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Help extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public int reloads;




    public void onClickHome(View view) {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_help);

        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        webView = findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        // The progress bar stays visible until a load finishes with some rendered content or the
        // reloads run out.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // A content height of 0 means nothing rendered, so the page is reloaded. This
                // repeats up to three times while each load comes back empty.
                if (view.getContentHeight() > 0 || reloads++ >= 3) {
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    view.reload();
                }
            }
        });
        webView.loadUrl("https://learning-portal.example/help");
    }

}
