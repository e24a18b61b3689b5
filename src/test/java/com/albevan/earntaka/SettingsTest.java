package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;

public class SettingsTest extends AppTest {

    @Test
    public void switchesAreKeptAndDarkModeIsApplied() throws Exception {
        logIn("01711111111", "rahim123");
        Activity settings = open(R.id.Settings);
        SwitchCompat theme = settings.findViewById(R.id.themeSwitch);
        SwitchCompat notifications = settings.findViewById(R.id.notificationSwitch);
        assertFalse(theme.isChecked());
        assertTrue(notifications.isChecked());

        notifications.performClick();
        assertFalse(prefs("settings").getBoolean("notifications_enabled", true));
        theme.performClick();
        assertTrue(prefs("settings").getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
