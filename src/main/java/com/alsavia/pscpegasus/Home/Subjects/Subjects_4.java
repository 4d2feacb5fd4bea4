package com.alsavia.pscpegasus.Home.Subjects;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Subjects_4 extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;
    public String fileName;
    public int reloads;

    public void onClickSubjects_3(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_4);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        boolean isStudy = getIntent().getBooleanExtra("is_study",false);
        fileName = getIntent().getStringExtra("file_name");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A content height of 0 is taken to mean the viewer page came back blank, so the
                // page is reloaded up to three times.
                if (view.getContentHeight() > 0) {
                    progressBar.setVisibility(View.GONE);
                    // After the page renders, this script hides the first element with that class
                    // list inside the embedded viewer page.
                    webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; })()");
                    webView.setVisibility(View.VISIBLE);
                } else if (reloads++ < 3) {
                    view.reload();
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // The folder is study_materials/ when is_study is true and notes/ otherwise; file_name is
        // encoded as one path segment.
        String originalUrl = new StringBuilder().append("https://uploads.example/my/uploads/")
                .append(isStudy ? "study_materials/" : "notes/")
                .append(Uri.encode(fileName))
                .toString();
        // The file URL is encoded inside the viewer's url parameter, so characters such as & or #
        // in file_name stay part of it.
        String url = new StringBuilder("https://docs.google.com/gview?embedded=true&url=")
                .append(Uri.encode(originalUrl))
                .append("#toolbar=0&navpanes=0&scrollbar=0")
                .toString();
        webView.loadUrl(url);
    }
}
