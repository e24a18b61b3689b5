/*
 * Signs the user in by posting a mobile number and password to the backend login endpoint once
 * both trimmed fields are non-empty. On a success status every key in USER_KEYS is copied from the
 * returned user object into the "SLife" preferences, and the main screen replaces this one. Any
 * other status shows the backend's message and keeps the user here.
 */
package com.albevan.earntaka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {

    // The keys the screens read from "SLife"; all are stored as strings.
    private static final String[] USER_KEYS = {"id", "name", "mobile", "level", "registration_date",
            "status", "my_refer", "Your_refer", "refer_balance"};

    EditText etMobile, etPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // Trimming first means a field holding only spaces counts as empty, so it shows the
            // warning toast and sends no request.
            if (mobile.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "সব ঘর পূরণ করুন", Toast.LENGTH_SHORT).show();
                return;
            }
            login(mobile, password);
        });
    }

    private void login(String mobile, String password) {
        StringRequest request = new StringRequest(Request.Method.POST, Api.BASE_URL + "userapps/login.php",
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (!json.getString("status").equals("success")) {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject user = json.getJSONObject("user");
                        SharedPreferences.Editor editor = getSharedPreferences("SLife", MODE_PRIVATE).edit();
                        // user.getString throws if any listed key is missing. That jumps to the
                        // catch before apply runs, so nothing is saved and the screen stays open.
                        for (String key : USER_KEYS) {
                            editor.putString(key, user.getString(key));
                        }
                        editor.apply();

                        // MainActivity treats a non-empty "id" as being logged in, so that key
                        // must stay among those saved above.
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", password);
                return params;
            }
        };

        Api.queue(this).add(request);
    }
}
