package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

public class ProfileTest extends AppTest {

    static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void profileShowsTheUserCopiesTheCodeAndLogsOut() throws Exception {
        logIn("01711111111", "rahim123");
        Activity profile = open(R.id.profileIcon);

        assertEquals("Rahim Uddin", text(profile, R.id.userName));
        assertEquals("Your ID: 1001", text(profile, R.id.userId));
        assertEquals("My Level: FREE", text(profile, R.id.accountLevel));
        assertEquals("Registration Date: 2025-01-10", text(profile, R.id.regi_date));
        profile.findViewById(R.id.copyReferral).performClick();
        assertEquals("RAHIM1001", clipboard(profile));

        profile.findViewById(R.id.logoutButton).performClick();
        assertTrue(prefs("SLife").getAll().isEmpty());
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void referScreenShowsCodeCountAndEarnings() throws Exception {
        logIn("01711111111", "rahim123");
        Activity refer = open(R.id.btnRefer);

        assertEquals("RAHIM1001", text(refer, R.id.tvReferCode));
        assertEquals("3", text(refer, R.id.totalRefer));
        assertEquals("৳ 15", text(refer, R.id.totalEarn));
        refer.findViewById(R.id.btnCopyReferCode).performClick();
        assertEquals("RAHIM1001", clipboard(refer));
    }
}
