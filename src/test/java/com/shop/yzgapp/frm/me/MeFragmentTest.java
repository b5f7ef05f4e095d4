package com.shop.yzgapp.frm.me;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jiuling.jltools.requestvo.SaveOrSubmitVideoRequest;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.vo.VideoModelVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.video.DraftsVidoActivity;
import com.shop.yzgapp.ac.video.LowerVideoActivity;
import com.shop.yzgapp.ac.video.PlayVideoActivity;
import com.shop.yzgapp.adapter.VideoAdapter;
import com.shop.yzgapp.vo.MyPublicVideoVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24: the me tab, its shop header and banner, the four video lists and where a tap leads. */
public class MeFragmentTest extends AppTestBase {

    @Test
    public void meTabShowsTheShopAndItsVideosByStatus() throws Exception {
        merchant(true);
        String onShelf = video("上架的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", onShelf).fluentPut("pass", true));
        String offShelf = video("下架的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", offShelf).fluentPut("pass", true));
        api().lowerShelfVideo(offShelf).blockingFirst();
        String rejected = video("没过的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", rejected).fluentPut("pass", false).fluentPut("reason", "模糊"));
        video("审核的", 2);
        video("草稿", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().get(4);
        View root = me.getView();
        TextView name = root.findViewById(R.id.tv_shop_name);
        waitFor(() -> "测试小店".equals(name.getText().toString()));
        assertEquals("营业时间：09:00-21:00", ((TextView) root.findViewById(R.id.tv_working_time)).getText().toString());
        assertEquals("广东省 深圳市 南山区 科技园1号", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2 / 3", ((TextView) root.findViewById(R.id.tv_banner_number)).getText().toString());

        List<Fragment> pages = me.getChildFragmentManager().getFragments();
        waitFor(() -> count(pages.get(0)) == 2 && count(pages.get(1)) == 1 && count(pages.get(2)) == 1 && count(pages.get(3)) == 1);

        // a tap on an on-shelf video plays it, on an off-shelf one opens the off-shelf list
        RecyclerView videos = pages.get(0).getView().findViewById(R.id.rc_my_public_video);
        int first = offShelf.equals(item(pages.get(0), 0).getVideoModel().getId()) ? 1 : 0;
        tap(videos, first);
        assertEquals(onShelf, ((MyPublicVideoVo) nextActivity(PlayVideoActivity.class).getIntent()
                .getSerializableExtra("MyPublicVideoVo")).getVideoModel().getId());
        tap(videos, 1 - first);
        nextActivity(LowerVideoActivity.class);
        tap(pages.get(3).getView().findViewById(R.id.rc_my_public_video), 0);
        nextActivity(DraftsVidoActivity.class);

        // pull to refresh reloads the page shown
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", item(pages.get(1), 0).getVideoModel().getId()).fluentPut("pass", true));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh_view)).autoRefresh();
        waitFor(() -> count(pages.get(1)) == 0);
        assertEquals(View.VISIBLE, pages.get(1).getView().findViewById(R.id.ll_nodata).getVisibility());
    }

    /** Saves (type 1) or submits (type 2) a complete video of the current merchant; gives its id. */
    private static String video(String title, int type) {
        VideoModelVo model = new VideoModelVo();
        model.setTitle(title);
        model.setPosterUrl("http://127.0.0.1/p.png");
        model.setVideoUrl("http://127.0.0.1/v.mp4");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(type);
        request.setVideoModel(model);
        request.setGoodsIdList(Collections.singletonList("1"));
        return Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class).getVideoModel().getId();
    }

    private static int count(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.rc_my_public_video)).getAdapter().getItemCount();
    }

    private static MyPublicVideoVo item(Fragment page, int position) {
        return ((VideoAdapter) ((RecyclerView) page.getView().findViewById(R.id.rc_my_public_video)).getAdapter()).getItem(position);
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
