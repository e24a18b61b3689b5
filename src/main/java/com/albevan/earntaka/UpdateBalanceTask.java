/*
 * Posts a user id and an amount, form-encoded, to the backend's balance endpoint on a background
 * thread and logs the reply when the task finishes. Any failure is logged and gives a null result.
 */
package com.albevan.earntaka;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Credits an accepted deposit to the user's balance on the backend: execute(userId, amount).
 */
public class UpdateBalanceTask extends AsyncTask<String, Void, String> {

    private static final String UPDATE_BALANCE_URL = Api.BASE_URL + "userapps/update_balance.php";

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UPDATE_BALANCE_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            // Both values are URL-encoded, so params must hold the user id first and the amount
            // second. With fewer than two, the code throws inside the try and the result is null.
            String postData = "user_id=" + URLEncoder.encode(params[0], "UTF-8") +
                    "&amount=" + URLEncoder.encode(params[1], "UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(postData.getBytes());
            os.close();

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                response.append(line);
            }
            in.close();
            return response.toString();
        } catch (Exception e) {
            Log.e("UPDATE_BALANCE", e.toString());
            return null;
        } finally {
            // Disconnecting in finally releases the connection whether the request succeeded or
            // threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // String.valueOf turns a null result into the text null, so a failed call still logs a
        // line.
        Log.d("UPDATE_BALANCE", String.valueOf(response));
    }
}
