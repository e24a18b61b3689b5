/*
 * Runs a once-a-day check-in. A button posts the user id to the server, and on success today's
 * date is stored under last_checkin and the current weekday's cell in a seven-cell grid shows a
 * check mark. The daily limit here compares that stored date with today's yyyy-MM-dd string, so it
 * is kept per device and resets at local midnight. The grid is rebuilt from Day 1 to Day 7 labels
 * on each launch, and only today's cell can ever be marked.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class DailyCheckInActivity extends AppCompatActivity {

    private Button btnCheckin;
    private TextView tvLastCheckin;
    private GridView gridCheckin;
    private ProgressBar progressBar;
    /**
     * The adapter holds this same list, so changing an entry and calling notifyDataSetChanged
     * refreshes the grid.
     */
    private ArrayList<String> weeklyCheckins = new ArrayList<>();
    private CheckinGridAdapter adapter;
    private String userId;
    private final String CHECKIN_URL = Api.BASE_URL + "userapps/checkin.php";
    ImageView backButton;

    SharedPreferences sharedPreferences;
    private LottieAnimationView lottieSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_in);

        //--------------------statusBarColor--------------------//
        Window window = DailyCheckInActivity.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        tvLastCheckin = findViewById(R.id.tvLastCheckin);
        gridCheckin = findViewById(R.id.gridCheckin);
        btnCheckin = findViewById(R.id.btnCheckin);
        progressBar = findViewById(R.id.progressBar);
        lottieSuccess = findViewById(R.id.lottieSuccess);

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);

        //-----------backButton------------//
        backButton = findViewById(R.id.backButton);

        userId = sharedPreferences.getString("id", "");

        // Both calls read the preferences loaded above. loadWeeklyGrid also creates the adapter,
        // which updateGrid needs before any check-in can succeed.
        fetchLastCheckin();
        loadWeeklyGrid();

        btnCheckin.setOnClickListener(v -> {
            String today = getTodayDate();
            String lastDate = sharedPreferences.getString("last_checkin", "");

            // This is a plain string comparison with the date saved after the last successful
            // check-in.
            if (today.equals(lastDate)) {
                Snackbar.make(findViewById(R.id.mainLayout), "✅ Already checked in today!", Snackbar.LENGTH_SHORT)
                        .setBackgroundTint(Color.parseColor("#2196F3"))
                        .setTextColor(Color.WHITE)
                        .show();
            } else {
                doCheckin();
            }
        });

        // backButton
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    private void doCheckin() {
        progressBar.setVisibility(View.VISIBLE);
        // The button stays disabled while the request is in flight, which blocks duplicate taps.
        // Every response path, including the error callback, turns it back on.
        btnCheckin.setEnabled(false);

        StringRequest request = new StringRequest(Request.Method.POST, CHECKIN_URL, response -> {
            progressBar.setVisibility(View.GONE);
            btnCheckin.setEnabled(true);

            try {
                JSONObject obj = new JSONObject(response);
                // A reply without a success key throws here and shows the Unexpected Error message
                // instead.
                if (obj.getBoolean("success")) {
                    String today = getTodayDate();
                    // The date is saved only after the server reports success, so a failed request
                    // can be retried the same day.
                    sharedPreferences.edit().putString("last_checkin", today).apply();

                    tvLastCheckin.setText("Last Checked in: " + today);
                    updateGrid(today);

                    // ✅ Lottie Animation Show
                    lottieSuccess.setVisibility(View.VISIBLE);
                    lottieSuccess.playAnimation(); // Animation চালু
                    // The coin amount in the message below is fixed text; the response itself is
                    // only logged.
                    Log.d("CHECKIN_RESPONSE", response);

                    // ✅ Success Snackbar
                    Snackbar.make(findViewById(R.id.mainLayout), "🎉 You earned 10 coins!", Snackbar.LENGTH_LONG)
                            .setBackgroundTint(Color.parseColor("#4CAF50"))
                            .setTextColor(Color.WHITE)
                            .show();
                } else {
                    // ❌ Server Error Snackbar
                    Snackbar.make(findViewById(R.id.mainLayout), "❌ Server Error!", Snackbar.LENGTH_LONG)
                            .setBackgroundTint(Color.RED)
                            .setTextColor(Color.WHITE)
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // ⚠️ Unexpected Error
                Snackbar.make(findViewById(R.id.mainLayout), "⚠️ Unexpected Error", Snackbar.LENGTH_SHORT)
                        .setBackgroundTint(Color.RED)
                        .show();
            }

        }, error -> {
            progressBar.setVisibility(View.GONE);
            btnCheckin.setEnabled(true);
            // 🚫 Network Error Snackbar
            Snackbar.make(findViewById(R.id.mainLayout), "🚫 Network Error", Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(Color.RED)
                    .show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
        };

        RequestQueue queue = Api.queue(this);
        queue.add(request);
    }
    private void fetchLastCheckin() {
        // N/A is shown until the first successful check-in stores a date.
        String date = sharedPreferences.getString("last_checkin", "N/A");
        tvLastCheckin.setText("Last Checked in: " + date);
    }

    private void loadWeeklyGrid() {
        // Clearing first keeps the list at exactly seven cells if this runs again.
        weeklyCheckins.clear();
        for (int i = 0; i < 7; i++) {
            weeklyCheckins.add("Day " + (i + 1));
        }

        adapter = new CheckinGridAdapter(this, weeklyCheckins);
        gridCheckin.setAdapter(adapter);

        String today = getTodayDate();
        String lastDate = sharedPreferences.getString("last_checkin", "");
        if (lastDate.equals(today)) {
            updateGrid(today);
        }
    }

    private void updateGrid(String today) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so position runs from 0 to 6. For
        // example, Wednesday is 4, which gives cell 3, labelled Day 4. The position comes from the
        // current clock, not from the argument.
        int position = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (position >= 0 && position < 7) {
            weeklyCheckins.set(position, "✅");
            adapter.notifyDataSetChanged();
        }
    }

    private String getTodayDate() {
        // The stored date and every comparison use this same pattern and locale, so equal days
        // always produce equal strings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

}
