package com.alsavia.pscpegasus;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server once on a free port and points the app at it. */
public final class TestServer {

    /**
     * This is shared by every test in the JVM and created on the first start only.
     */
    public static StubServer server;

    /** Also starts Picasso's provider, which hands Picasso its context in the app. */
    public static synchronized StubServer start() throws Exception {
        awayFromMidnight();
        // This runs on every start, not just the first, because Robolectric gives each test a new
        // application.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The path is relative to the working directory unless the stub.data property is set.
        File data = new File(System.getProperty("stub.data", "stubs/server/data.json"));
        if (server == null) {
            server = new StubServer(data);
            // Port 0 picks any free port, and what start returns becomes the base URL the app
            // calls.
            System.setProperty("api.base_url", server.start(0));
        } else {
            // Each test starts from the data file: what earlier tests posted is dropped.
            JsonObject fresh = new JsonParser().parse(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            // The lock keeps code that takes the same lock from seeing the data half replaced.
            synchronized (server) {
                // The same data object is emptied and refilled rather than replaced.
                server.data.entrySet().clear();
                for (Map.Entry<String, JsonElement> table : fresh.entrySet()) {
                    server.data.add(table.getKey(), table.getValue());
                }
            }
        }
        return server;
    }

    /**
     * Waits out the day's last 30 seconds, so a test's "today" stays one day: the server's daily
     * windows end at 23:59:59 and its today lists, live classes and daily performance follow the date.
     */
    static void awayFromMidnight() throws InterruptedException {
        // This polls every 200 ms, so it blocks for at most about 30 s, until just past midnight.
        while (LocalTime.now().isAfter(LocalTime.of(23, 59, 30))) {
            Thread.sleep(200);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the answers the server threads posted to the main thread, and only
            // then is the condition read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met late is still
            // accepted.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the shown views, one a line, in screen order. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are listed; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
