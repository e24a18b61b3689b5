/*
 * Checks that points are converted on the backend and that bad input is refused. Valid input moves
 * points to the balance; empty, under-minimum and above-available amounts each get their own toast
 * and leave the points unchanged.
 */
package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConvertTest extends AppTest {

    @Test
    public void pointsAreConvertedOnTheBackend() throws Exception {
        logIn("01711111111", "rahim123");
        Activity convert = open(R.id.covert_balance);
        waitUntil(() -> text(convert, R.id.pointsTextView).equals("Points: 2500"));

        type(convert, R.id.inputPoints, "1500");
        convert.findViewById(R.id.convertButton).performClick();
        // Typing 1500 leaves 1500 of the seed's 2500 points and adds ৳10 to the seed balance of
        // 500, so 1000 points were taken for ৳10.
        waitUntil(() -> text(convert, R.id.pointsTextView).equals("Points: 1500"));
        assertEquals("৳10 added to your balance.\nNew Balance: ৳510", ShadowToast.getTextOfLatestToast());
        assertEquals(510.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
    }

    @Test
    public void emptySmallAndExcessAmountsAreRefused() throws Exception {
        logIn("01711111111", "rahim123");
        Activity convert = open(R.id.covert_balance);
        waitUntil(() -> text(convert, R.id.pointsTextView).equals("Points: 2500"));

        String[][] cases = {{"", "Enter points to convert"}, {"999", "Minimum 1000 points required"},
                {"3000", "You don't have enough points"}};
        // Each toast is checked right after the tap with no wait, since a refused input is
        // answered without a backend call.
        for (String[] c : cases) {
            type(convert, R.id.inputPoints, c[0]);
            convert.findViewById(R.id.convertButton).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2500, user("01711111111", "rahim123").getInt("points"));
    }
}
