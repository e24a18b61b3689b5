/*
 * Immutable value object for one video, built in Video_Activity from the fetched JSON fields of
 * the same names.
 */
package com.albevan.earntaka;

public class VideoModel {
    /**
     * Appended to the YouTube embed URL when this video is loaded into the player.
     */
    private String youtube_id;
    private String title;
    private String description;
    private String thumbnail;

    public VideoModel(String youtube_id, String title, String description, String thumbnail) {
        this.youtube_id = youtube_id;
        this.title = title;
        this.description = description;
        this.thumbnail = thumbnail;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
