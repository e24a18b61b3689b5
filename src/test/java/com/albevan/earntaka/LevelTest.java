package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LevelTest extends AppTest {

    /** A FREE user's spin opens the upgrade dialog, whose Upgrade opens the level screen. */
    static Activity levelFromSpin(String mobile, String password) throws Exception {
        logIn(mobile, password);
        Activity spin = open(R.id.spinBtn);
        spin.findViewById(R.id.spinButton).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.btnUpgrade).performClick();
        return started(spin);
    }

    @Test
    public void upgradeChargesTheBalanceAndStoresTheLevel() throws Exception {
        Activity level = levelFromSpin("01711111111", "rahim123");
        View upgrade = level.findViewById(R.id.btnLevel2);
        tapTwice(upgrade);
        waitUntil(() -> "Level2".equals(prefs("SLife").getString("level", "")));
        assertEquals("Your level is now Level2", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        waitUntil(upgrade::isEnabled);
        assertEquals(300.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
        assertEquals("Level2", backend("ads/get_user_level.php?user=1001"));
    }

    @Test
    public void upgradeIsRefusedWhenTheBalanceIsShort() throws Exception {
        logIn("01711111111", "rahim123");
        backend("withdraw.php?user_id=1001&amount=450&provider=Bkash&phone_number=01711111111");
        Activity level = levelFromSpin("01711111111", "rahim123");
        level.findViewById(R.id.btnLevel1).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Insufficient"));
        assertEquals("FREE", prefs("SLife").getString("level", ""));
        assertEquals(50.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
    }
}
