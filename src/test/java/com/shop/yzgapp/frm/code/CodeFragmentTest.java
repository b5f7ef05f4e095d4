/*
 * Tests the pickup-code tab of the main screen against orders placed through the admin API.
 * Submitting a code typed on the tab opens the order details screen, which loads the order.
 * Confirming there brings up the pickup dialog, and submitting the same code again shows the order
 * as already picked up. Blank input is refused on the tab itself, while an unknown code still
 * opens the details screen, which then reports that there is no order.
 */
package com.shop.yzgapp.frm.code;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.order.LookOrderDetailsActivity;
import com.shop.yzgapp.dialog.GetGoodsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pickup code: the code tab looks the order up and confirms its pickup. */
public class CodeFragmentTest extends AppTestBase {

    @Test
    public void aPickupCodeShowsTheOrderAndConfirmsThePickup() throws Exception {
        String phone = merchant(true).getPhone();
        JSONObject spec = new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", "YZ1001")
                .fluentPut("color", "黑色").fluentPut("size", "M");
        // Stocks exactly the three pieces that the order then takes, in the same colour and size.
        admin("putStock", new JSONObject().fluentPutAll(spec).fluentPut("quantity", 3));
        // The reply to the placed order carries the pickup code that the tab later looks up.
        String code = admin("placeOrder", new JSONObject().fluentPutAll(spec).fluentPut("count", 3))
                .getJSONObject("data").getString("pickUpCode");

        MainActivity main = codeTab();
        type(main, R.id.et_get_code, code);
        click(main, R.id.tv_submit_code);
        LookOrderDetailsActivity order = nextActivity(LookOrderDetailsActivity.class);
        TextView goodsCode = order.findViewById(R.id.tv_goods_code);
        waitFor(() -> "货号：YZ1001".equals(goodsCode.getText().toString()));
        assertEquals("黑色 M", ((TextView) order.findViewById(R.id.tv_color_size)).getText().toString());
        // Three pieces total 237.00, which is 79.00 each.
        assertEquals("合计：￥237.00", ((TextView) order.findViewById(R.id.tv_all_price)).getText().toString());
        assertEquals("确认取货", ((TextView) order.findViewById(R.id.tv_submit_code)).getText().toString());
        click(order, R.id.tv_submit_code);
        // The confirm is waited for through the pickup dialog appearing, not through a change of
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetGoodsDialog && ShadowDialog.getLatestDialog().isShowing());

        // The tab still holds the typed code, so submitting again reloads the same order after its
        // pickup.
        click(main, R.id.tv_submit_code);
        LookOrderDetailsActivity again = nextActivity(LookOrderDetailsActivity.class);
        TextView button = again.findViewById(R.id.tv_submit_code);
        waitFor(() -> "已取货".equals(button.getText().toString()));
        // A picked-up order also shows its time row.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_order_mo_time).getVisibility());
    }

    @Test
    public void aBlankCodeIsRefusedAndAnUnknownOneFindsNoOrder() throws Exception {
        merchant(true);
        MainActivity main = codeTab();
        // Input made only of whitespace counts as blank.
        type(main, R.id.et_get_code, "  ");
        click(main, R.id.tv_submit_code);
        assertEquals("请输入取货码", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the blank check happens before any lookup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(main, R.id.et_get_code, "123");
        click(main, R.id.tv_submit_code);
        // An unknown code is not refused on the tab: the details screen opens and then shows its
        // not-found view.
        LookOrderDetailsActivity order = nextActivity(LookOrderDetailsActivity.class);
        View notFound = order.findViewById(R.id.tv_not_order_details);
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the main screen and switches the bottom navigation to index 3, the tab that holds the
     * code field.
     */
    private static MainActivity codeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        return main;
    }
}
