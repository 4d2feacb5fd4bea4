/*
 * A dialog without a title bar, offering two actions: one opens the phone dialer with the number
 * given at construction, the other closes the dialog. The number is kept in a public field and
 * only read when the call action is tapped, so a value set after construction but before the tap
 * is the one dialed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alsavia.pscpegasus.R;

public class ExpireSoonDialog extends Dialog {

    public Context context;
    public String phoneNumber;

    public ExpireSoonDialog(Context context, String phoneNumber) {
        super(context);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expire_soon);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView callInstitute = findViewById(R.id.callInstitute);
        callInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and places no call; a null or empty number
                // shows a short toast instead of opening it.
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phoneNumber, null));
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context,
                            "No number provided",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView remindLater = findViewById(R.id.remindLater);
        remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
