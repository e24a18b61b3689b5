/*
 * Acts as the home screen. With no non-empty "id" in the "SLife" preferences, it starts the login
 * screen and closes itself before any layout is set. Otherwise each control on the home layout is
 * wired to start its own screen.
 */
package com.albevan.earntaka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        if (sharedPreferences.getString("id", "").isEmpty()) {
            startActivity(new Intent(this, Login_Activity.class));
            finish();
            // Returning here matters: no layout is set yet, so the findViewById calls below would
            // return null.
            return;
        }

        setContentView(R.layout.activity_main);
        open(R.id.profileIcon, Profile_Activity.class);
        open(R.id.btnRefer, Reffer_Earn.class);
        open(R.id.Settings, SettingsActivity.class);
        open(R.id.btnEarn, ADS_Activity.class);
        open(R.id.covert_balance, Convert_Balance.class);
        open(R.id.dailybonous, DailyCheckInActivity.class);
        open(R.id.btn_deposit, DipositActivity.class);
        open(R.id.drive_pack, Drive_Packs.class);
        open(R.id.history, HistoryActivity.class);
        open(R.id.btn_daily_task, QuizActivity.class);
        open(R.id.spinBtn, SpinActivity.class);
        open(R.id.video_btn, Video_Activity.class);
        open(R.id.btn_Withdraw, WithdrawActivity.class);
    }

    private void open(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
