/*
 * Shows a blocking expired-user dialog over the given activity: back presses and outside taps
 * cannot close it, and its single button dismisses it and finishes that activity.
 */
package app.home.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.pscpegasus.R;

public class ExpiredUserDialog extends Dialog {

    public Activity activity;

    public ExpiredUserDialog(Activity context) {
        super(context);
        this.activity = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expired_user);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView okBtn = findViewById(R.id.okBtn);


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so its window is gone before the activity it
                // belongs to finishes.
                dismiss();
                activity.finish();
            }
        });


    }


}
