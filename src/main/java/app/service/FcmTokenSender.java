/*
 * Sends a user's FCM token to the server through the Retrofit ApiService. The call is enqueued so
 * it runs off the calling thread, and both its response and any failure are ignored.
 */
package app.service;

import com.alsavia.pscpegasus.Model.FcmUpdateResponse;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmTokenSender {


    public void sendToken(int userId,String fcmId) {

        ApiService api = ApiClient.getClient().create(ApiService.class);
        // enqueue returns at once, and the outcome arrives later on this callback.
        api.updateFcmToken("YOUR_API_KEY",userId,fcmId).enqueue(new Callback<FcmUpdateResponse>() {
            @Override
            public void onResponse(Call<FcmUpdateResponse> call, Response<FcmUpdateResponse> response) {

            }

            @Override
            public void onFailure(Call<FcmUpdateResponse> call, Throwable t) {

            }

        });

    }


}
