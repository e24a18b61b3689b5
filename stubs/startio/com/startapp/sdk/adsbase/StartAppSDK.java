// Stand-in for the Start.io ad SDK (not served by the package registries): only what the app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
