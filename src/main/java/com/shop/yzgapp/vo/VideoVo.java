/*
 * Serializable base bean holding a title and a video address; VideoListVo extends it, so either
 * kind can be passed where a VideoVo is expected.
 */
package com.shop.yzgapp.vo;

import java.io.Serializable;

/** A video of the swipe player. */
public class VideoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String videoUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
}
