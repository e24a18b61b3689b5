/*
 * Checks the daily check-in screen. A first check-in stores today's date, shows the earned message
 * and marks today's cell in the week grid, and the backend adds 10 points; a second tap only
 * reports that today is done. The other test checks in on the backend first, so the screen's
 * request gets an error and the points stay unchanged.
 */
package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class CheckInTest extends AppTest {

    /** The Snackbar shown last; one that was showing leaves first. */
    static String snackbar(Activity screen) {
        // Waiting half a second lets a Snackbar that was already showing leave, so the lookup
        // finds the newest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return text(screen, com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void checkInIsCreditedOnceAndTodayIsMarked() throws Exception {
        logIn("01711111111", "rahim123");
        Activity checkIn = open(R.id.dailybonous);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        checkIn.findViewById(R.id.btnCheckin).performClick();
        waitUntil(() -> today.equals(prefs("SLife").getString("last_checkin", "")));
        assertEquals("🎉 You earned 10 coins!", snackbar(checkIn));
        assertEquals("Last Checked in: " + today, text(checkIn, R.id.tvLastCheckin));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
        // zero-based grid cell; for example, Wednesday is 4, which maps to cell 3.
        int position = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("✅", ((GridView) checkIn.findViewById(R.id.gridCheckin)).getAdapter().getItem(position));
        // The seed's 2500 points plus the 10 earned gives 2510.
        assertEquals(2510, user("01711111111", "rahim123").getInt("points"));

        checkIn.findViewById(R.id.btnCheckin).performClick();
        assertEquals("✅ Already checked in today!", snackbar(checkIn));
    }

    @Test
    public void backendRefusesASecondCheckInTheSameDay() throws Exception {
        logIn("01711111111", "rahim123");
        // Checking in straight on the backend adds today's 10 points before the screen tries,
        // which is why the total is still 2510 below.
        backend("checkin.php?user_id=1001");
        Activity checkIn = open(R.id.dailybonous);

        checkIn.findViewById(R.id.btnCheckin).performClick();
        waitUntil(() -> checkIn.findViewById(R.id.btnCheckin).isEnabled());
        assertEquals("❌ Server Error!", snackbar(checkIn));
        assertEquals(2510, user("01711111111", "rahim123").getInt("points"));
    }
}
