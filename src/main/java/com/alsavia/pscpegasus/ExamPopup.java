/*
 * Collects a free-text problem report about one item and posts it to the server. onCreate reads
 * the item's type and id from the extras, each 0 when absent. onClickSubmit, wired from the
 * layout, sends them with the stored user id and the description. The reply is handed to
 * ExamPopupResponseHandler with this screen as its callback.
 */
package com.alsavia.pscpegasus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.home.loader.ExamPopupHolder;
import app.home.loader.ExamPopupResponseHandler;
import app.network.ApiClient;
import app.network.ApiService;

/**
 * Reports a problem with a question or item: the "type" and "con_id" extras name the item, the
 * user describes the problem and it is sent to the server.
 */
public class ExamPopup extends BaseActivity implements ExamPopupHolder.ExamPopupCallback {
    public EditText descriptionText;
    public int type, conId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_popup);
        type = getIntent().getIntExtra("type", 0);
        conId = getIntent().getIntExtra("con_id", 0);
        descriptionText = findViewById(R.id.issueET);
    }

    public void onClickSubmit(View view) {
        // Trimming makes a description of only spaces count as empty, so nothing is sent and a
        // toast asks for text.
        String description = descriptionText.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            Toast.makeText(this, "Describe the problem", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.questionIssueReport("YOUR_API_KEY", prefs.getInt("user_id", 0), type, conId, description)
                .enqueue(new ExamPopupResponseHandler(new ExamPopupHolder(), this));
    }

    public void onClickClose(View view) {
        finish();
    }
}
