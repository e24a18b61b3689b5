package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpinTest extends AppTest {

    @Test
    public void aLevelUserSpinsOnceADayAndThePointsAreCredited() throws Exception {
        logIn("01822222222", "karim123");
        Activity spin = open(R.id.spinBtn);
        spin.findViewById(R.id.spinButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(() -> "Saved to server!".equals(ShadowToast.getTextOfLatestToast()));

        int won = user("01822222222", "karim123").getInt("points") - 300;
        assertTrue(Arrays.asList(10, 20, 30, 40, 50, 100).contains(won));
        Button again = open(R.id.spinBtn).findViewById(R.id.spinButton);
        assertFalse(again.isEnabled());
        assertEquals("Already Spin Today", again.getText().toString());
    }

    @Test
    public void aSpinThatCannotBeSavedLeavesTheDaysSpin() throws Exception {
        logIn("01822222222", "karim123");
        Activity spin = open(R.id.spinBtn);
        backend.stop(0);
        spin.findViewById(R.id.spinButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(() -> "Server error!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(spin.findViewById(R.id.spinButton).isEnabled());
        assertEquals("", prefs("SLife").getString("lastSpinDate", ""));
    }
}
