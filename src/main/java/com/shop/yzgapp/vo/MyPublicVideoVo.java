/*
 * Serializable holder pairing one video model with its list of goods; it has only getters and
 * setters.
 */
package com.shop.yzgapp.vo;

import com.jiuling.jltools.vo.VideoModelVo;

import java.io.Serializable;
import java.util.List;

/** One of the shop's videos with the goods it shows. */
public class MyPublicVideoVo implements Serializable {
    /**
     * Java serialization only succeeds if VideoModelVo and the GoodsListVo items are Serializable
     * too, or these fields are null.
     */
    private static final long serialVersionUID = 1L;
    private VideoModelVo videoModel;
    private List<GoodsListVo> goodsList;

    public VideoModelVo getVideoModel() { return videoModel; }
    public void setVideoModel(VideoModelVo videoModel) { this.videoModel = videoModel; }
    public List<GoodsListVo> getGoodsList() { return goodsList; }
    public void setGoodsList(List<GoodsListVo> goodsList) { this.goodsList = goodsList; }
}
