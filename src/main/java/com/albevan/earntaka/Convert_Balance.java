/*
 * Turns points into balance. On launch the screen loads the user's point total from the server. A
 * typed amount is checked against a 1000-point minimum and against that total before a conversion
 * is posted, and the server's reply then updates the shown points and amount. currentPoints starts
 * at 0 and changes only in the two server responses, so until the load succeeds every amount at or
 * above the minimum is refused.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Convert_Balance extends AppCompatActivity {
    ImageView backButton;
    SharedPreferences sharedPreferences;
    String userId;
    TextView pointsTextView, convertedAmountTextView;
    EditText inputPoints;
    Button convertButton;
    /**
     * Local copy of the server total. It is the only limit checked on this side before a
     * conversion is sent.
     */
    int currentPoints = 0;

    /**
     * Built when the field is initialised, from the same base URL used by the other requests.
     */
    String convertUrl = Api.BASE_URL + "userapps/points/convert_points.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_balance);

        //--------------------statusBarColor--------------------//
        Window window = Convert_Balance.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        pointsTextView = findViewById(R.id.pointsTextView);
        convertedAmountTextView = findViewById(R.id.convertedAmountTextView);
        inputPoints = findViewById(R.id.inputPoints);
        convertButton = findViewById(R.id.convertButton);

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        userId = sharedPreferences.getString("id", "");

        //------------------backButton----------------------//
        backButton = findViewById(R.id.backButton);

        getCurrentPoints();

        // backButton
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        convertButton.setOnClickListener(v -> {
            String input = inputPoints.getText().toString().trim();
            if (input.isEmpty()) {
                Toast.makeText(this, "Enter points to convert", Toast.LENGTH_SHORT).show();
                return;
            }

            int inputPoint;
            try {
                // Non-numeric input, or a number outside the int range, ends here with the same
                // message used for an insufficient balance.
                inputPoint = Integer.parseInt(input);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "You don't have enough points", Toast.LENGTH_SHORT).show();
                return;
            }
            // Input of 1000 or more passes; 999 is refused before the balance is checked.
            if (inputPoint < 1000) {
                Toast.makeText(this, "Minimum 1000 points required", Toast.LENGTH_SHORT).show();
                return;
            }

            if (inputPoint > currentPoints) {
                Toast.makeText(this, "You don't have enough points", Toast.LENGTH_SHORT).show();
                return;
            }

            // Integer division drops leftover points from the preview: 2500 gives (2500 / 1000) *
            // 10 = 20. The full 2500 is still sent to the server.
            int amount = (inputPoint / 1000) * 10;
            convertedAmountTextView.setText("You will get: ৳" + amount);
            convertPoints(userId, inputPoint);
        });

    }

    private void getCurrentPoints() {
        String url = Api.BASE_URL + "userapps/points/get_points.php";
        // The POST sends user_id as a form field through the getParams override below.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A status other than success leaves currentPoints and the label
                        // unchanged. A missing key throws and is caught below, so the total stays
                        // 0.
                        if (json.getString("status").equals("success")) {
                            currentPoints = json.getInt("points");
                            pointsTextView.setText("Points: " + currentPoints);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Toast.makeText(this, "Failed to load points", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
        };

        Api.queue(this).add(request);
    }

    private void convertPoints(String userId, int pointsToConvert) {
        StringRequest request = new StringRequest(Request.Method.POST, convertUrl,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("status").equals("success")) {
                            int updatedPoints = json.getInt("remaining_points");
                            int newBalance = json.getInt("new_balance");
                            int amountAdded = json.getInt("amount_added");

                            // The server's remaining total replaces the local one, so the next
                            // conversion is checked against it.
                            currentPoints = updatedPoints;
                            pointsTextView.setText("Points: " + updatedPoints);
                            // The server's amount_added overwrites the preview computed in the
                            // click handler.
                            convertedAmountTextView.setText("You will get: ৳" + amountAdded);

                            Toast.makeText(this, "৳" + amountAdded + " added to your balance.\nNew Balance: ৳" + newBalance, Toast.LENGTH_LONG).show();
                        } else {
                            // On failure the server's message field is shown; if that key is
                            // missing, the catch below shows the generic message instead.
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(this, "Conversion failed", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("points", String.valueOf(pointsToConvert));
                return map;
            }
        };

        Api.queue(this).add(request);
    }
}
