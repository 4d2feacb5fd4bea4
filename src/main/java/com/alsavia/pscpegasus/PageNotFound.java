/*
 * Screen that shows its layout and closes itself when its close button is tapped.
 */
package com.alsavia.pscpegasus;

import android.os.Bundle;
import android.view.View;

/** Shows "Nothing found here." with a button that closes the screen. */
public class PageNotFound extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_not_found);
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets RESULT_OK before finishing, so a caller that started this screen for a
                // result sees a normal close instead of RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
