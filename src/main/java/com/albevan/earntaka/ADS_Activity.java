/*
 * Builds a list of ad tasks from a server list and pays a reward for each task, up to five claims
 * per task per day. On launch the screen fetches a JSON array of name/link pairs and inflates one
 * row per entry. Each row's daily count is read from the click_data preferences, under a key made
 * from the row's 1-based position and today's date. Tapping Watch Ad loads a rewarded video, and
 * its outcome leads to a level lookup that sets the reward and shows a dialog offering to open the
 * row's link. Opening the link raises the local count and, five seconds later, sends the reward
 * and recreates the screen so every row is rebuilt.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADS_Activity extends AppCompatActivity {

    ImageView backButton;
    LinearLayout containerLayout;
    SharedPreferences sharedPreferences;
    String userId;
    /**
     * A new instance replaces this on every Watch Ad tap, so the load callback always shows the
     * most recently created ad.
     */
    StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        //--------------------statusBarColor--------------------//
        Window window = ADS_Activity.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        //-----------shared Preferences-----------//
        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        // Holds an empty string when no id is stored; the value is appended as-is to the level and
        // points query strings.
        userId = sharedPreferences.getString("id", "");

        //-----------backButton------------//
        backButton = findViewById(R.id.backButton);

        //-----------Start io-----------//
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        containerLayout = findViewById(R.id.containerLayout);
        // Rows appear only after the response arrives, so the container starts empty and stays
        // empty if the request fails.
        fetchLinksFromPhp();

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void fetchLinksFromPhp() {
        String url = Api.BASE_URL + "userapps/ads/links.php";
        RequestQueue queue = Api.queue(this);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // The position i + 1 becomes the row index and so the counter key. Daily
                        // counts follow list order, not names: if the server reorders entries, a
                        // row inherits the count of whatever entry held its position.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String name = obj.getString("name");
                            String link = obj.getString("link");
                            addAdView(name, link, i + 1);
                        }
                    } catch (JSONException e) {
                        // A malformed entry ends the loop here; rows added before it stay on
                        // screen and later entries are skipped.
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(this, "Error loading links", Toast.LENGTH_SHORT).show()
        );
        queue.add(request);
    }

    private void addAdView(String title, String url, int index) {
        // Passing the container with attachToRoot false gives the row the container's layout
        // params, while the row is still added explicitly at the end.
        View adView = LayoutInflater.from(this).inflate(R.layout.ad_item, containerLayout, false);

        TextView tvAdTitle = adView.findViewById(R.id.tvAdTitle);
        TextView tvAdDesc = adView.findViewById(R.id.tvAdDesc);
        Button btnEarn = adView.findViewById(R.id.btnEarn);

        // For example, index 3 gives key ad_3, stored as ad_3_ followed by today's yyyyMMdd
        // string.
        String adKey = "ad_" + index;
        int clickCount = getTodayClickCount(adKey);

        tvAdTitle.setText("Show Ad " + index + " - " + title);
        tvAdDesc.setText("Watched: " + clickCount + "/5");

        // The cap is checked only while the row is built. A capped row gets no click listener at
        // all, and the recreate after each claim is what makes a freshly reached cap take effect.
        if (clickCount >= 5) {
            btnEarn.setEnabled(false);
            btnEarn.setText("Claimed");
            btnEarn.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        } else {
            btnEarn.setText("Watch Ad");
            btnEarn.setOnClickListener(v -> {
                // Rewarded Video Ad के लिए StartAppAd विकल्प
                startAppAd = new StartAppAd(ADS_Activity.this);
                // The listener is registered before loading, so a completed video leads straight
                // to the level lookup and the reward dialog.
                startAppAd.setVideoListener(() -> {
                    // जब विज्ञापन का वीडियो पूरा हो जाए, तब रिवॉर्ड मिलेगा
                    fetchUserLevelAndReward(url, adKey);
                });

                // विज्ञापन लोड करें और दिखाएं
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // The ad is shown as soon as it has loaded, with no separate user step.
                        startAppAd.showAd();
                    }

                    // A load failure takes the same path as a completed video, so the reward
                    // dialog still appears.
                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // अगर विज्ञापन लोड नहीं हो पाता है, तो मूल रिवॉर्ड दिखाएं
                        fetchUserLevelAndReward(url, adKey);
                    }
                });
            });
        }

        containerLayout.addView(adView);
    }

    /**
     * The date is part of the key, so counts start from 0 each day, and a missing key also reads
     * as 0. SimpleDateFormat uses the device's default time zone, so the day changes at local
     * midnight.
     */
    private int getTodayClickCount(String key) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        SharedPreferences prefs = getSharedPreferences("click_data", Context.MODE_PRIVATE);
        return prefs.getInt(key + "_" + today, 0);
    }

    /**
     * Reads the current value through getTodayClickCount and stores one more, for example 2
     * becomes 3. apply() updates the in-memory preferences at once and writes to disk in the
     * background.
     */
    private void incrementClickCount(String key) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        SharedPreferences.Editor editor = getSharedPreferences("click_data", Context.MODE_PRIVATE).edit();
        int current = getTodayClickCount(key);
        editor.putInt(key + "_" + today, current + 1);
        editor.apply();
    }


    private void updatePoints(String userId, int points) {
        // The reward is sent as GET query parameters. The reply is matched by substring in a fixed
        // order (balance, then points, then Success), so a body containing both balance and points
        // shows the balance message.
        String url = Api.BASE_URL + "userapps/ads/update_points.php?user=" + userId + "&points=" + points;

        RequestQueue queue = Api.queue(this);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (response.contains("balance")) {
                        Toast.makeText(this, "Balance updated successfully!", Toast.LENGTH_LONG).show();
                    } else if (response.contains("points")) {
                        Toast.makeText(this, "Points added successfully!", Toast.LENGTH_LONG).show();
                    } else if (response.contains("Success")) {
                        Toast.makeText(this, "Reward received!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()
        );
        queue.add(request);
    }

    private void fetchUserLevelAndReward(String link, String adKey) {
        String url = Api.BASE_URL + "userapps/ads/get_user_level.php?user=" + userId;
        RequestQueue queue = Api.queue(this);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // The trimmed text is mapped to a reward: Level1 gives 5, Level2 gives 10,
                    // Level3 gives 20, and FREE or any other text gives 10. A network error also
                    // falls back to 10.
                    String userLevel = response.trim();
                    int reward;
                    switch (userLevel) {
                        case "FREE":
                            reward = 10;
                            break;
                        case "Level1":
                            reward = 5;
                            break;
                        case "Level2":
                            reward = 10;
                            break;
                        case "Level3":
                            reward = 20;
                            break;
                        default:
                            reward = 10;
                    }
                    showRewardDialog(link, adKey, reward);
                },
                error -> {
                    Toast.makeText(this, "Failed to fetch level", Toast.LENGTH_SHORT).show();
                    showRewardDialog(link, adKey, 10); // default
                }
        );
        queue.add(request);
    }

    private void showRewardDialog(String link, String adKey, int reward) {
        // Every reward this screen produces (5, 10 or 20) selects the first label; the second
        // label applies only to other values.
        String unit = (reward == 5 || reward == 10 || reward == 20) ? "টাকা" : "পয়েন্ট";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_reward, null);
        builder.setView(dialogView);

        TextView rewardMessage = dialogView.findViewById(R.id.reward_message);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnOpen = dialogView.findViewById(R.id.btn_open);

        rewardMessage.setText(reward + " " + unit + " আয় করতে চাইলে Open এ ক্লিক করুন ও বিজ্ঞাপন দেখুন");

        // The dialog is created before the listeners are set, so both button closures can dismiss
        // it.
        AlertDialog dialog = builder.create();

        btnOpen.setOnClickListener(v -> {
            // The link opens in whatever app handles ACTION_VIEW. The count is raised at this
            // moment, before any reward request is sent.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(i);
            incrementClickCount(adKey);

            // The Handler is bound to the main thread that runs this click. After 5000 ms it sends
            // the reward and recreates the activity, which refetches the links and rebuilds the
            // rows with the new counts.
            new Handler().postDelayed(() -> {
                updatePoints(userId, reward);
                recreate(); // Reload the activity to reflect changes
            }, 5000);

            // The dialog closes at once; the delayed reward task is already queued and runs
            // independently of it.
            dialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
