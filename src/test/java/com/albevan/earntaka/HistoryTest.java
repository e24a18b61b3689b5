package com.albevan.earntaka;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class HistoryTest extends AppTest {

    static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void recordsAreListedWithCreditDebitAndStatusColours() throws Exception {
        logIn("01711111111", "rahim123");
        backend("checkin.php?user_id=1001");
        backend("withdraw.php?user_id=1001&amount=60&provider=Bkash&phone_number=01711111111");
        Activity history = open(R.id.history);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        View withdraw = row(list, 0);
        assertEquals("DEBIT", text(withdraw, R.id.tvType));
        assertEquals("60.0Taka/Points", text(withdraw, R.id.tvAmount));
        assertEquals("Pending", text(withdraw, R.id.tvStatus));
        assertEquals(history.getColor(android.R.color.holo_red_dark), color(withdraw, R.id.tvType));
        assertEquals(history.getColor(android.R.color.holo_orange_dark), color(withdraw, R.id.tvStatus));
        View checkIn = row(list, 1);
        assertEquals("Daily check-in", text(checkIn, R.id.tvReason));
        assertEquals(history.getColor(android.R.color.holo_green_dark), color(checkIn, R.id.tvType));
        assertEquals(View.GONE, history.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyText() throws Exception {
        logIn("01822222222", "karim123");
        Activity history = open(R.id.history);
        waitUntil(() -> history.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.recyclerView).getVisibility());
    }
}
