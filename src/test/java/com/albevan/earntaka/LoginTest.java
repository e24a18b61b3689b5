package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void launcherSendsNewUserToLoginAndLoginStoresTheUser() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Activity login = started(main);
        assertTrue(login instanceof Login_Activity);

        type(login, R.id.etMobile, "01711111111");
        type(login, R.id.etPassword, "rahim123");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);

        assertEquals("1001", prefs("SLife").getString("id", ""));
        assertEquals("RAHIM1001", prefs("SLife").getString("Your_refer", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.etMobile, "01711111111");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("সব ঘর পূরণ করুন", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs("SLife").getString("id", ""));
    }
}
