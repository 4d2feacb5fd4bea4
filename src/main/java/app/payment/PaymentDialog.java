package app.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * Told to users who have not paid when they open paid content: the content needs a subscription,
 * taken through the institute, whose number is shown. The user's payment status is not changed.
 */
public class PaymentDialog extends AlertDialog {

    public PaymentDialog(Context context, String instituteNumber) {
        super(context);
        setTitle("Subscription needed");
        setMessage("This is for subscribed users. Contact your institute to subscribe"
                + (instituteNumber == null ? "." : ": " + instituteNumber));
        // With a null listener, OK still closes the dialog.
        setButton(BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }

    /** True for a paid user; an unpaid one is shown the dialog instead. */
    public static boolean checkPaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Only status 1 counts as paid. A missing value reads as 0, so a user with nothing stored
        // is treated as unpaid.
        if (prefs.getInt("payment_status", 0) == 1) {
            return true;
        }
        // Without a stored number, the message simply ends with a full stop.
        new PaymentDialog(context, prefs.getString("insti_number", null)).show();
        return false;
    }
}
