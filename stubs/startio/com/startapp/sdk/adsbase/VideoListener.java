// Stand-in for the Start.io ad SDK (not served by the package registries): told when a rewarded video ends.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
