/*
 * Shows three level buttons, each of which posts the stored user id and its own level name to the
 * backend's upgrade endpoint. The tapped button stays disabled until an answer or a network error
 * arrives. On a success status the level the backend returns is saved under "level" in the "SLife"
 * preferences, and the backend's message is shown whatever the status.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);

        findViewById(R.id.btnLevel1).setOnClickListener(v -> upgrade(v, "Level1"));
        findViewById(R.id.btnLevel2).setOnClickListener(v -> upgrade(v, "Level2"));
        findViewById(R.id.btnLevel3).setOnClickListener(v -> upgrade(v, "Level3"));
    }

    private void upgrade(View button, String level) {
        // Disabling the button before the request is queued stops a second tap from sending
        // another upgrade while one is in flight; both callbacks turn it back on.
        button.setEnabled(false);
        StringRequest request = new StringRequest(Request.Method.POST, Api.BASE_URL + "userapps/level/upgrade_level.php",
                response -> {
                    button.setEnabled(true);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("status").equals("success")) {
                            sharedPreferences.edit().putString("level", json.getString("level")).apply();
                        }
                        Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    button.setEnabled(true);
                    Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // This is the id saved at login; an empty string is sent if none is stored.
                params.put("user_id", sharedPreferences.getString("id", ""));
                params.put("level", level);
                return params;
            }
        };

        Api.queue(this).add(request);
    }
}
