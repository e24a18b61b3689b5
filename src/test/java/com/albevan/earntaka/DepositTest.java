/*
 * Checks the deposit screen against the transactions stored on the backend. Once the payment
 * numbers load, an unused transaction id opens the received screen with its amount, is marked
 * used, and credits the balance. An id that is already used or unknown gets its own refusal, and
 * an id marked used behind the screen's back gets an update error with no credit.
 */
package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DepositTest extends AppTest {

    static Activity openLoaded() throws Exception {
        logIn("01711111111", "rahim123");
        Activity deposit = open(R.id.btn_deposit);
        // Loading counts as done once the progress bar is gone and the first payment number has
        // text.
        waitUntil(() -> deposit.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && text(deposit, R.id.bkashNum).length() > 0);
        return deposit;
    }

    static void submit(Activity deposit, String txnId) {
        type(deposit, R.id.ed_text_id, txnId);
        deposit.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void anUnusedTransactionIdIsMarkedUsedAndCredited() throws Exception {
        Activity deposit = openLoaded();
        assertEquals("01700000001", text(deposit, R.id.bkashNum));
        deposit.findViewById(R.id.nagadCopy).performClick();
        assertEquals("01700000002", ProfileTest.clipboard(deposit));

        submit(deposit, "TXN1001");
        submit(deposit, "TXN1001");
        assertEquals("This transaction ID has already been used.", ShadowToast.getTextOfLatestToast());
        // The received screen starts only after the backend answers, so the test waits for it
        // before taking the intent.
        waitUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Intent received = shadowOf(deposit).getNextStartedActivity();
        assertEquals("500", received.getStringExtra("amount"));
        assertTrue(text(started(deposit, received), R.id.tv_amount).contains("500"));

        // The seed balance of 500 plus the 500 deposit gives 1000.
        waitUntil(() -> user("01711111111", "rahim123").getDouble("balance") == 1000.0);
        assertTrue(backend("sms_load.php").contains("\"txn_id\":\"TXN1001\",\"amount\":\"500\",\"status\":\"Already used\""));
    }

    @Test
    public void usedAndUnknownTransactionIdsAreRefused() throws Exception {
        Activity deposit = openLoaded();
        submit(deposit, "TXN1002");
        assertEquals("This transaction ID has already been used.", ShadowToast.getTextOfLatestToast());
        submit(deposit, "TXN9999");
        assertEquals("Invalid transaction ID", ShadowToast.getTextOfLatestToast());

        // Marks TXN1001 used directly on the backend, so the screen's submit then fails with the
        // update error and starts nothing.
        backend("sms_update.php?id=1&txn_id=TXN1001&status=Already+used");
        submit(deposit, "TXN1001");
        waitUntil(() -> "Data update error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(deposit).getNextStartedActivity());
        // The balance stays at the seed's 500 because no deposit was credited.
        assertEquals(500.0, user("01711111111", "rahim123").getDouble("balance"), 0.001);
    }
}
