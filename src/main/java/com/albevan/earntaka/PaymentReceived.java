/*
 * Shows a confirmation screen for the amount passed in the "amount" Intent extra; the back button
 * only calls onBackPressed.
 */
package com.albevan.earntaka;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentReceived extends AppCompatActivity {

    TextView tv_amount;
    Button back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_received);

        tv_amount = findViewById(R.id.tv_amount);
        back_btn = findViewById(R.id.back_btn);

        String amount = getIntent().getStringExtra("amount");

        // If the extra is missing, string concatenation inserts the text "null" into the message.
        tv_amount.setText("You payment has been received for amount \n\n"+amount+"\n\n Thank you");

        back_btn.setOnClickListener(view -> onBackPressed());
    }
}
