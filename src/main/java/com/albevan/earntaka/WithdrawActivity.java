/*
 * Runs a withdrawal screen that asks the server for a minimum amount, checks the user's amount and
 * phone number against local rules, and posts the request to the server. On creation the withdraw
 * button is disabled, and a background thread fetches the minimum. Only a successful fetch stores
 * the minimum in minWithdrawAmount and enables the button. A click validates the input, disables
 * the button again and starts a second background thread for the POST. That thread re-enables the
 * button on the UI thread whatever the outcome.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {

    private EditText etAmount, etPhoneNumber;
    private Spinner spinnerProvider;
    private TextView tvStatus;
    private Button btnWithdraw;
    private ImageView backButton;
    private static final String WITHDRAW_URL = Api.BASE_URL + "userapps/withdraw.php";

    SharedPreferences sharedPreferences;

    /**
     * Stays 0 until the fetch succeeds. The button is disabled until then, so clicks cannot
     * compare against this default.
     */
    private float minWithdrawAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);

        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        etAmount = findViewById(R.id.etAmount);
        spinnerProvider = findViewById(R.id.spinnerProvider);
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        tvStatus = findViewById(R.id.tvStatus);
        btnWithdraw = findViewById(R.id.btnWithdraw);
        backButton = findViewById(R.id.backButton);

        // If the minimum fetch fails, nothing else enables the button, so the user cannot withdraw
        // on this screen.
        btnWithdraw.setEnabled(false);
        fetchMinimumWithdrawAmount();

        String[] providerNames = {"Bkash", "Nagad", "Roket"};
        int[] providerIcons = {R.drawable.bkash, R.drawable.nagad, R.drawable.roket};
        // The names and icons are matched by index, so both arrays must keep the same length and
        // order. The selected name's toString is what gets sent as the provider.
        SpinnerAdapter adapter = new SpinnerAdapter(this, R.layout.spinner_item, providerNames, providerIcons);
        spinnerProvider.setAdapter(adapter);

        backButton.setOnClickListener(v -> onBackPressed());

        btnWithdraw.setOnClickListener(v -> {
            String amount = etAmount.getText().toString().trim();
            String provider = spinnerProvider.getSelectedItem().toString();
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            // Falls back to an empty string when no id is stored, and that empty value is still
            // posted as user_id.
            String userId = sharedPreferences.getString("id", "");

            if (amount.isEmpty() || phoneNumber.isEmpty()) {
                Toast.makeText(this, "সব ঘর পূরণ করুন", Toast.LENGTH_SHORT).show();
                return;
            }

            float enteredAmount;
            try {
                // For example, "50.5" parses to 50.5, while "abc" throws and only shows a toast.
                // The trimmed string, not this float, is what gets sent.
                enteredAmount = Float.parseFloat(amount);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "টাকার পরিমাণ সঠিক নয়", Toast.LENGTH_SHORT).show();
                return;
            }

            // With a minimum of 100, an entry of 99.9 is rejected and an entry of 100 passes,
            // because the check is strictly less-than.
            if (enteredAmount < minWithdrawAmount) {
                Toast.makeText(this, "ন্যূনতম " + minWithdrawAmount + " টাকা উইথড্র করতে হবে", Toast.LENGTH_SHORT).show();
                return;
            }

            // Accepts only 11 characters beginning with "01", such as "01712345678". Non-digits
            // after the prefix are not checked.
            if (phoneNumber.length() != 11 || !phoneNumber.startsWith("01")) {
                Toast.makeText(this, "ফোন নাম্বার সঠিক নয়", Toast.LENGTH_SHORT).show();
                return;
            }

            // Disabling before the request stops repeat taps from sending duplicate withdrawals.
            // The background thread re-enables the button in every path.
            btnWithdraw.setEnabled(false);
            tvStatus.setText("অনুরোধ পাঠানো হচ্ছে...");

            sendWithdrawalRequest(amount, provider, phoneNumber, userId);
        });
    }

    private void sendWithdrawalRequest(String amount, String provider, String phoneNumber, String userId) {
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(WITHDRAW_URL);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // Each value is URL-encoded so characters such as '&' or '=' cannot break the form
                // body. The body is written with getBytes, using the platform default charset.
                String postData = "amount=" + URLEncoder.encode(amount, "UTF-8") +
                        "&provider=" + URLEncoder.encode(provider, "UTF-8") +
                        "&phone_number=" + URLEncoder.encode(phoneNumber, "UTF-8") +
                        "&user_id=" + URLEncoder.encode(userId, "UTF-8");

                OutputStream os = conn.getOutputStream();
                os.write(postData.getBytes());
                os.flush();
                os.close();

                // Reading joins lines with no separator, so a body of "success" followed by a
                // newline still compares equal below.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                StringBuilder response = new StringBuilder();
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                // Views may only be touched on the UI thread, so the result is posted back with
                // runOnUiThread.
                runOnUiThread(() -> {
                    btnWithdraw.setEnabled(true);
                    // Only an exact "success" body counts as accepted. Any other text is shown to
                    // the user as the failure reason.
                    if ("success".equals(response.toString())) {
                        tvStatus.setText("উইথড্র অনুরোধ গ্রহণ করা হয়েছে");
                        Toast.makeText(this, "সফলভাবে অনুরোধ পাঠানো হয়েছে", Toast.LENGTH_SHORT).show();
                    } else {
                        tvStatus.setText("উইথড্র ব্যর্থ: " + response.toString());
                        Toast.makeText(this, "ত্রুটি: " + response.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from connecting or from reading the body, ends up here, including
                // HTTP error statuses, where getInputStream throws.
                runOnUiThread(() -> {
                    btnWithdraw.setEnabled(true);
                    Toast.makeText(this, "নেটওয়ার্ক ত্রুটি: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    tvStatus.setText("ত্রুটি হয়েছে");
                });
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Expects a JSON object holding a numeric min_withdraw_amount. A missing key or non-JSON body
     * throws, which leaves the button disabled.
     */
    private void fetchMinimumWithdrawAmount() {
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(Api.BASE_URL + "userapps/admin/withdraw/get_min_withdraw.php?key=YOUR_API_KEY");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder response = new StringBuilder();
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();

                JSONObject jsonResponse = new JSONObject(response.toString());
                // The double is narrowed to float to match the parsed entered amount it is
                // compared with.
                minWithdrawAmount = (float) jsonResponse.getDouble("min_withdraw_amount");
                runOnUiThread(() -> btnWithdraw.setEnabled(true));

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(this, "নূন্যতম এমাউন্ট লোড করতে ব্যর্থ", Toast.LENGTH_SHORT).show());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Only delegates to the default behaviour, which the back button's listener also uses.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
