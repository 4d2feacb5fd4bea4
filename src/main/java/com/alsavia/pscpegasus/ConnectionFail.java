package com.alsavia.pscpegasus;

import android.os.Bundle;
import android.view.View;

/** Shows "No connection. Check your network and try again." with a button that closes the screen. */
public class ConnectionFail extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_fail);
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button returns RESULT_OK; leaving with back gives the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
