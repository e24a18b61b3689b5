package com.albevan.earntaka;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Runs the app under Robolectric against the backend replacement, started at the address Api names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(URI.create(Api.BASE_URL).getPort(), Paths.get("stubs/backend/seed.txt"));
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Lets the app's threads and Volley deliver on the main looper until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Taps a control twice before any answer comes back; like a real tap, the second does nothing once it is disabled. */
    static void tapTwice(View control) {
        control.performClick();
        if (control.isEnabled()) {
            control.performClick();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen with a user of the seed data. */
    static void logIn(String mobile, String password) throws Exception {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);
        shadowOf(login).getNextStartedActivity();
    }

    /** Asks the backend directly, to see what a screen changed there. */
    static String backend(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(Api.BASE_URL + "userapps/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The backend's record of a seed user, balance and points included. */
    static JSONObject user(String mobile, String password) throws Exception {
        return new JSONObject(backend("login.php?mobile=" + mobile + "&password=" + password)).getJSONObject("user");
    }

    /** Lays a list out (Robolectric draws no frames) and returns the view of one row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the launcher and taps the control of one screen; returns that screen, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int control) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(control).performClick();
        return (T) started(main);
    }

    /** Starts the screen that the activity opened (last). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from) throws Exception {
        return started(from, shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from, Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
