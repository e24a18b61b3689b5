/*
 * Shows the stored user's transaction history in a list, or an empty-state text instead. Without a
 * stored user id it stops after a toast, sends no request and leaves the list and back button
 * unwired. fetchHistory requests the history by user id and accepts either a bare array or an
 * object with a "history" array. It then switches visibility between the list and the empty text
 * to match the result.
 */
package com.albevan.earntaka;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView tvEmpty;
    ArrayList<TransactionItem> list = new ArrayList<>();
    TransactionAdapter adapter;
    SharedPreferences sharedPreferences;
    String user;
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Window window = HistoryActivity.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        sharedPreferences = getSharedPreferences("SLife", MODE_PRIVATE);
        user = sharedPreferences.getString("id", "");
        tvEmpty = findViewById(R.id.tvEmpty);

        // The early return leaves recyclerView, adapter and the back listener unset.
        if (user == null || user.isEmpty()) {
            Toast.makeText(this, "User ID missing", Toast.LENGTH_SHORT).show();
            return;
        }

        recyclerView = findViewById(R.id.recyclerView);
        backButton=findViewById(R.id.backButton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransactionAdapter(list);
        recyclerView.setAdapter(adapter);
        fetchHistory();

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    private void fetchHistory() {
        // The stored id is appended to the query string as is.
        String url = Api.BASE_URL + "userapps/history/get_history.php?user=" + user;

        RequestQueue queue = Api.queue(this);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Log.d("HISTORY_RESPONSE", response);

            try {
                // Cleared before parsing. If a row fails later, the rows before it stay in the
                // list, but the catch hides the list anyway.
                list.clear();

                JSONArray arr;
                // Leading whitespace is trimmed before the shape check, so " {...}" is still
                // treated as an object.
                if (response.trim().startsWith("{")) {
                    // object response wrapping the "history" array
                    JSONObject obj = new JSONObject(response);
                    arr = obj.getJSONArray("history");
                } else {
                    // plain array response
                    arr = new JSONArray(response);
                }

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    String reason = obj.getString("reason");
                    // getDouble takes a JSON number or a numeric string, for example "150" gives
                    // 150.0. Anything else throws.
                    double amount = obj.getDouble("amount");
                    String type = obj.getString("type");
                    String date = obj.getString("datetime");
                    // Status is optional, and rows without it get "".
                    String status = obj.has("status") ? obj.getString("status") : "";
                    list.add(new TransactionItem(reason, amount, type, date, status));
                }

                runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                    // An empty array reaches this branch and shows the empty-state text instead of
                    // a blank list.
                    if (list.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
                Log.e("HISTORY_PARSE_ERROR", e.toString());
                Toast.makeText(this, "Parse error", Toast.LENGTH_SHORT).show();
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // On a network failure the empty-state text shows, just as after a parse error.
            Log.e("HISTORY_NETWORK_ERROR", error.toString());
            Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        });

        queue.add(request);
    }


}
