package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Spinner;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTest {

    static Activity openLoaded() throws Exception {
        logIn("01711111111", "rahim123");
        Activity withdraw = open(R.id.btn_Withdraw);
        Field min = WithdrawActivity.class.getDeclaredField("minWithdrawAmount");
        min.setAccessible(true);
        waitUntil(() -> min.getFloat(withdraw) == 50f);
        return withdraw;
    }

    static void request(Activity withdraw, String amount, String phone) {
        type(withdraw, R.id.etAmount, amount);
        type(withdraw, R.id.etPhoneNumber, phone);
        withdraw.findViewById(R.id.btnWithdraw).performClick();
    }

    @Test
    public void aWithdrawalIsRecordedOnTheBackend() throws Exception {
        Activity withdraw = openLoaded();
        Spinner provider = withdraw.findViewById(R.id.spinnerProvider);
        assertEquals(3, provider.getCount());
        ImageView icon = provider.getAdapter().getView(1, null, provider).findViewById(R.id.spinnerIcon);
        Drawable nagad = icon.getDrawable();
        assertTrue(nagad instanceof BitmapDrawable);
        provider.setSelection(1);

        request(withdraw, "60", "01711111111");
        waitUntil(() -> text(withdraw, R.id.tvStatus).equals("উইথড্র অনুরোধ গ্রহণ করা হয়েছে"));
        assertEquals(440.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
        assertTrue(backend("history/get_history.php?user=1001").contains("Withdraw to Nagad 01711111111"));
    }

    @Test
    public void badRequestsAreRefused() throws Exception {
        Activity withdraw = openLoaded();
        String[][] cases = {{"", "01711111111", "সব ঘর পূরণ করুন"}, {"abc", "01711111111", "টাকার পরিমাণ সঠিক নয়"},
                {"20", "01711111111", "ন্যূনতম 50.0 টাকা উইথড্র করতে হবে"}, {"60", "02711111111", "ফোন নাম্বার সঠিক নয়"}};
        for (String[] c : cases) {
            request(withdraw, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        request(withdraw, "600", "01711111111");
        waitUntil(() -> text(withdraw, R.id.tvStatus).equals("উইথড্র ব্যর্থ: Insufficient balance"));
        assertEquals(500.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
    }
}
