/*
 * Drives the orders tab of MainActivity against the server the test base talks to. It stocks one
 * item and places an order for it through admin calls, then waits for the row and checks its goods
 * code. It then opens the details screen from the row and checks the status, shop name and total.
 * Last, it binds the same row by hand to a cancelled order.
 */
package com.shop.yzgapp.frm.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.jiuling.jltools.util.Json;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.order.OrderDetailsActivity;
import com.shop.yzgapp.adapter.OrderAdapter;
import com.shop.yzgapp.vo.OrderVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders tab: the shop's orders, a tap opens the order's details. */
public class OrderFragmentTest extends AppTestBase {

    @Test
    public void theOrdersTabListsPaidOrdersAndOpensTheirDetails() throws Exception {
        String phone = merchant(true).getPhone();
        // Both admin calls get this phone, goods code, color and size through fluentPutAll, so the
        // stock put and the order placed name the same item of the same shop.
        JSONObject spec = new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", "YZ1002")
                .fluentPut("color", "灰色").fluentPut("size", "L");
        admin("putStock", new JSONObject().fluentPutAll(spec).fluentPut("quantity", 5));
        admin("placeOrder", new JSONObject().fluentPutAll(spec).fluentPut("count", 2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.rc_order_list);
        // Rows appear only after the orders request answers, so the test waits for the first
        // holder before counting.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("货号：YZ1002", ((TextView) row.findViewById(R.id.tv_goods_code)).getText().toString());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row.findViewById(R.id.tv_look_order_details).performClick();
        OrderDetailsActivity details = nextActivity(OrderDetailsActivity.class);
        TextView status = details.findViewById(R.id.tv_tv_status);
        // The details screen fills its views after its own request, so the status is waited for
        // before the other fields are read.
        waitFor(() -> "已付款".equals(status.getText().toString()));
        assertEquals("测试小店", ((TextView) details.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("合计：￥338.00", ((TextView) details.findViewById(R.id.tv_all_price)).getText().toString());

        // the row bound again to an order with no picture and another status shows no time of the first
        assertTrue(((TextView) row.findViewById(R.id.tv_create_time)).getText().toString().startsWith("付款时间："));
        OrderAdapter orders = (OrderAdapter) list.getAdapter();
        // The second item goes into the live list with no notify; it exists only to be bound by
        // hand below.
        orders.getmItems().add(Json.str2Obj("{\"status\":\"CANCEL\",\"goods\":{\"goodsImages\":[]}}", OrderVo.class));
        // Binding position 1 into the holder of position 0 reuses the views that showed the paid
        // order, as when a row is recycled.
        orders.onBindViewHolder((JlRcViewHodler) list.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_create_time)).getText().toString());
    }
}
