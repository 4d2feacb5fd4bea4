// Part of the replacement server (see StubServer): sign-in by OTP and registration.
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SignInRoutes {

    /** OTPs made during the run, by mobile number. */
    public static final Map<String, String> OTPS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(final StubServer s) {
        StubServer.Route sendOtp = form -> {
            String mobile = form.str("mobile");
            if (!mobile.matches("[0-9]{10}")) {
                return StubServer.answer(false, "Enter a valid mobile number");
            }
            String otp = String.format("%04d", RANDOM.nextInt(10000));
            OTPS.put(mobile, otp);
            s.log("OTP for " + mobile + ": " + otp);
            return StubServer.answer(true, "OTP sent");
        };
        s.routes.put("Mobile_reg/put_otp", sendOtp);
        s.routes.put("Mobile_reg/put_otp1", sendOtp);
        s.routes.put("Mobile_reg/call_otp", sendOtp);

        s.routes.put("Mobile_reg/otp_check11", form -> {
            String mobile = form.str("number");
            String otp = OTPS.get(mobile);
            if (otp == null || !otp.equals(form.str("otp"))) {
                return StubServer.answer(false, "Wrong OTP");
            }
            OTPS.remove(mobile);
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null || !user.has("user_name")) {
                if (user == null) {
                    JsonObject institute = s.find("institutes", "app_id", form.num("app_id"));
                    user = new JsonObject();
                    user.addProperty("user_id", s.table("users").size() + 1);
                    user.addProperty("mobile", mobile);
                    user.addProperty("institute_id", institute == null ? 0 : institute.get("institute_id").getAsInt());
                    user.addProperty("payment_status", 0);
                    user.addProperty("ad_status", 0);
                    s.table("users").add(user);
                }
                JsonObject answer = userAnswer(s, user);
                answer.addProperty("new_user", true);
                return answer;
            }
            return userAnswer(s, user);
        });

        s.routes.put("Mobile_reg/userRegx", form -> {
            JsonObject user = s.find("users", "user_id", form.num("id"));
            if (user == null || form.str("name").trim().isEmpty()) {
                return StubServer.answer(false, user == null ? "Unknown user" : "Name is required");
            }
            user.addProperty("user_name", form.str("name").trim());
            user.addProperty("address", form.str("address"));
            user.addProperty("pincode", form.str("pincode"));
            user.addProperty("latitude", form.str("latitude"));
            user.addProperty("longitude", form.str("longitude"));
            return userAnswer(s, user);
        });
    }

    /** A successful sign-in: the user with their institute, and a new session token. */
    static JsonObject userAnswer(StubServer s, JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject answer = StubServer.answer(true, "Signed in");
        for (String key : new String[]{"user_id", "institute_id", "payment_status", "ad_status", "user_name", "user_image", "token"}) {
            if (user.has(key)) {
                answer.add(key, user.get(key));
            }
        }
        JsonObject institute = s.find("institutes", "institute_id", user.get("institute_id").getAsString());
        if (institute != null) {
            for (String key : new String[]{"insti_name", "insti_image", "insti_number", "y_key"}) {
                answer.add(key, institute.get(key));
            }
        }
        return answer;
    }

    /** Sets a user's payment status: only a test's own call makes a user paid. */
    public static void setPaymentStatus(StubServer s, int userId, int status) {
        s.find("users", "user_id", userId).addProperty("payment_status", status);
    }
}
