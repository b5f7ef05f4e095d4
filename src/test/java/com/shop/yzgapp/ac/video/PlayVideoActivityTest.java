package com.shop.yzgapp.ac.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.goods.VideoGoodsListActivity;
import com.shop.yzgapp.vo.MyPublicVideoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** J21 goods of a video, from the play screen. */
public class PlayVideoActivityTest extends AppTestBase {

    @Test
    public void theGoodsButtonListsTheVideosGoods() throws Exception {
        merchant(true);
        String host = System.getProperty("yzg.api.host");
        VideoModelVo model = new VideoModelVo();
        model.setTitle("两件同款");
        model.setPosterUrl(host + "file/goods-1.png");
        model.setVideoUrl(host + "file/same.mp4");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(2);
        request.setGoodsIdList(Arrays.asList("1", "2"));
        request.setVideoModel(model);
        String id = Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class).getVideoModel().getId();
        admin("reviewVideo", new JSONObject().fluentPut("videoId", id).fluentPut("pass", true));
        MyPublicVideoVo video = Json.str2List(api().loadVideoByStatus(new ArrayList<>(Arrays.asList("ON_SHELF"))).blockingFirst().getData(), MyPublicVideoVo.class).get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("MyPublicVideoVo", video);
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        click(play, R.id.tv_video_shop);
        VideoGoodsListActivity goods = nextActivity(VideoGoodsListActivity.class);
        RecyclerView grid = goods.findViewById(R.id.rc_goods_list);
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("货号：YZ1002", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_goods_code)).getText().toString());
    }
}
