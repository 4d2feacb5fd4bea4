package app.ui.main.home.profile;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's profile fields with the stored user, so screens can read them without the
 * home data. Fields not known yet (null) leave the stored value as it is.
 */
public class ProfileSaver {

    /**
     * All work happens in the constructor. An empty string is stored, unlike null. apply updates
     * the in-memory values at once and writes to disk later.
     */
    public ProfileSaver(Context context, String userName, String phone, String email, String address) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit();
        if (userName != null) editor.putString("user_name", userName);
        if (phone != null) editor.putString("phone", phone);
        if (email != null) editor.putString("email", email);
        if (address != null) editor.putString("address", address);
        editor.apply();
    }
}
