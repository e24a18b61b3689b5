/*
 * Shows the signed-in user's profile from the "SLife" SharedPreferences file and lets the user
 * copy the referral code or log out. onCreate reads each stored value once, using a default when
 * the key is absent, and writes it into a labelled TextView. The copy button passes the
 * "Your_refer" value to copyToClipboard. Logout clears the whole preferences file before starting
 * Login_Activity in a fresh task.
 */
package com.albevan.earntaka;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Profile_Activity extends AppCompatActivity {
    /**
     * These labels are filled once in onCreate and are not refreshed if the preferences change
     * while the screen is open.
     */
    TextView userName, userId, mobileNumber, referrals, accountLevel, referralCode, id_status, regi_date;
    ImageView copyReferral;
    Button logoutButton;
    ImageView backButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        getWindow().setStatusBarColor(Color.parseColor("#1E4D22"));

        userName = findViewById(R.id.userName);
        userId = findViewById(R.id.userId);
        mobileNumber = findViewById(R.id.mobileNumber);
        referrals = findViewById(R.id.referrals);
        accountLevel = findViewById(R.id.accountLevel);
        referralCode = findViewById(R.id.referralCode);
        copyReferral = findViewById(R.id.copyReferral);
        logoutButton = findViewById(R.id.logoutButton);
        id_status = findViewById(R.id.accountStatus);
        regi_date = findViewById(R.id.regi_date);
        backButton = findViewById(R.id.backButton);

        // Initialize SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);

// Fetch user details from SharedPreferences
        String name = sharedPreferences.getString("name", "N/A");
        // Missing keys fall back to "N/A" for name, mobile, id and my_refer. Level, registration
        // date, status and Your_refer fall back to an empty string instead, so those labels then
        // show only their prefix.
        String mobile = sharedPreferences.getString("mobile", "N/A");
        String id = sharedPreferences.getString("id", "N/A");
        String account_level = sharedPreferences.getString("level", "");
        String registration_date = sharedPreferences.getString("registration_date", "");
        String status = sharedPreferences.getString("status", "");
        String reffer = sharedPreferences.getString("my_refer", "N/A");
        // The copy listener below captures yourrefer, so the clipboard receives the value read
        // here.
        String yourrefer = sharedPreferences.getString("Your_refer", "");

        // Populate TextViews with user details
        userName.setText(name);
        userId.setText("Your ID: " + id);
        mobileNumber.setText("Mobile: " + mobile);
        referrals.setText("My Refer: " + reffer);
        accountLevel.setText("My Level: " + account_level);
        regi_date.setText("Registration Date: " + registration_date);
        id_status.setText("Registration Status: " + status);
        referralCode.setText("Reffer Code: " + yourrefer );




        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // Go back to the previous screen
            }
        });

        // Set onClick listener for the "Copy Referral" button
        copyReferral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy the referral code to the clipboard
                copyToClipboard("Refer Code", yourrefer);

            }
        });

        // Set onClick listener for the "Logout" button
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear SharedPreferences
                SharedPreferences sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
                // clear removes every key in "SLife", including the id, level and quiz_played_date
                // values that QuizActivity reads. apply writes to disk asynchronously.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear(); // Clear all preferences
                editor.apply(); // Apply changes

                // Redirect to the login screen
                Intent intent = new Intent(Profile_Activity.this, Login_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // Clear activity stack
                // Because the task is cleared, Back from the login screen cannot return to this
                // profile.
                startActivity(intent);

                // Close this screen
                finish();
            }
        });
    }



    // Utility function to copy text to clipboard
    private void copyToClipboard(String label, String text) {
        // Replaces the current primary clip with a plain-text clip; the label is also reused at
        // the start of the toast text.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);

        // Provide feedback to the user
        Toast.makeText(this, label + " রেফার কোড কপি করা হয়েছে।", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {

        // Keeps the default back behaviour; the back arrow set up in onCreate routes here as well.
        super.onBackPressed();

    }

}
