/*
 * Tests the me tab: its shop header and banner, the four video pages in its view pager, where a
 * tap on a video leads, and the play screen whose lower, delete and edit actions the pages
 * reflect. Videos are created through the API with video and then moved between statuses by admin
 * review or by lowering, so each page's count can be predicted. Page 0 holds on-shelf and
 * off-shelf videos, page 1 those waiting for review, page 2 those not passed, and page 3 the
 * drafts. Lists are read straight from each page's adapter with count and item, and tapped through
 * tap, which lays the list out first. The last test rebuilds and then removes the tab to check
 * that late replies cause no errors.
 */
package com.shop.yzgapp.frm.me;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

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
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.adapter.VideoAdapter;
import com.shop.yzgapp.vo.MyPublicVideoVo;
import com.shop.yzgapp.widget.MyVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab, its shop header and banner, the four video lists and where a tap leads; the play
 * screen reached from them, whose changes the lists follow.
 */
public class MeFragmentTest extends AppTestBase {

    @Test
    public void meTabShowsTheShopAndItsVideosByStatus() throws Exception {
        merchant(true);
        // Type 2 submits the video for review, so it waits until the admin pass below puts it on
        // the shelf.
        String onShelf = video("上架的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", onShelf).fluentPut("pass", true));
        String offShelf = video("下架的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", offShelf).fluentPut("pass", true));
        // Lowering a passed video takes it off the shelf but keeps it on page 0, as the count of 2
        // there shows.
        api().lowerShelfVideo(offShelf).blockingFirst();
        String rejected = video("没过的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", rejected).fluentPut("pass", false).fluentPut("reason", "模糊"));
        video("审核的", 2);
        // Type 1 only saves the video, so this one is the draft on page 3.
        video("草稿", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        // The me fragment sits at index 4 of the main screen's fragment list.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().get(4);
        View root = me.getView();
        TextView name = root.findViewById(R.id.tv_shop_name);
        waitFor(() -> "测试小店".equals(name.getText().toString()));
        assertEquals("营业时间：09:00-21:00", ((TextView) root.findViewById(R.id.tv_working_time)).getText().toString());
        assertEquals("广东省 深圳市 南山区 科技园1号", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        // After three seconds of looper time the banner counter is expected to have moved to the
        // second of three pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2 / 3", ((TextView) root.findViewById(R.id.tv_banner_number)).getText().toString());

        List<Fragment> pages = me.getChildFragmentManager().getFragments();
        // The expected counts are 2 for on and off shelf, 1 waiting, 1 not passed and 1 draft.
        waitFor(() -> count(pages.get(0)) == 2 && count(pages.get(1)) == 1 && count(pages.get(2)) == 1 && count(pages.get(3)) == 1);

        // a tap on an on-shelf video plays it, on an off-shelf one opens the off-shelf list
        RecyclerView videos = pages.get(0).getView().findViewById(R.id.rc_my_public_video);
        // The order of the two videos on page 0 is not fixed, so the on-shelf one is whichever row
        // the off-shelf one is not; if row 0 is off shelf, first is 1.
        int first = offShelf.equals(item(pages.get(0), 0).getVideoModel().getId()) ? 1 : 0;
        tap(videos, first);
        assertEquals(onShelf, ((MyPublicVideoVo) nextActivity(PlayVideoActivity.class).getIntent()
                .getSerializableExtra("MyPublicVideoVo")).getVideoModel().getId());
        // 1 - first is the other row, which holds the off-shelf video.
        tap(videos, 1 - first);
        nextActivity(LowerVideoActivity.class);
        // Tapping a draft opens the drafts screen instead of playing it.
        tap(pages.get(3).getView().findViewById(R.id.rc_my_public_video), 0);
        nextActivity(DraftsVidoActivity.class);

        // pull to refresh reloads the page shown
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Passing the one waiting video empties page 1 on the server before the refresh.
        admin("reviewVideo", new JSONObject().fluentPut("videoId", item(pages.get(1), 0).getVideoModel().getId()).fluentPut("pass", true));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh_view)).autoRefresh();
        // The refresh reloads the page on show, page 1, which is now empty and shows its no-data
        // view.
        waitFor(() -> count(pages.get(1)) == 0);
        assertEquals(View.VISIBLE, pages.get(1).getView().findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void playScreenLowersDeletesAndEditsAndTheListsFollow() throws Exception {
        merchant(true);
        String onShelf = video("上架的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", onShelf).fluentPut("pass", true));
        String rejected = video("没过的", 2);
        admin("reviewVideo", new JSONObject().fluentPut("videoId", rejected).fluentPut("pass", false).fluentPut("reason", "画面模糊"));
        video("审核的", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().getFragments().get(4);
        List<Fragment> pages = me.getChildFragmentManager().getFragments();
        // Page 3 is not waited for because this test makes no draft.
        waitFor(() -> count(pages.get(0)) == 1 && count(pages.get(1)) == 1 && count(pages.get(2)) == 1);

        // on shelf: it plays, its settings take it off the shelf (after a confirm) and delete it
        tap(pages.get(0).getView().findViewById(R.id.rc_my_public_video), 0);
        PlayVideoActivity play = nextActivity(PlayVideoActivity.class);
        assertEquals("上架的", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        MyVideoPlayer player = play.findViewById(R.id.my_video);
        // The player is set to the listed video's URL and is preparing to play it.
        assertEquals(item(pages.get(0), 0).getVideoModel().getVideoUrl(), player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        click(play, R.id.iv_video_setting);
        // Picks the popup's lower item, which brings up a confirm dialog that the next line
        // accepts.
        tapInPopup(play, R.id.tv_permissions_setting);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lowering from the play screen updates the same row on page 0 to OFF_SHELF, and the row
        // stays on that page.
        waitFor(() -> "OFF_SHELF".equals(item(pages.get(0), 0).getVideoModel().getStatus()));
        click(play, R.id.iv_video_setting);
        // No confirm is clicked for delete: the row disappears and a toast follows.
        tapInPopup(play, R.id.tv_deleted);
        waitFor(() -> count(pages.get(0)) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // waiting for review: a dialog says so, and there are no settings
        tap(pages.get(1).getView().findViewById(R.id.rc_my_public_video), 0);
        play = nextActivity(PlayVideoActivity.class);
        // A waiting video opens with a dialog, and its play screen hides the settings button.
        assertEquals("该视频正在审核中，请耐心等待...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, play.findViewById(R.id.iv_video_setting).getVisibility());

        // not passed: the dialog gives the reason, and the settings open it for editing
        tap(pages.get(2).getView().findViewById(R.id.rc_my_public_video), 0);
        play = nextActivity(PlayVideoActivity.class);
        // For a rejected video the dialog shows the review reason given above.
        assertEquals("画面模糊", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(play, R.id.iv_video_setting);
        tapInPopup(play, R.id.tv_editor_setting);
        UpLoadVideoActivity edit = nextActivity(UpLoadVideoActivity.class);
        assertEquals("没过的", ((TextView) edit.findViewById(R.id.et_video_title)).getText().toString());
        // Publishing from the edit screen resubmits the rejected video.
        click(edit, R.id.tv_public_video);
        waitFor(edit::isFinishing);
        // Two videos are now waiting for review: the one created as waiting and the resubmitted
        // one.
        assertEquals(2, Json.str2List(api().loadVideoByStatus(new ArrayList<>(Collections.singletonList("WAIT_AUTH")))
                .blockingFirst().getData(), MyPublicVideoVo.class).size());
    }

    @Test
    public void theMeViewMadeAgainKeepsFourPagesAndRepliesAfterItIsGoneAreDropped() throws Exception {
        merchant(true);
        List<Throwable> crashes = lostErrors();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        MeFragment me = (MeFragment) fragments.getFragments().get(4);
        // Detaching and then attaching rebuilds the fragment's view, and the rebuilt pager must
        // still report four pages.
        fragments.beginTransaction().detach(me).commitNow();
        fragments.beginTransaction().attach(me).commitNow();
        assertEquals(4, ((ViewPager) me.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        // Removing the fragment leaves its loads outstanding, so two seconds of wall-clock waiting
        // lets their replies arrive, and any error they raise is collected in crashes.
        fragments.beginTransaction().remove(me).commitNow();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Taps a view of the popup window the activity shows. */
    private static void tapInPopup(Activity activity, int id) {
        // Advances the main looper 600 ms so that delayed main-looper tasks run before the windows
        // are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The shadow window manager lists each root view added through it, and a popup window's
        // content is added this way, so the id is looked for under each root.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            View view = root.findViewById(id);
            if (view != null) {
                view.performClick();
                // Idling runs what the click posted before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test if no window holds a view with that id.
        throw new AssertionError("no popup shows the view");
    }

    /** Saves (type 1) or submits (type 2) a complete video of the current merchant; gives its id. */
    private static String video(String title, int type) {
        VideoModelVo model = new VideoModelVo();
        model.setTitle(title);
        // The poster and video URLs point at files under the host given by the yzg.api.host system
        // property, and the video's file name is its title.
        model.setPosterUrl(System.getProperty("yzg.api.host") + "file/goods-1.png");
        model.setVideoUrl(System.getProperty("yzg.api.host") + "file/" + title + ".mp4");
        SaveOrSubmitVideoRequest request = new SaveOrSubmitVideoRequest();
        request.setType(type);
        request.setVideoModel(model);
        // Attaches a single goods id to the request.
        request.setGoodsIdList(Collections.singletonList("1"));
        // The reply is parsed as a MyPublicVideoVo, whose video model carries the new id.
        return Json.str2Obj(api().saveOrSubmitVideo(request).blockingFirst().getData(), MyPublicVideoVo.class).getVideoModel().getId();
    }

    /**
     * Counts the items in the page's adapter rather than the laid-out children, so rows that are
     * off screen count too.
     */
    private static int count(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.rc_my_public_video)).getAdapter().getItemCount();
    }

    /**
     * Reads the data bound at a position through VideoAdapter.
     */
    private static MyPublicVideoVo item(Fragment page, int position) {
        return ((VideoAdapter) ((RecyclerView) page.getView().findViewById(R.id.rc_my_public_video)).getAdapter()).getItem(position);
    }

    private static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 720 by 1280 first; without that, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
