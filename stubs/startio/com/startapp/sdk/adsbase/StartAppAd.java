// Stand-in for the Start.io ad SDK (not served by the package registries): it has no ads to give,
// so every load fails and nothing is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    public boolean showAd() {
        return false;
    }

    public static void showAd(Context context) {
    }
}
