package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrivePacksTest extends AppTest {

    static Activity details(String mobile, String password, int offer) throws Exception {
        logIn(mobile, password);
        Activity packs = open(R.id.drive_pack);
        RecyclerView list = packs.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, offer);
        row.performClick();
        return started(packs);
    }

    @Test
    public void aPackIsBoughtAsPendingWhenTheBalanceAllows() throws Exception {
        Activity details = details("01711111111", "rahim123", 0);
        assertEquals("10 GB", text(details, R.id.textOffer));
        assertEquals("Total Amount: ৳279", text(details, R.id.textAmount));
        assertEquals(View.VISIBLE, details.findViewById(R.id.radioSkitto).getVisibility());

        type(details, R.id.editPhone, "0171");
        details.findViewById(R.id.btnConfirm).performClick();
        assertEquals("ফোন নাম্বার সঠিক নয়", ShadowToast.getTextOfLatestToast());
        type(details, R.id.editPhone, "01711111111");
        details.findViewById(R.id.btnConfirm).performClick();
        assertEquals("একটি অপশন সিলেক্ট করুন", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.radioPrepaid).performClick();
        View confirm = details.findViewById(R.id.btnConfirm);
        tapTwice(confirm);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Thread.sleep(300);
        waitUntil(confirm::isEnabled);
        assertFalse(ShadowToast.showedToast("ব্যালেন্স অপর্যাপ্ত"));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals(221.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
        assertTrue(backend("history/get_history.php?user=1001").contains("\"status\":\"pending\""));
    }

    @Test
    public void aPackIsRefusedWhenTheBalanceIsShort() throws Exception {
        Activity details = details("01822222222", "karim123", 1);
        assertEquals(View.GONE, details.findViewById(R.id.radioSkitto).getVisibility());
        type(details, R.id.editPhone, "01822222222");
        details.findViewById(R.id.radioPostpaid).performClick();
        details.findViewById(R.id.btnConfirm).performClick();
        waitUntil(() -> "ব্যালেন্স অপর্যাপ্ত".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20.0, user("01822222222", "karim123").getDouble("balance"), 0.001);
    }
}
