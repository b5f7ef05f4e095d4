/*
 * Puts two reviewed videos of the merchant's shop on the server, opens the goods shelves from the
 * main screen, and checks the grid. It then checks the video list handed to the player when one
 * video is tapped. shelvedVideo publishes through the app's own API client, approves the video
 * through the admin entry, and returns the URL that the played list is matched against.
 */
package com.shop.yzgapp.ac.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.vo.VideoModelVo;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.PlayVideoListActivity;
import com.shop.yzgapp.vo.VideoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods shelves: the grid of videos on the shelves; a tap plays the list from that video. */
public class GoodsShelvesActivityTest extends AppTestBase {

    @Test
    public void shelvesShowReviewedVideosAndATapPlaysFromThatOne() throws Exception {
        merchant(true);
        String older = shelvedVideo("春款上新");
        shelvedVideo("夏款上新");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_goods_shelves);
        GoodsShelvesActivity shelves = nextActivity(GoodsShelvesActivity.class);
        RecyclerView grid = shelves.findViewById(R.id.rc_goods_list);
        // Row 1 is bound only after the list answer arrives and both videos are laid out. The
        // assert below shows that the older video is the second row.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, shelves.findViewById(R.id.ll_nodata).getVisibility());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("春款上新", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());

        // This click goes straight to the item view, so the 600 ms the tap helper would idle is
        // advanced here to get past the fast-tap guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        second.performClick();
        // The player's intent is only peeked at, so nextActivity can still take it. The list
        // travels as a serializable extra under "VideoVo".
        @SuppressWarnings("unchecked")
        List<VideoVo> played = (List<VideoVo>) shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getSerializableExtra("VideoVo");
        // With two rows and the second one tapped, the list starts at that video and holds 2 - 1 =
        // 1 entry.
        assertEquals(older, played.get(0).getVideoUrl());
        assertEquals(grid.getAdapter().getItemCount() - 1, played.size());
        PlayVideoListActivity player = nextActivity(PlayVideoListActivity.class);
        assertEquals(played.size(), ((RecyclerView) player.findViewById(R.id.rcv_play_video_list)).getAdapter().getItemCount());
    }

    /** A video of the signed-in shop published through the app's own call and passed by review; gives its URL. */
    private static String shelvedVideo(String title) throws Exception {
        String host = System.getProperty("yzg.api.host");
        VideoModelVo model = new VideoModelVo();
        model.setTitle(title);
        model.setPosterUrl(host + "file/goods-1.png");
        // The title's hash makes each video's URL distinct, so the two videos can be told apart by
        // URL.
        model.setVideoUrl(host + "file/" + title.hashCode() + ".mp4");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(2);
        request.setGoodsIdList(Collections.singletonList("1"));
        request.setVideoModel(model);
        String data = api().saveOrSubmitVideo(request).blockingFirst().getData();
        // The id of the saved video is read from the answer's videoModel; the admin review call
        // needs it.
        String id = JSONObject.parseObject(data).getJSONObject("videoModel").getString("id");
        admin("reviewVideo", new JSONObject().fluentPut("videoId", id).fluentPut("pass", true));
        return model.getVideoUrl();
    }
}
