/*
 * Tests the play screen of an approved video: its goods button lists the video's goods, and its
 * share dialog sends to each app with the expected scene or image fields. Videos are submitted and
 * approved through the API before the screen is opened with the video in its intent. Each SDK
 * keeps a static list of what it was asked to send; the test clears these first and then reads
 * them in the order of the taps. A WeChat reply is finally replayed into the WeChat entry screen
 * to check the success toast.
 */
package com.shop.yzgapp.ac.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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
import com.shop.yzgapp.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods of a video, and sharing an on-shelf video (WeChat friend and moments, QQ, QZone, Weibo) with WeChat's answer. */
public class PlayVideoActivityTest extends AppTestBase {

    @Test
    public void theGoodsButtonListsTheVideosGoods() throws Exception {
        // Submitting with goods 1 and 2 and then approving puts the video on the shelf, and the
        // first on-shelf video is then passed to the screen.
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
        // Waiting until the second holder exists ensures both goods rows have been bound before
        // they are read.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("货号：YZ1002", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_goods_code)).getText().toString());
    }

    @Test
    public void onShelfVideoIsSharedToEachAppAndWeChatsAnswerShows() throws Exception {
        merchant(true);
        // The static recorded lists carry over between tests, so they are cleared before anything
        // is counted or indexed.
        WXAPIFactory.SENT.clear();
        Tencent.SHARED.clear();
        WbShareHandler.SHARED.clear();
        String poster = System.getProperty("yzg.api.host") + "file/goods-1.png";
        VideoModelVo model = new VideoModelVo();
        model.setTitle("分享的");
        model.setPosterUrl(poster);
        model.setVideoUrl(System.getProperty("yzg.api.host") + "file/share.mp4");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(2);
        request.setVideoModel(model);
        request.setGoodsIdList(Collections.singletonList("1"));
        String id = Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class).getVideoModel().getId();
        // The review call itself returns the approved video under "data", so no list lookup is
        // needed.
        MyPublicVideoVo video = Json.str2Obj(admin("reviewVideo", new JSONObject().fluentPut("videoId", id).fluentPut("pass", true))
                .getString("data"), MyPublicVideoVo.class);
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("MyPublicVideoVo", video)).setup().get();

        // tv_wechat must send to the chat session and tv_wechat_friends to the timeline; each send
        // is awaited so that SENT stays in tap order.
        share(play, R.id.tv_wechat);
        waitFor(() -> WXAPIFactory.SENT.size() == 1);
        share(play, R.id.tv_wechat_friends);
        waitFor(() -> WXAPIFactory.SENT.size() == 2);
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.SENT.get(1)).scene);
        assertNotNull(friend.message.thumbData);

        // QQ gets the poster as a single string, while QZone gets it as a one-item list under the
        // same key.
        share(play, R.id.tv_qq);
        share(play, R.id.tv_qzone);
        assertEquals(2, Tencent.SHARED.size());
        assertEquals(poster, Tencent.SHARED.get(0).getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals(Collections.singletonList(poster), Tencent.SHARED.get(1).getStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL));

        // The Weibo text must begin with the title that was sent to WeChat, and it must carry an
        // image.
        share(play, R.id.tv_weibo);
        waitFor(() -> WbShareHandler.SHARED.size() == 1);
        assertTrue(WbShareHandler.SHARED.get(0).textObject.text.startsWith(friend.message.title));
        assertNotNull(WbShareHandler.SHARED.get(0).imageObject);

        // WeChat answers through WXEntryActivity
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** Opens the share dialog and taps one of its apps. */
    private static void share(PlayVideoActivity play, int app) {
        // The 600 ms idle lets the dialog finish opening before the app's button is clicked, and
        // the final idle runs the work that the click posts.
        click(play, R.id.iv_video_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        dialog.findViewById(app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
