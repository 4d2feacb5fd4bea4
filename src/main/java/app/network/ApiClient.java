package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance that every screen uses. The server address is the system property
 * "api.base_url" when set, else the replacement server on this machine. Answers are handed back
 * on the main thread.
 */
public class ApiClient {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    private static Retrofit retrofit;

    /**
     * Built once under the class lock. The base-url property is read only then, so setting it
     * later has no effect.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base_url", DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns the same instance as getClient.
     */
    public static Retrofit getInstance() {
        return getClient();
    }
}
