/*
 * Checks the ads screen against the seeded backend. A fresh ad shows zero of five watches. Tapping
 * it opens a reward dialog whose Open button launches the ad link and closes the dialog, and the
 * balance is credited after a delay. A second test stores five watches for today and expects that
 * ad to show as claimed and disabled.
 */
package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsTest extends AppTest {

    @Test
    public void watchingAnAdOpensTheLinkCountsTheClickAndCreditsTheReward() throws Exception {
        logIn("01711111111", "rahim123");
        Activity ads = open(R.id.btnEarn);
        LinearLayout container = ads.findViewById(R.id.containerLayout);
        // The seed data holds two ads, so the screen is ready once both rows are in the container.
        waitUntil(() -> container.getChildCount() == 2);
        View first = container.getChildAt(0);
        assertEquals("Show Ad 1 - Sponsor one", text(first, R.id.tvAdTitle));
        assertEquals("Watched: 0/5", text(first, R.id.tvAdDesc));

        first.findViewById(R.id.btnEarn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("10 টাকা আয় করতে চাইলে Open এ ক্লিক করুন ও বিজ্ঞাপন দেখুন", text(reward.getWindow().getDecorView(), R.id.reward_message));
        reward.findViewById(R.id.btn_open).performClick();

        Intent link = shadowOf(ads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/ad/1", link.getDataString());
        assertFalse(reward.isShowing());

        // Advances the main looper's clock by five seconds, so work posted with up to that delay
        // runs without the test really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> "Balance updated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The seed balance of 500 plus the 10 offered in the dialog gives 510.
        assertEquals(510.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
    }

    @Test
    public void anAdWatchedFiveTimesTodayIsClaimed() throws Exception {
        logIn("01711111111", "rahim123");
        // The count is stored under ad_2_ plus today's date as yyyyMMdd, so the five watches apply
        // to today only.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        prefs("click_data").edit().putInt("ad_2_" + today, 5).commit();
        Activity ads = open(R.id.btnEarn);
        LinearLayout container = ads.findViewById(R.id.containerLayout);
        waitUntil(() -> container.getChildCount() == 2);

        View second = container.getChildAt(1);
        assertEquals("Watched: 5/5", text(second, R.id.tvAdDesc));
        assertEquals("Claimed", text(second, R.id.btnEarn));
        assertFalse(second.findViewById(R.id.btnEarn).isEnabled());
    }
}
