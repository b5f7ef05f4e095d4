/*
 * Tests the merchant's video lists. Three videos are created through the API: two drafts, one of
 * them without a video file, and one that is approved and then taken off the shelf. On the drafts
 * screen the incomplete draft is refused, the complete one is published, and the remaining draft
 * is opened for editing and saved back. On the off-shelf screen the video is put back on the
 * shelf. Rows are found by video id and tapped by a real touch, and every outcome is checked by
 * reading the server's lists by status.
 */
package com.shop.yzgapp.ac.video;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.adapter.LowerVideoAdapter;
import com.shop.yzgapp.vo.MyPublicVideoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drafts are published or edited, off-shelf videos are put back on the shelf. */
public class DraftsVidoActivityTest extends AppTestBase {

    @Test
    public void draftsArePublishedOrEditedAndOffShelfVideosGoBack() throws Exception {
        merchant(true);
        // Type 1 saves a draft and type 2 submits; the off-shelf video is submitted so that it can
        // be approved before it is taken off the shelf.
        String ready = video("完整草稿", "file/ready.mp4", 1);
        String unfinished = video("没视频", null, 1);
        String off = video("下架的", "file/off.mp4", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", off).fluentPut("pass", true));
        api().lowerShelfVideo(off).blockingFirst();

        DraftsVidoActivity drafts = Robolectric.buildActivity(DraftsVidoActivity.class).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rc_lower_video);
        // The drafts screen lists the two drafts, so two rows are awaited before any row is
        // tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Rows are found by id because the list order is not fixed; the draft with no video file
        // is refused with a toast.
        tap(list, row(list, unfinished), R.id.tv_down_video);
        waitFor(() -> "请完善视频封面、标题、商品和视频".equals(ShadowToast.getTextOfLatestToast()));
        // Publishing the complete draft removes it from the list, leaving one row, and the server
        // shows it as WAIT_AUTH.
        tap(list, row(list, ready), R.id.tv_down_video);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(ready, ids("WAIT_AUTH").get(0));

        // 编辑 on the poster of a draft opens it for editing; it is saved again as a draft
        tap(list, 0, R.id.tv_editor);
        UpLoadVideoActivity edit = nextActivity(UpLoadVideoActivity.class);
        type(edit, R.id.et_video_title, "改过的");
        click(edit, R.id.tv_save_drafts);
        waitFor(edit::isFinishing);
        MyPublicVideoVo saved = Json.str2List(api().loadVideoByStatus(new ArrayList<>(Collections.singletonList("INIT")))
                .blockingFirst().getData(), MyPublicVideoVo.class).get(0);
        assertEquals(unfinished, saved.getVideoModel().getId());
        assertEquals("改过的", saved.getVideoModel().getTitle());
        // The edited draft keeps the single goods it was created with.
        assertEquals(1, saved.getGoodsList().size());

        LowerVideoActivity lower = Robolectric.buildActivity(LowerVideoActivity.class).setup().get();
        RecyclerView offList = lower.findViewById(R.id.rc_lower_video);
        waitFor(() -> offList.getAdapter().getItemCount() == 1);
        // Putting the only off-shelf video back empties the list, so the no-data view appears and
        // the server lists the video as ON_SHELF.
        tap(offList, 0, R.id.tv_down_video);
        waitFor(() -> lower.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(off, ids("ON_SHELF").get(0));
    }

    /** Saves (type 1) or submits (type 2) a video with a cover, a title and one goods; gives its id. */
    private static String video(String title, String videoFile, int type) {
        VideoModelVo model = new VideoModelVo();
        model.setTitle(title);
        model.setPosterUrl(System.getProperty("yzg.api.host") + "file/goods-1.png");
        model.setVideoUrl(videoFile == null ? null : System.getProperty("yzg.api.host") + videoFile);
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(type);
        request.setVideoModel(model);
        request.setGoodsIdList(Collections.singletonList("3"));
        return Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class).getVideoModel().getId();
    }

    /**
     * Gives the ids of the merchant's videos in one status, in the order the server returns them.
     */
    private static List<String> ids(String status) {
        List<String> ids = new ArrayList<>();
        for (MyPublicVideoVo v : Json.str2List(api().loadVideoByStatus(new ArrayList<>(Collections.singletonList(status)))
                .blockingFirst().getData(), MyPublicVideoVo.class)) {
            ids.add(v.getVideoModel().getId());
        }
        return ids;
    }

    /**
     * Maps a video id to its adapter position, and fails the test if no item has that id.
     */
    private static int row(RecyclerView list, String videoId) {
        LowerVideoAdapter adapter = (LowerVideoAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (videoId.equals(adapter.getItem(i).getVideoModel().getId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + videoId);
    }

    /** Touches the middle of a view of a row of the list, as a finger does: the touch goes to whatever is there. */
    private static void tap(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
