package com.albevan.earntaka;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one setting for where the app's backend runs: every backend URL is this base plus its path.
 * Point it at another server by changing it here.
 */
public final class Api {
    public static final String BASE_URL = "http://localhost:8080/";

    private static RequestQueue queue;

    private Api() {
    }

    /** The one request queue that every backend call goes through; its threads live as long as the app. */
    public static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
