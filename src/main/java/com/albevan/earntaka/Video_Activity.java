/*
 * Pairs an embedded YouTube player in a WebView with a list of videos fetched from the server.
 * onCreate wires the adapter so a picked row loads its id into the player, then checks
 * connectivity. Offline, it shows a shimmer placeholder and a toast and fetches nothing; online,
 * it calls loadVideos. loadVideos appends each parsed entry to videoList, plays the first one, and
 * refreshes the list once at the end.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Video_Activity extends AppCompatActivity {
    WebView webView;
    RecyclerView videoRecyclerView;
    VideoAdapter adapter;
    /**
     * The adapter is given this same list object, so entries added in loadVideos appear after
     * notifyDataSetChanged.
     */
    List<VideoModel> videoList = new ArrayList<>();
    ShimmerFrameLayout shimmerLayout;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#1E4D22"));

        webView = findViewById(R.id.webView);
        videoRecyclerView = findViewById(R.id.videoRecyclerView);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        backButton = findViewById(R.id.backButton);

        // JavaScript is turned on so the embed page's player can run inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);

        // The callback receives a video id and builds the same embed URL that loadVideos uses for
        // the first entry.
        adapter = new VideoAdapter(videoList, this, videoId -> {
            String embedUrl = "https://www.youtube.com/embed/" + videoId;
            webView.loadUrl(embedUrl);
        });

        backButton.setOnClickListener(v -> onBackPressed());

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoRecyclerView.setAdapter(adapter);

        // ✅ Internet চেক
        if (!isConnected()) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            videoRecyclerView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);

            Toast.makeText(this, "ইন্টারনেট কানেকশন নেই", Toast.LENGTH_SHORT).show();
        } else {
            shimmerLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            videoRecyclerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            loadVideos();
        }
    }

    private void loadVideos() {
        String url = Api.BASE_URL + "userapps/video/fetch_videos.php";
        RequestQueue queue = Api.queue(this);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                response -> {
                    // A JSONException skips only that entry; if entry 0 fails to parse, nothing is
                    // preloaded into the player.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response.getJSONObject(i);
                            videoList.add(new VideoModel(
                                    obj.getString("youtube_id"),
                                    obj.getString("title"),
                                    obj.getString("description"),
                                    obj.getString("thumbnail")
                            ));

                            if (i == 0) {
                                String embedUrl = "https://www.youtube.com/embed/" + obj.getString("youtube_id");
                                webView.loadUrl(embedUrl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Called once after the loop so the list redraws a single time for all added
                    // rows.
                    adapter.notifyDataSetChanged();
                },
                error -> Toast.makeText(this, "ভিডিও লোডে সমস্যা হচ্ছে", Toast.LENGTH_SHORT).show()
        );

        queue.add(request);
    }

    /**
     * ✅ ইন্টারনেট কানেকশন আছে কি না চেক করার মেথড
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null ConnectivityManager or no active network both count as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }
}
