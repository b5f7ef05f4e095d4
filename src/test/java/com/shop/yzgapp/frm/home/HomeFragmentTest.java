/*
 * Tests the home tab of the main screen: its shop header, sales and commission figures, pull to
 * refresh, and the side drawer's buttons. It also checks what happens to replies that arrive after
 * the home view is removed. Sales are made with sell, which stocks and orders goods and, when
 * asked, confirms the pickup; each piece of YZ1002 here is worth 169.00. Figures are read only
 * after the first load or a refresh has ended, so they match the server at that moment.
 */
package com.shop.yzgapp.frm.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.goods.GoodsShelvesActivity;
import com.shop.yzgapp.ac.goods.MyGoodsListActivity;
import com.shop.yzgapp.ac.withdraw.BankWithdrawalActivity;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: shop header, commission figures, pull to refresh and its buttons. */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsTheShopAndItsMoneyAndRefreshes() throws Exception {
        RxUserInfoVo user = merchant(true);
        // Two picked-up pieces make 338.00 of sales, all of it unsettled.
        sell(user.getPhone(), "YZ1002", 2, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView total = main.findViewById(R.id.tv_total_sales_amount);
        waitFor(() -> "338.00".equals(total.getText().toString()));
        // The shop name shown is the merchant's phone number.
        assertEquals(user.getPhone(), text(main, R.id.tv_name));
        assertEquals("338.00", text(main, R.id.tv_unsettleamount));
        assertEquals("338.00", text(main, R.id.tv_today_sales_amount));
        assertEquals("2", text(main, R.id.tv_today_sales_num));
        assertEquals("2", text(main, R.id.tv_total_sales_num));

        // Six more pieces are sold one at a time, and only the last one, where i is 5, is left
        // uncollected.
        for (int i = 0; i < 6; i++) {
            sell(user.getPhone(), "YZ1002", 1, i < 5);
        }
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh_view);
        // A refresh still running from the first load is allowed to finish before another is
        // started.
        waitFor(() -> !refresh.isRefreshing());
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The totals count all eight pieces, 8 × 169.00 = 1,352.00, while the unsettled amount
        // counts only the seven picked up, 7 × 169.00 = 1,183.00.
        assertEquals("1,352.00", text(main, R.id.tv_total_sales_amount));
        assertEquals("8", text(main, R.id.tv_total_sales_num));
        assertEquals("1,183.00", text(main, R.id.tv_unsettleamount));

        click(main, R.id.iv_sidebar);
        // The drawer slides open through an animation, so frames are drawn before its state is
        // checked.
        drawFrames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout_main)).isDrawerOpen(main.findViewById(R.id.rl_sliding_left)));
        click(main, R.id.tv_money);
        Intent withdraw = nextIntent(BankWithdrawalActivity.class);
        // The extra carries the unsettled amount without the thousands separator that the home tab
        // shows.
        assertEquals("1183.00", withdraw.getStringExtra("unSettleAmount"));
        click(main, R.id.ll_goods_shelves);
        nextIntent(GoodsShelvesActivity.class);
        click(main, R.id.ll_my_goods);
        nextIntent(MyGoodsListActivity.class);
    }

    @Test
    public void repliesThatArriveAfterTheHomeViewIsGoneAreDropped() throws Exception {
        merchant(true);
        List<Throwable> crashes = lostErrors();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.getFragments().get(0);
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.smart_refresh_view);
        waitFor(() -> !refresh.isRefreshing());
        refresh.autoRefresh();
        // The home fragment is removed while its refresh request is still outstanding.
        fragments.beginTransaction().remove(home).commitNow();
        // Two seconds of wall-clock time lets the outstanding replies arrive after the view is
        // gone, and any error they raise is collected in crashes.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** A customer buys count pieces; picked up, the merchant confirms the pickup code. */
    static void sell(String phone, String goodsCode, int count, boolean pickedUp) throws Exception {
        // Both quantity and count are set to count, so the stock put in matches what the order
        // takes.
        JSONObject spec = new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", goodsCode)
                .fluentPut("color", "灰色").fluentPut("size", "M").fluentPut("quantity", count).fluentPut("count", count);
        admin("putStock", spec);
        String code = admin("placeOrder", spec).getJSONObject("data").getString("pickUpCode");
        if (pickedUp) {
            // A reply code of 200 means the merchant's pickup confirmation was accepted.
            assertEquals(200, api().pickUpCodeVerify(code).blockingFirst().getCode());
        }
    }

    /** Draws the screen a second's worth of frames, as the host does while an animation runs. */
    private static void drawFrames(MainActivity main) {
        // The decor view must already have a non-zero size, because Bitmap.createBitmap rejects a
        // zero width or height.
        View root = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance the looper by 960 ms in total, drawing once after each
        // step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
