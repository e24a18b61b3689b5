package com.albevan.earntaka;

/**
 * The one setting for where the app's backend runs: every backend URL is this base plus its path.
 * Point it at another server by changing it here.
 */
public final class Api {
    public static final String BASE_URL = "http://localhost:8080/";

    private Api() {
    }
}
