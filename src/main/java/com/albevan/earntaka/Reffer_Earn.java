/*
 * Shows the user's referral figures and lets them copy their own referral code. The figures are
 * read once in onCreate from the private "SLife" preferences under "Your_refer", "my_refer" and
 * "refer_balance". The screen only reads these values and never writes them back, so it shows
 * whatever was saved when it was created.
 */
package com.albevan.earntaka;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Reffer_Earn extends AppCompatActivity {
    TextView totalEarn,tvReferCode,btnCopyReferCode,totalRefer;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_earn);
        Window window = getWindow();
        int greenColor = Color.parseColor("#1E4D22");
        window.setStatusBarColor(greenColor);
        totalEarn = findViewById(R.id.totalEarn);
        tvReferCode = findViewById(R.id.tvReferCode);
        btnCopyReferCode = findViewById(R.id.btnCopyReferCode);
        totalRefer = findViewById(R.id.totalRefer);

        // All three values are read as strings. When the count or balance key is missing, "N/A" is
        // shown, so the balance line reads "৳ N/A" instead of failing.
        SharedPreferences sharedPreferences = getSharedPreferences("SLife", Context.MODE_PRIVATE);
        // SharedPreferences থেকে রেফার কোড, রেফার সংখ্যা ও রেফার ব্যালেন্স আনা
        String Your_refer = sharedPreferences.getString("Your_refer", "");
        String my_refer = sharedPreferences.getString("my_refer", "N/A");
        String refer_balance = sharedPreferences.getString("refer_balance", "N/A"); // string ভ্যালু

        totalRefer.setText(my_refer);
        totalEarn.setText("৳ "+refer_balance);
        tvReferCode.setText(Your_refer);

        // The lambda captures the code read at creation, so the copied text always matches what is
        // on screen, even if the stored preference changes later.
        btnCopyReferCode.setOnClickListener(v -> {
            copyToClipboard("Refer Code",Your_refer);
        });
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            // ব্যাক বাটনে ক্লিক করলে পূর্বের পেজে ফিরে যাবে
            onBackPressed();
        });

    }
    /**
     * Puts the text on the system clipboard as a plain-text clip, replacing any earlier clip, then
     * shows a short toast that begins with the given label.
     */
    private void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, label + " \u09b0\u09c7\u09ab\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands off unchanged to the default back handling, which the back button's listener also
     * calls.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
