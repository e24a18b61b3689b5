/*
 * Lists the drive offers fetched from the server and opens OfferDetailsActivity for the one
 * tapped. loadOffers fills the list that the adapter also holds, and one notify then shows the
 * rows. The click callback passes the offer's fields, a fixed minutes value and the stored user
 * id.
 */
package com.albevan.earntaka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Drive_Packs extends AppCompatActivity {

    RecyclerView recyclerView;
    OfferAdapter adapter;
    /**
     * The adapter receives this same list instance, so adding to it and then notifying is what
     * makes rows appear.
     */
    List<OfferModel> list = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_packs);
        Window window = Drive_Packs.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));
        sharedPreferences=getSharedPreferences("SLife",MODE_PRIVATE);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Read once here, or "" if none is stored. The click lambda uses this field.
        userId=sharedPreferences.getString("id","");
        adapter = new OfferAdapter(this, list, offer -> {
            Intent intent = new Intent(this, OfferDetailsActivity.class);
            intent.putExtra("data", offer.data);
            // Every offer sends "30" here; the value is not read from the JSON.
            intent.putExtra("minutes", "30");
            intent.putExtra("validity", offer.validity);
            // The "price" extra carries the offer_price field, not the parsed price.
            intent.putExtra("price", offer.offer_price);
            intent.putExtra("operator", offer.operator);

            intent.putExtra("user_id",userId);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);

        loadOffers();

        ImageView backButton=findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * Appends without clearing, so every call adds to the rows already present. Only onCreate
     * calls it.
     */
    private void loadOffers() {
        String url = Api.BASE_URL + "userapps/driveoffer/get_offers.php";
        RequestQueue queue = Api.queue(this);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    for (int i = 0; i < response.length(); i++) {
                        // The try sits inside the loop, so an element missing any key is skipped
                        // and the rest still load.
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            OfferModel offer = new OfferModel();
                            offer.image = obj.getString("image");
                            offer.data = obj.getString("data");
                            offer.price = obj.getString("price");
                            offer.commission = obj.getString("commission");
                            offer.offer_price = obj.getString("offer_price");
                            offer.validity = obj.getString("validity");
                            offer.operator = obj.getString("operator");
                            list.add(offer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.notifyDataSetChanged();
                },
                error -> Toast.makeText(this, "Error loading offers", Toast.LENGTH_SHORT).show()
        );

        queue.add(request);
    }
}
