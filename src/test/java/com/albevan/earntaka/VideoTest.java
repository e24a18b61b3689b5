package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends AppTest {

    @Test
    public void theFirstVideoPlaysAndATapPlaysAnother() throws Exception {
        logIn("01711111111", "rahim123");
        Activity videos = open(R.id.video_btn);
        RecyclerView list = videos.findViewById(R.id.videoRecyclerView);
        WebView player = videos.findViewById(R.id.webView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("https://www.youtube.com/embed/demoVideo01", shadowOf(player).getLastLoadedUrl());

        View second = row(list, 1);
        assertEquals("How to withdraw", text(second, R.id.title));
        second.performClick();
        assertEquals("https://www.youtube.com/embed/demoVideo02", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsTheShimmerAndAToast() throws Exception {
        logIn("01711111111", "rahim123");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity videos = open(R.id.video_btn);

        assertEquals(View.VISIBLE, videos.findViewById(R.id.shimmerLayout).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.videoRecyclerView).getVisibility());
        assertEquals("ইন্টারনেট কানেকশন নেই", ShadowToast.getTextOfLatestToast());
    }
}
