package app.service;

import com.alsavia.pscpegasus.Model.FcmUpdateResponse;

import app.network.ApiClient;
import app.network.ApiService;
import l.b_2;
import l.d_2;
import l.x;

public class ContentService {


    /**
     * Sends the FCM token for the user; both callbacks are empty, so neither success nor failure
     * is seen by the caller.
     */
    public void fetchContent(int userId,String fcmId) {

        ApiService api = ApiClient.getClient().b(ApiService.class);
        api.updateFcmToken("YOUR_API_KEY",userId,fcmId).I(new d_2<FcmUpdateResponse>() {
            @Override
            public void a(b_2<FcmUpdateResponse> call, x<FcmUpdateResponse> response) {

            }

            @Override
            public void b(b_2<FcmUpdateResponse> call, Throwable t) {

            }

        });

    }


}
