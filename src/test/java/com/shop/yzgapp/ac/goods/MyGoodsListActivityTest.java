/*
 * Stocks two specs of one goods code for a reviewed merchant and opens My goods from the main
 * screen. It expands the row's stock by spec, taps the low-stock spec and sends a replenishment
 * reminder. Finally it binds the first row to empty goods to check that no spec list carries over.
 * row() returns a bound row's view or null, which lets waitFor poll a position until it is bound.
 */
package com.shop.yzgapp.ac.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.adapter.JlRcViewHodler;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.adapter.MyGoodsAdapter;
import com.shop.yzgapp.vo.MyGoodsVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My goods: list, stock by spec, pick a low-stock spec, remind replenishment. */
public class MyGoodsListActivityTest extends AppTestBase {

    @Test
    public void expandStockPickALowSpecAndRemindReplenishment() throws Exception {
        String phone = merchant(true).getPhone();
        // 2 pieces of one spec and 10 of another; the spec with 2 is the one shown as low stock
        // below.
        admin("putStock", new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", "YZ1001")
                .fluentPut("color", "白色").fluentPut("size", "S").fluentPut("quantity", 2));
        admin("putStock", new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", "YZ1001")
                .fluentPut("color", "黑色").fluentPut("size", "M").fluentPut("quantity", 10));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_my_goods);
        MyGoodsListActivity goods = nextActivity(MyGoodsListActivity.class);
        RecyclerView list = goods.findViewById(R.id.rc_goods_list);
        waitFor(() -> row(list, 0) != null);
        assertEquals("货号：YZ1001", ((TextView) row(list, 0).findViewById(R.id.tv_goods_code)).getText().toString());

        tap(row(list, 0).findViewById(R.id.ll_show_tag));
        // The spec list loads after the tap, so the wait lasts until its eighth row is bound.
        waitFor(() -> row(row(list, 0).findViewById(R.id.rv_goods_specs), 7) != null);
        RecyclerView specs = row(list, 0).findViewById(R.id.rv_goods_specs);
        // The first spec row shows the 2 pieces stocked above, and its low-stock label is visible.
        assertEquals("2件", ((TextView) row(specs, 0).findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals(View.VISIBLE, row(specs, 0).findViewById(R.id.tv_low_stocks).getVisibility());
        tap(row(specs, 0));

        tap(row(list, 0).findViewById(R.id.ll_remind_replenishment));
        waitFor(() -> "补货提醒成功!".equals(ShadowToast.getTextOfLatestToast()));

        // the row bound again to goods whose stock isn't loaded shows none of the first one's
        MyGoodsAdapter adapter = (MyGoodsAdapter) list.getAdapter();
        // An empty goods item is added, and the first row's holder is bound to it at position 1,
        // as happens when a row is reused.
        adapter.getmItems().add(new MyGoodsVo());
        JlRcViewHodler first = (JlRcViewHodler) list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(first, 1);
        // Goods whose stock is not loaded leave the spec list with no adapter, rather than the
        // earlier goods' specs.
        assertNull(((RecyclerView) first.itemView.findViewById(R.id.rv_goods_specs)).getAdapter());
    }

    /**
     * Returns null while the position is not bound, for example before data arrives.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
