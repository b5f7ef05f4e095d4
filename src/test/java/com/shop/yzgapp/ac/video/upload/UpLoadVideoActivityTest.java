/*
 * Tests the video publish screen. The first test picks a video file through the document picker, a
 * cover through the picture selector and crop, goods from the shop list and from a code search,
 * removes one of them, adds a tag, and publishes, then checks the video waiting for review. The
 * second test builds drafts through the API and opens them in edit mode to show the publish checks
 * come in the order cover, title, goods, video, while saving a draft checks nothing. It also shows
 * that an unreadable video fails without saving and that the tag, goods and search screens refuse
 * empty input. Results from child screens reach the upload screen only through returnResult or
 * receiveResult.
 */
package com.shop.yzgapp.ac.video.upload;

import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.AddVideoTagActivity;
import com.shop.yzgapp.vo.GoodsListVo;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a video, with its picks (video, cover, goods, tag) and its checks. */
public class UpLoadVideoActivityTest extends AppTestBase {

    @Test
    public void pickVideoCoverGoodsAndTagThenPublish() throws Exception {
        merchant(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_publish_video);
        UpLoadVideoActivity upload = nextActivity(UpLoadVideoActivity.class);

        // video: the document picker hands back a file, which is compressed and uploaded
        File clip = new File(upload.getFilesDir(), "clip.mp4");
        // A small fixed-content file in the app's files folder gives the picker result a real,
        // readable file.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        click(upload, R.id.iv_video);
        // The upload screen must have asked for ACTION_OPEN_DOCUMENT; its result is delivered by
        // hand with the file's URI.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        waitFor(() -> "上传视频成功".equals(ShadowToast.getTextOfLatestToast()));

        // cover: the selector lists the pictures, the crop posts its file, which is uploaded
        putPicture("cover.png", 80, 120, Color.BLACK);
        click(upload, R.id.tv_video_bg);
        pickPicture();
        nextActivity(UCropActivity.class);
        // The cover upload is finished when its progress dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // goods: two from the shop's list, then one more found by its code
        click(upload, R.id.tv_add_shop);
        AddShopToVideoActivity add = nextActivity(AddShopToVideoActivity.class);
        RecyclerView grid = add.findViewById(R.id.rv_shop_list);
        // The shop list must show six goods before its rows are tapped.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        tap(grid, 0);
        tap(grid, 1);
        click(add, R.id.tv_add_shop);
        returnResult(upload, add);
        assertEquals("已添加商品 2", ((TextView) upload.findViewById(R.id.tv_add_shop_number)).getText().toString());

        click(upload, R.id.tv_add_shop_number);
        add = nextActivity(AddShopToVideoActivity.class);
        click(add, R.id.xqtitle_right_layout);
        SearchShopActivity search = nextActivity(SearchShopActivity.class);
        type(search, R.id.et_search, "yz1");
        click(search, R.id.iv_search);
        RecyclerView found = search.findViewById(R.id.rc_search_shop_list);
        // Searching "yz1" gives three rows; the first is already chosen and is refused, and the
        // third is added.
        waitFor(() -> found.getAdapter().getItemCount() == 3);
        tap(found, 0);
        assertEquals("该商品已经选择", ShadowToast.getTextOfLatestToast());
        tap(found, 2);
        click(search, R.id.tv_add_shop);
        // Adding from search closes both the search screen and the goods screen, and the upload
        // screen's count becomes 3.
        assertTrue(search.isFinishing() && add.isFinishing());
        assertEquals("已添加商品 3", ((TextView) upload.findViewById(R.id.tv_add_shop_number)).getText().toString());

        // the second of them is marked and removed
        tap(upload.findViewById(R.id.rc_add_shop), 1);
        click(upload, R.id.tv_deleted_shop);
        assertEquals("已添加商品 2", ((TextView) upload.findViewById(R.id.tv_add_shop_number)).getText().toString());

        // title, then a tag put in front of it
        type(upload, R.id.et_video_title, "夏季穿搭");
        click(upload, R.id.tv_add_tag);
        AddVideoTagActivity tag = nextActivity(AddVideoTagActivity.class);
        type(tag, R.id.et_video_tag, "新品");
        click(tag, R.id.xqtitle_right_layout);
        returnResult(upload, tag);
        // The tag is put in front of the typed title with a leading "#".
        assertEquals("#新品夏季穿搭", ((TextView) upload.findViewById(R.id.et_video_title)).getText().toString());

        click(upload, R.id.tv_public_video);
        waitFor(upload::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<MyPublicVideoVo> waiting = Json.str2List(api().loadVideoByStatus(new ArrayList<>(Collections.singletonList("WAIT_AUTH")))
                .blockingFirst().getData(), MyPublicVideoVo.class);
        // Exactly one video must be waiting for review, holding the tag, the combined title, the
        // two remaining goods and uploaded file URLs.
        assertEquals(1, waiting.size());
        MyPublicVideoVo sent = waiting.get(0);
        assertEquals("#新品夏季穿搭", sent.getVideoModel().getTitle());
        assertEquals("新品", sent.getVideoModel().getTag());
        List<String> codes = new ArrayList<>();
        for (GoodsListVo goods : sent.getGoodsList()) {
            codes.add(goods.getGoodsCode());
        }
        assertEquals(2, codes.size());
        assertTrue(codes.contains("YZ1001") && codes.contains("YZ1003"));
        assertTrue(sent.getVideoModel().getVideoUrl().endsWith(".mp4"));
        assertTrue(sent.getVideoModel().getPosterUrl().endsWith(".png"));
    }

    @Test
    public void publishChecksCoverTitleGoodsVideoInOrderWhileADraftNeedsNothing() throws Exception {
        merchant(true);
        UpLoadVideoActivity empty = Robolectric.buildActivity(UpLoadVideoActivity.class).setup().get();
        // On an empty screen, publish stops first at the cover, while saving a draft succeeds and
        // closes the screen.
        click(empty, R.id.tv_public_video);
        assertEquals("请选择视频封面", ShadowToast.getTextOfLatestToast());
        click(empty, R.id.tv_save_drafts);
        waitFor(empty::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // With a cover and a title but no goods, publish asks for goods.
        UpLoadVideoActivity posterOnly = edit(empty, draft(Collections.emptyList()));
        type(posterOnly, R.id.et_video_title, "标题");
        click(posterOnly, R.id.tv_public_video);
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        // With a cover and goods but no title, the title is checked first, and once it is filled
        // only the video is missing.
        UpLoadVideoActivity noVideo = edit(empty, draft(Collections.singletonList("2")));
        click(noVideo, R.id.tv_public_video);
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());
        type(noVideo, R.id.et_video_title, "标题");
        click(noVideo, R.id.tv_public_video);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        // a picked video that can't be read is not uploaded, and the screen is not left waiting
        click(noVideo, R.id.iv_video);
        // The file is never written, so reading it fails: the upload is refused, the progress
        // dialog closes, and the server still holds just the three drafts from this test.
        File gone = new File(noVideo.getFilesDir(), "gone.mp4");
        shadowOf(noVideo).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        waitFor(() -> "视频上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, Json.str2List(api().loadVideoByStatus(new ArrayList<>(Collections.singletonList("INIT")))
                .blockingFirst().getData(), MyPublicVideoVo.class).size());

        // the pickers refuse to return nothing
        click(noVideo, R.id.tv_add_tag);
        AddVideoTagActivity tag = nextActivity(AddVideoTagActivity.class);
        click(tag, R.id.xqtitle_right_layout);
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        click(noVideo, R.id.tv_add_shop_number);
        AddShopToVideoActivity add = nextActivity(AddShopToVideoActivity.class);
        click(add, R.id.tv_add_shop);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(add, R.id.xqtitle_right_layout);
        SearchShopActivity search = nextActivity(SearchShopActivity.class);
        click(search, R.id.iv_search);
        assertEquals("请输入货号", ShadowToast.getTextOfLatestToast());
    }

    /** A draft of the current merchant with a cover and the given goods only. */
    private static MyPublicVideoVo draft(List<String> goodsIds) {
        // Type 1 saves the video as a draft; its poster is set, while its title and video file are
        // left unset.
        VideoModelVo model = new VideoModelVo();
        model.setPosterUrl(System.getProperty("yzg.api.host") + "file/goods-1.png");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(1);
        request.setVideoModel(model);
        request.setGoodsIdList(goodsIds);
        return Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class);
    }

    /** The screen in edit mode, as a list of the merchant's videos opens it. */
    private static UpLoadVideoActivity edit(Activity from, MyPublicVideoVo video) throws Exception {
        // The third argument opens the screen in edit mode, and the started screen is then taken
        // from the queue.
        UpLoadVideoActivity.startthis(from, video, true);
        return nextActivity(UpLoadVideoActivity.class);
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen must be closing; its code and data are passed to the caller, and
        // idling runs the caller's handling.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        // The 600 ms idle and the fixed 720 by 2400 layout make the holder at this position exist
        // before its row is clicked; a position outside the layout has no holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
