/*
 * Drives the main screen for a merchant whose shop passed review. It switches the bottom tabs
 * against the pager, opens the publish overlay, and checks that a second back press goes home. It
 * also taps each sidebar entry, checking the cache size label, the clear-cache dialog and the
 * service phone. Each test builds its own MainActivity after merchant(true) has stored the user.
 * The activities and toasts that taps produce are read in order from Robolectric's queue of
 * started intents.
 */
package com.shop.yzgapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.shop.yzgapp.ac.sliding.AccountInformationActivity;
import com.shop.yzgapp.ac.sliding.FeedBackActivity;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;
import com.shop.yzgapp.ac.video.upload.UpLoadVideoActivity;
import com.shop.yzgapp.dialog.ServicePhoneDialog;
import com.shop.yzgapp.frm.code.CodeFragment;
import com.shop.yzgapp.frm.home.HomeFragment;
import com.shop.yzgapp.frm.me.MeFragment;
import com.shop.yzgapp.frm.order.OrderFragment;
import com.jiuling.jltools.adapter.BaseFrgPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its sidebar. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsPublishOverlayAndBackTwiceGoesHome() throws Exception {
        merchant(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation tabs = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The array is indexed by tab. Tab 2 has no page and is never selected in the loop below,
        // so its null entry is never used.
        Class<?>[] pages = {HomeFragment.class, OrderFragment.class, null, CodeFragment.class, MeFragment.class};
        // Visiting 4, 3 and 1 before 0 makes each step a real change of tab, including the return
        // to the first page.
        for (int tab : new int[]{4, 3, 1, 0}) {
            tabs.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(pages[tab].isInstance(((BaseFrgPagerAdapter) pager.getAdapter()).getCurrentFragment()));
        }
        // click idles 600 ms first, so the app's fast-tap guard does not drop this tap after the
        // tab switches.
        click(main, R.id.rl_publish_video);
        nextActivity(UpLoadVideoActivity.class);

        // The first back press only warns with a toast. The second one starts an intent for the
        // home screen, which is checked through its action and category.
        main.onBackPressed();
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void sidebarItems() throws Exception {
        merchant(true);
        Glide.tearDown(); // Glide outlives a test: start it afresh on this test's cache folder
        File glideCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        glideCache.mkdirs();
        // 2048 zero bytes make the cache folder 2048 / 1024 = 2 KB, which is why the label reads
        // "2.00KB" when the screen is created below.
        try (FileOutputStream out = new FileOutputStream(new File(glideCache, "image.0"))) {
            out.write(new byte[2048]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView cacheLabel = main.findViewById(R.id.tv_clear_the_cache);
        assertEquals("清除缓存 ( 2.00KB )", cacheLabel.getText().toString());

        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout_main);
        View drawer = main.findViewById(R.id.rl_sliding_left);
        click(main, R.id.iv_sidebar);
        // The loop is capped at 100 steps of 16 ms, so a drawer that never opens ends in a failing
        // assert instead of a hang.
        for (int frame = 0; frame < 100 && !drawerLayout.isDrawerOpen(drawer); frame++) {
            // Robolectric draws no frames, so the drawer's slide is stepped as each frame would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        assertTrue(drawerLayout.isDrawerOpen(drawer));

        // Each sidebar item starts one activity. nextActivity consumes its intent and fails if
        // another class was started. The main screen stays underneath, so the next sidebar tap
        // still reaches it.
        click(main, R.id.tv_account_information);
        nextActivity(AccountInformationActivity.class);
        click(main, R.id.tv_merchants_deal);
        nextActivity(MerchantsDealActivity.class);
        click(main, R.id.tv_feedback);
        nextActivity(FeedBackActivity.class);
        click(main, R.id.tv_update_app);
        assertEquals("暂无版本更新", ShadowToast.getTextOfLatestToast());

        // The confirm dialog's OK gives its toast at once, but the label is refreshed later, hence
        // waitFor. An empty cache formats as "0.00B".
        click(main, R.id.tv_clear_the_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除浏览生成的缓存？", ((TextView) confirm.findViewById(R.id.jl_action_message)).getText().toString());
        confirm.findViewById(R.id.jl_action_ok).performClick();
        assertEquals("清除缓存成功!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "清除缓存 ( 0.00B )".equals(cacheLabel.getText().toString()));

        click(main, R.id.tv_contact_customer_service);
        // The service dialog appears only after asynchronous work, so the test polls for the
        // latest dialog instead of reading it straight after the tap.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServicePhoneDialog);
        ServicePhoneDialog service = (ServicePhoneDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-820-6688", service.tv_phone.getText().toString());
        // Submitting starts an ACTION_DIAL intent with a tel: URI, which is checked as data rather
        // than as a placed call.
        service.tv_submit.performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
    }
}
