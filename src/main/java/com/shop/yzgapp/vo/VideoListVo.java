package com.shop.yzgapp.vo;

/** A goods video on the shelves; the swipe player plays it as a VideoVo. */
public class VideoListVo extends VideoVo {
    private String posterUrl;
    private int likedNum;

    public String getPosterUrl() { return posterUrl; }
    public void setPosterUrl(String posterUrl) { this.posterUrl = posterUrl; }
    public int getLikedNum() { return likedNum; }
    public void setLikedNum(int likedNum) { this.likedNum = likedNum; }
}
