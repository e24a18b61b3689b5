/*
 * Shows one drive offer passed in through the launching Intent and sends a purchase request for
 * it. onCreate copies the offer extras into fields, fills the labels, shows the Skitto choice only
 * for Grameenphone, and wires the confirm button. The confirm handler checks the phone number and
 * the selected option, disables the button, and calls confirmPurchase. That method posts every
 * offer field plus the phone and type to the server, and both its callbacks re-enable the button.
 */
package com.albevan.earntaka;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class OfferDetailsActivity extends AppCompatActivity {
    TextView textOffer, textValidity, textOperator, textAmount;
    RadioGroup radioGroupType;
    RadioButton radioSkitto;
    EditText editPhone;
    Button btnConfirm;
    /**
     * Offer values copied from the Intent extras in onCreate and sent later in the POST body by
     * confirmPurchase; any extra that was not supplied stays null.
     */
    String operator, data, validity, price, userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);

        getWindow().setStatusBarColor(Color.parseColor("#1E4D22"));

        textOffer = findViewById(R.id.textOffer);
        textValidity = findViewById(R.id.textValidity);
        textOperator = findViewById(R.id.textOperator);
        textAmount = findViewById(R.id.textAmount);
        radioGroupType = findViewById(R.id.radioGroupType);
        radioSkitto = findViewById(R.id.radioSkitto);
        editPhone = findViewById(R.id.editPhone);
        btnConfirm = findViewById(R.id.btnConfirm);

        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // Go back to the previous screen
            }
        });

        // Get data from intent
        data = getIntent().getStringExtra("data");
        validity = getIntent().getStringExtra("validity");
        price = getIntent().getStringExtra("price");
        operator = getIntent().getStringExtra("operator");
        userId = getIntent().getStringExtra("user_id");

        textOffer.setText(data);
        textValidity.setText(validity);
        textOperator.setText("Operator: " + operator);
        textAmount.setText("Total Amount: ৳" + price);

        // The comparison ignores case, so "grameenphone" also shows the Skitto option, while a
        // null operator (no extra) hides it.
        if (operator != null && operator.equalsIgnoreCase("Grameenphone")) {
            radioSkitto.setVisibility(View.VISIBLE);
        } else {
            radioSkitto.setVisibility(View.GONE);
        }


        // Checks run in order, phone length first and then the radio selection; each failure shows
        // a toast and returns before the button is disabled, so the user can retry at once.
        btnConfirm.setOnClickListener(v -> {
            String phone = editPhone.getText().toString().trim();
            // Only a minimum length is checked after trimming: an 11-character entry passes, a
            // 10-character one fails, and longer input is accepted as is.
            if (phone.length() < 11) {
                Toast.makeText(this, "ফোন নাম্বার সঠিক নয়", Toast.LENGTH_SHORT).show();
                return;
            }
            // getCheckedRadioButtonId returns -1 when no button in the group is checked.
            int selectedId = radioGroupType.getCheckedRadioButtonId();
            if (selectedId == -1) {
                Toast.makeText(this, "একটি অপশন সিলেক্ট করুন", Toast.LENGTH_SHORT).show();
                return;
            }
            RadioButton selected = findViewById(selectedId);
            // The button's visible label is what gets sent as the purchase type, so changing the
            // label text changes what the server receives.
            String type = selected.getText().toString();

            // Disabling here blocks repeat submissions while the request is in flight; both
            // callbacks in confirmPurchase turn the button back on.
            btnConfirm.setEnabled(false);
            confirmPurchase(phone, type);
        });
    }

    private void confirmPurchase(String phone, String type) {
        String url = Api.BASE_URL + "userapps/driveoffer/confirm_purchase.php";

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    btnConfirm.setEnabled(true);
                    // Any reply whose text contains "success" anywhere counts as success; every
                    // other reply, including an empty one, shows the fallback toast.
                    if (response.contains("success")) {
                        new AlertDialog.Builder(this)
                                .setTitle("Success")
                                .setMessage("আপনার রিকোয়েস্ট পেন্ডিং হিসাবে যোগ হয়েছে।")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        Toast.makeText(this, "ব্যালেন্স অপর্যাপ্ত", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    btnConfirm.setEnabled(true);
                    // Reached when the request itself fails or the server answers with an error
                    // status.
                    Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("phone", phone);
                map.put("type", type);
                map.put("operator", operator);
                map.put("amount", price);
                map.put("offer", data);
                map.put("validity", validity);
                return map;
            }
        };

        // The request is queued on the queue returned by Api.queue, and the callbacks above run
        // later on the main thread.
        Api.queue(this).add(request);
    }
}
