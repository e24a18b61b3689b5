/*
 * Binds a list of videos to recycler rows that show each title and description. A tap passes the
 * video's getYoutube_id value, not the model, to the listener given at construction.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(String videoId);
    }

    private List<VideoModel> videoList;
    private Context context;
    private OnVideoClickListener listener;

    public VideoAdapter(List<VideoModel> videoList, Context context, OnVideoClickListener listener) {
        this.videoList = videoList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoModel video = videoList.get(position);
        holder.title.setText(video.getTitle());
        holder.description.setText(video.getDescription());
        // The listener captures the video bound at this position, so a recycled row reports the
        // video it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(video.getYoutube_id()));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * The two text views are found once per created row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
