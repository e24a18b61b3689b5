/*
 * Runs the deposit screen, where a user confirms a payment by entering its transaction ID. On
 * start it fills three payment-number fields from the server and wires their copy buttons. It also
 * loads the list of received payment records, and only a successful load attaches the submit
 * listener. When the entered ID matches a record whose status is "Activate amount", the record is
 * posted back as "Already used". A success reply then opens PaymentReceived and starts a balance
 * update for the stored user. Every update reply, success or failure, reloads the records so local
 * state follows the server.
 */
package com.albevan.earntaka;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DipositActivity extends AppCompatActivity {

    private EditText edTextTxnId;
    private Button submitBtn;
    private ProgressBar progressBar;
    ImageView backButton,bkashCopy,nagadCopy,roketCopy;

    /**
     * Records endpoint: it returns every payment record as a JSON array, which the submit check
     * searches.
     */
    private static final String LOAD_URL = Api.BASE_URL + "userapps/sms_load.php";
    /**
     * Write-back endpoint: it receives one record's fields with its status forced to "Already
     * used".
     */
    private static final String UPDATE_URL = Api.BASE_URL + "userapps/sms_update.php";
    /**
     * The same key goes out three ways: as the security_key header when loading records, as the
     * security_pin form field when updating, and as the key query parameter when fetching payment
     * numbers.
     */
    private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";

    /**
     * Each map holds one record's seven string fields under their JSON names. A successful load
     * rebuilds the list, the submit listener reads it, and that listener also rewrites the status
     * entry in place.
     */
    private ArrayList<HashMap<String, Object>> smsList = new ArrayList<>();

    TextView bkashNum, nagadNum, roketNum; // TextView IDs from XML
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diposit);
        Window window = DipositActivity.this.getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));


        // Initialize views
        sharedPreferences=getSharedPreferences("SLife",MODE_PRIVATE);
        edTextTxnId = findViewById(R.id.ed_text_id);
        submitBtn = findViewById(R.id.submit_btn);
        progressBar = findViewById(R.id.progress_bar);

        bkashCopy=findViewById(R.id.bkashCopy);
        nagadCopy=findViewById(R.id.nagadCopy);
        roketCopy=findViewById(R.id.roketCopy);

        bkashNum=findViewById(R.id.bkashNum);
        nagadNum=findViewById(R.id.nagadNum);
        roketNum=findViewById(R.id.roketNum);

        backButton=findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        // Load payment numbers
        loadPaymentNumbers();

        // Copy buttons
        copyAllNum();



        // No click listener for the submit button is set in this class until this request
        // succeeds.
        loadData();
    }

    /**
     * Each listener reads its TextView at click time. It therefore copies whatever
     * loadPaymentNumbers has set by then, or the layout's initial text if that request has not
     * finished or failed.
     */
    private void copyAllNum() {

        bkashCopy.setOnClickListener(view -> {
            copyToClipboard("\u09ac\u09bf\u0995\u09be\u09b6 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09be\u09b0 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7 ",bkashNum.getText().toString());
        });

        nagadCopy.setOnClickListener(view -> {
            copyToClipboard("\u09a8\u0997\u09a6 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09be\u09b0 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7 ",nagadNum.getText().toString());
        });

        roketCopy.setOnClickListener(view -> {
            copyToClipboard("\u09b0\u0995\u09c7\u099f \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09be\u09b0 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7 ",roketNum.getText().toString());
        });
    }

    /**
     * Sends a POST with no body and expects a JSON array. Each success replaces smsList and
     * attaches a fresh submit listener, which replaces the earlier one. A failed load leaves the
     * list and any earlier listener untouched.
     */
    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, LOAD_URL, null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // The list is cleared inside the try. If a later element lacks a key,
                        // getString throws, only the records before it stay, and this load
                        // attaches no new listener.
                        smsList.clear();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String sender = jsonObject.getString("sender");
                            String sms = jsonObject.getString("sms");
                            String dateTime = jsonObject.getString("date_time");
                            String txnId = jsonObject.getString("txn_id");
                            String amount = jsonObject.getString("amount");
                            String status = jsonObject.getString("status");

                            HashMap<String, Object> smsData = new HashMap<>();
                            smsData.put("id", id);
                            smsData.put("sender", sender);
                            smsData.put("sms", sms);
                            smsData.put("date_time", dateTime);
                            smsData.put("txn_id", txnId);
                            smsData.put("amount", amount);
                            smsData.put("status", status);

                            smsList.add(smsData);
                        }
                        // Attaching here keeps any transaction ID from being checked before
                        // records exist.
                        setSubmitButtonListener();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Data parsing error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                    error.printStackTrace();
                    Toast.makeText(this, "Data loading error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("security_key", SECURITY_KEY);
                return headers;
            }
        };

        RequestQueue requestQueue = Api.queue(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Trims the input and compares it exactly and case-sensitively with each txn_id, and the first
     * match decides. For example, " ABC123 " becomes "ABC123". A matching record with "Activate
     * amount" is updated, "Already used" gives the used toast, and any other status gives the
     * incorrect-status toast. No match gives the invalid toast.
     */
    private void setSubmitButtonListener() {
        submitBtn.setOnClickListener(view -> {
            String userTxnId = edTextTxnId.getText().toString().trim();
            boolean isTxnIdValid = false;

            for (HashMap<String, Object> smsData : smsList) {
                String txnId = (String) smsData.get("txn_id");
                String status = (String) smsData.get("status");

                if (userTxnId.equals(txnId)) {
                    isTxnIdValid = true;
                    if ("Activate amount".equals(status)) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The status changes locally before the server replies, so a second tap
                        // before the reload reports the ID as already used instead of sending a
                        // second update.
                        smsData.put("status", "Already used");

                        updateData(
                                (String) smsData.get("id"),
                                (String) smsData.get("sender"),
                                (String) smsData.get("sms"),
                                (String) smsData.get("date_time"),
                                txnId,
                                (String) smsData.get("amount")
                        );

                    } else if ("Already used".equals(status)) {
                        Toast.makeText(this, "This transaction ID has already been used.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Transaction status is incorrect.", Toast.LENGTH_SHORT).show();
                    }
                    // Later records with the same txn_id are never examined.
                    break;
                }
            }

            if (!isTxnIdValid) {
                Toast.makeText(this, "Invalid transaction ID", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the record's fields as form parameters with the status fixed to "Already used", and
     * reads the reply as plain text.
     */
    private void updateData(String id, String sender, String sms, String dateTime, String txnId, String amount) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                response -> {
                    // The reload runs on both outcomes, so the local status change is replaced by
                    // server state either way.
                    loadData();
                    progressBar.setVisibility(View.GONE);
                    // Any body containing the substring "success" counts as success. Otherwise it
                    // stops here without opening the receipt screen or touching the balance.
                    if (!response.contains("success")) {
                        Toast.makeText(this, "Data update error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "Updated successfully.", Toast.LENGTH_SHORT).show();

                    // Start PaymentReceived activity and pass amount
                    Intent intent = new Intent(DipositActivity.this, PaymentReceived.class);
                    intent.putExtra("amount", amount);
                    startActivity(intent);

                    // Add the deposited amount to the user's balance
                    String userId = sharedPreferences.getString("id", "N/A");
                    new UpdateBalanceTask().execute(userId, amount);

                },
                error -> {
                    loadData();
                    progressBar.setVisibility(View.GONE);
                    error.printStackTrace();
                    Toast.makeText(this, "Data update error", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("sender", sender);
                params.put("sms", sms);
                params.put("date_time", dateTime);
                params.put("txn_id", txnId);
                params.put("amount", amount);
                params.put("status", "Already used");
                params.put("security_pin", SECURITY_KEY);
                return params;
            }
        };

        RequestQueue requestQueue = Api.queue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * The label serves both as the clip's description and as the start of the toast, which then
     * adds a fixed suffix.
     */
    private void copyToClipboard(String label,String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this,label + " \u09b0\u09c7\u09ab\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_SHORT).show();
    }


    private void loadPaymentNumbers() {
        String url = Api.BASE_URL + "userapps/admin/paymet_number/payment_numbers.php?key=" + SECURITY_KEY;

        // Expects one JSON object with string keys bkash, nagad and binance. All three are read
        // before any field is set, so one missing key leaves all three TextViews unchanged.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        String bkash = response.getString("bkash");
                        String nagad = response.getString("nagad");
                        String binance = response.getString("binance");

                        // Set to UI
                        bkashNum.setText(bkash);
                        nagadNum.setText(nagad);
                        // Rocket field shows the Binance number
                        roketNum.setText(binance);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "JSON Error", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // A failed fetch only shows a toast, so the number fields keep their layout
                    // text.
                    error.printStackTrace();
                    Toast.makeText(this, "Number Load Failed", Toast.LENGTH_SHORT).show();
                });

        RequestQueue queue = Api.queue(this);
        queue.add(request);
    }

}
