/*
 * Runs a once-a-day reward spin. On open it reads the user id, level and last spin date from the
 * "SLife" preferences. The button sends FREE users to an upgrade dialog, and lets other users spin
 * if today's date isn't stored. spinWheel turns the view to a random slot, and when the animation
 * ends sendPointsToServer posts that slot's points. Only a successful response records today's
 * date and shows an ad.
 */
package com.albevan.earntaka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SpinActivity extends AppCompatActivity {
    View spinView;
    Button spinButton;
    /**
     * Reward per wheel slot; its length also sets the slice angle in spinWheel, 360 / 6 = 60
     * degrees.
     */
    int[] points = {10, 20, 30, 40, 50, 100};
    SharedPreferences sharedPreferences;
    String userId, userLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        Window window = getWindow();
        int color = Color.parseColor("#1E4D22");
        window.setStatusBarColor(color);

        //Start.io sdk
        StartAppSDK.init(this, "YOUR_STARTIO_APP_ID", true);

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");
        // A missing level defaults to "FREE", so a user with no stored level gets the upgrade
        // dialog instead of a spin.
        userLevel = sharedPreferences.getString("level", "FREE");


        spinButton = findViewById(R.id.spinButton);
        spinView = findViewById(R.id.spinView);
        spinButton.setBackgroundResource(R.drawable.button_background);


        // Already Spin
        if (hasSpunToday()) {
            spinButton.setEnabled(false);
            spinButton.setText("Already Spin Today");
        }


        spinButton.setOnClickListener(v -> {

            // Level is tested before the date, so a FREE user sees the upgrade dialog whatever
            // date is stored.
            if (userLevel.equalsIgnoreCase("FREE")) {
                showUpgradeDialog();
            } else if (!hasSpunToday()) {
                spinWheel();
            } else {
                Toast.makeText(SpinActivity.this, "You already spun today!", Toast.LENGTH_SHORT).show();
            }
        });

        //back
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> onBackPressed());


    }


    //Date Check
    private boolean hasSpunToday() {
        String lastDate = sharedPreferences.getString("lastSpinDate", "");
        // Dates are compared as yyyyMMdd strings in the device's default locale and time zone, so
        // a new spin opens when the local calendar day changes.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        return lastDate.equals(today);
    }

    private void saveSpinDate() {
        // Called only from the server success callback, so a failed upload stores no date.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        sharedPreferences.edit().putString("lastSpinDate", today).apply();
    }


    //spin
    private void spinWheel() {
        Random random = new Random();
        int randIndex = random.nextInt(points.length);
        // 1800 degrees is five full turns, plus 60 degrees per index; randIndex 3 gives 60 * 3 +
        // 1800 = 1980 degrees.
        int degree = 360 / points.length * randIndex + 1800;

        RotateAnimation rotate = new RotateAnimation(0, degree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        // Keeps the wheel at its final angle after the 3-second animation instead of snapping back
        // to zero.
        rotate.setFillAfter(true);
        spinView.startAnimation(rotate);

        // finally points
        int earned = points[randIndex];
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disables the button for the spin so a second tap can't start another animation
                // and upload.
                spinButton.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Toast.makeText(SpinActivity.this,
                        "You won " + earned + " points!", Toast.LENGTH_SHORT).show();

                // Points are posted only after the animation ends, following the local "You won"
                // toast.
                sendPointsToServer(earned);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }


    // send points to server

    private void sendPointsToServer(int earnedPoints) {
        String url = Api.BASE_URL + "userapps/ads/spin_reward.php";

        StringRequest req = new StringRequest(Request.Method.POST, url,
                response -> {
                    saveSpinDate();
                    Toast.makeText(SpinActivity.this, "Saved to server!", Toast.LENGTH_SHORT).show();
                    showAd();

                },
                error -> {
                    // On failure the button is re-enabled and no date is saved, so the next tap
                    // spins again with a new random result.
                    spinButton.setEnabled(true);
                    Toast.makeText(SpinActivity.this, "Server error!", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("points", String.valueOf(earnedPoints));
                return map;
            }
        };

        Api.queue(this).add(req);
    }

    //show ad
    private void showAd() {
        StartAppAd.showAd(this);
    }


    private void showUpgradeDialog() {

       AlertDialog.Builder builder = new AlertDialog.Builder(SpinActivity.this);

        // Inflated with a null parent because the dialog supplies its own window; both buttons are
        // looked up in this view, not the activity layout.
        View view = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        builder.setView(view);

        AlertDialog alert = builder.create();

        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnUpgrade = view.findViewById(R.id.btnUpgrade);

        btnCancel.setOnClickListener(v1 -> alert.dismiss());

        btnUpgrade.setOnClickListener(v1 -> {
            // userLevel was read once in onCreate, so an upgrade made on the level screen only
            // takes effect here when this activity is created again.
            startActivity(new Intent(SpinActivity.this, LevelActivity.class));
            alert.dismiss();
        });

        alert.show();
    }
}
