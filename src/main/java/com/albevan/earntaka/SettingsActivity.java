/*
 * Lets the user switch dark mode and a notification flag on or off, and keeps both as booleans in
 * the private "settings" preferences. onCreate first applies the stored theme, then loads both
 * switches from storage, and only then attaches the listeners. Each toggle writes its new value
 * back through savePreference. When nothing has been saved yet, dark mode defaults to off and
 * notifications default to on.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

public class SettingsActivity extends AppCompatActivity {


    private SwitchCompat themeSwitch, notificationSwitch;
    ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // থিম চেক করে ডিফল্ট এনাইট মোড সেট করা হচ্ছে
        if (isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Window window = getWindow();
        int greenColor = Color.parseColor("#1E4D22");
        window.setStatusBarColor(greenColor);
        // UI কিছু ভ্যারিয়েবল ইনিশিয়ালাইজ
        themeSwitch = findViewById(R.id.themeSwitch);
        notificationSwitch = findViewById(R.id.notificationSwitch);
        backButton = findViewById(R.id.backButton);

        // ডার্ক মোড এবং নোটিফিকেশন স্টেট লোড
        themeSwitch.setChecked(isDarkMode());
        notificationSwitch.setChecked(isNotificationEnabled());

        // ব্যাক বাটনে ক্লিক করলে পূর্বের পেজ এ ফিরে যাবে
        backButton.setOnClickListener(v -> onBackPressed());

        // থিম পরিবর্তন হ্যান্ডেলার
        themeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changing the default night mode applies app-wide and can recreate running AppCompat
            // activities, including this one. The choice is then saved so that the next onCreate
            // restores it.
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            savePreference("dark_mode", isChecked);
        });

        // নোটিফিকেশন হ্যান্ডেলার
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the flag is stored and a toast confirms the change; nothing else in this class
            // acts on the value.
            savePreference("notifications_enabled", isChecked);
            Toast.makeText(SettingsActivity.this, isChecked ? "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" : "\u09a8\u09cb\u099f\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
        });

    }

    // ডার্ক মোড স্টেট চেক
    private boolean isDarkMode() {
        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        return preferences.getBoolean("dark_mode", false);
    }

    // নোটিফিকেশন স্টেট চেক
    private boolean isNotificationEnabled() {
        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        return preferences.getBoolean("notifications_enabled", true);
    }

    // প্রেফারেন্স সংরক্ষণ করা হচ্ছে
    private void savePreference(String key, boolean value) {
        // apply writes to disk in the background and returns at once, but a later read through
        // getSharedPreferences already sees the new value from memory.
        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
