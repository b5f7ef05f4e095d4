/*
 * Checks the withdrawal bill list and its details screen against bills created directly through
 * the API. One earning of 169.00 funds two withdrawals: 50.00, which an admin approves, and 30.00,
 * which is left pending. That leaves 169.00 - 50.00 - 30.00 = 89.00, the balance passed to the
 * withdraw screen. The title bar's right button opens the list, and tapping a row opens that
 * bill's details.
 */
package com.shop.yzgapp.ac.withdraw;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.requestvo.WithdrawRequest;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.R;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawal bills: the list from the withdraw screen's title, then a bill's details. */
public class WithdrawalOrderActivityTest extends AppTestBase {

    @Test
    public void billsListTheWithdrawalsAndOpenTheirDetails() throws Exception {
        RxUserInfoVo user = merchant(true);
        earn(user.getPhone(), 1);
        String cardId = bindCard(user.getPhone());
        // Approving this bill makes it the finished one, while the later 30.00 bill stays under
        // review.
        String paid = withdraw(cardId, "50.00");
        admin("reviewWithdraw", new JSONObject().fluentPut("id", paid).fluentPut("pass", true));
        withdraw(cardId, "30.00");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankWithdrawalActivity.class).putExtra("unSettleAmount", "89.00");
        BankWithdrawalActivity withdraw = Robolectric.buildActivity(BankWithdrawalActivity.class, intent).setup().get();
        click(withdraw, R.id.xqtitle_right_layout);
        WithdrawalOrderActivity bills = nextActivity(WithdrawalOrderActivity.class);
        RecyclerView list = bills.findViewById(R.id.rc_withdrawal_list);
        // The newest bill comes first, so row 0 is the pending 30.00 and row 1 is the approved
        // 50.00.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("提现-工商银行(3456)", text(list.getChildAt(0), R.id.tv_bank_card));
        assertEquals("￥30.00", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("提现申请中", text(list.getChildAt(0), R.id.tv_status));
        assertEquals("提现成功", text(list.getChildAt(1), R.id.tv_status));
        // While bills are present the no-data view stays hidden.
        assertEquals(View.GONE, bills.findViewById(R.id.ll_nodata).getVisibility());

        // Runs the main looper 600 ms ahead before tapping the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        list.getChildAt(1).performClick();
        WithdrawalDetailsActivity details = nextActivity(WithdrawalDetailsActivity.class);
        assertEquals("提现成功", text(details, R.id.tv_status));
        assertEquals("￥50.00", text(details, R.id.tv_withdrawal_price));
        assertEquals("工商银行(3456)", text(details, R.id.tv_bank_card));
        // The approved bill's details show the modify-time row.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_modify_time).getVisibility());
    }

    /**
     * Reads a text view under any view, such as a list row, not only under an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Files a withdrawal for the given card directly through the API and returns the new bill's id
     * taken from the reply.
     */
    private static String withdraw(String cardId, String amount) {
        WithdrawRequest request = new WithdrawRequest();
        request.setCardId(cardId);
        request.setAmount(amount);
        return JSON.parseObject(api().withdrawApply(request).blockingFirst().getData()).getString("id");
    }
}
