package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

    @Test
    public void loggedInLauncherOpensEveryScreen() throws Exception {
        logIn("01711111111", "rahim123");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());

        Object[][] screens = {
                {R.id.profileIcon, Profile_Activity.class}, {R.id.btnRefer, Reffer_Earn.class},
                {R.id.Settings, SettingsActivity.class}, {R.id.btnEarn, ADS_Activity.class},
                {R.id.covert_balance, Convert_Balance.class}, {R.id.dailybonous, DailyCheckInActivity.class},
                {R.id.btn_deposit, DipositActivity.class}, {R.id.drive_pack, Drive_Packs.class},
                {R.id.history, HistoryActivity.class}, {R.id.btn_daily_task, QuizActivity.class},
                {R.id.spinBtn, SpinActivity.class}, {R.id.video_btn, Video_Activity.class},
                {R.id.btn_Withdraw, WithdrawActivity.class}};
        for (Object[] screen : screens) {
            main.findViewById((int) screen[0]).performClick();
            assertEquals(((Class<?>) screen[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
