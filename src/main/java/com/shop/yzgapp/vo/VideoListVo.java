package com.shop.yzgapp.vo;

/** A goods video on the shelves. */
public class VideoListVo {
    private String title;
    private String posterUrl;
    private int likedNum;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPosterUrl() { return posterUrl; }
    public void setPosterUrl(String posterUrl) { this.posterUrl = posterUrl; }
    public int getLikedNum() { return likedNum; }
    public void setLikedNum(int likedNum) { this.likedNum = likedNum; }
}
