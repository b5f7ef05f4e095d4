// Stand-in for jltools' request body SaveOrSubmitVideoRequest (sent as JSON by the Retrofit converter).
package com.jiuling.jltools.requestvo;

import com.jiuling.jltools.vo.VideoModelVo;

import java.util.List;

/** type 1 saves a draft, type 2 submits the video for review. */
public class SaveOrSubmitVideoRequest {
    private int type;
    private List<String> goodsIdList;
    private VideoModelVo videoModel;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<String> getGoodsIdList() { return goodsIdList; }
    public void setGoodsIdList(List<String> goodsIdList) { this.goodsIdList = goodsIdList; }
    public VideoModelVo getVideoModel() { return videoModel; }
    public void setVideoModel(VideoModelVo videoModel) { this.videoModel = videoModel; }
}
