/*
 * Drives the withdraw screen end to end against the test server and checks both what the screen
 * shows and what the server recorded afterwards. Each test creates a fresh merchant through the
 * base class, earns one or two sales and sometimes binds a card. It then opens the screen from
 * home, from an explicit intent, or by backing out of the card list. The first test follows a full
 * withdrawal to the success screen, the second walks through the screen's own amount and card
 * checks in order, and the third relies on the server to refuse an amount the screen lets through.
 */
package com.shop.yzgapp.ac.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.bank.AddBankCardActivity;
import com.shop.yzgapp.ac.bank.AddCardActivity;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdraw: the balance from home, the bound card, "all", withdrawApply and the success screen; its checks. */
public class BankWithdrawalActivityTest extends AppTestBase {

    @Test
    public void withdrawTheWholeBalanceFromHome() throws Exception {
        RxUserInfoVo user = merchant(true);
        // Two earnings give a balance of 338.00, or 169.00 each, which is the same amount the
        // second test passes for a single earning.
        earn(user.getPhone(), 2);
        bindCard(user.getPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home figure must have loaded before the tap, because home hands its unsettled amount
        // to the withdraw screen as an extra.
        waitFor(() -> "338.00".equals(text(main, R.id.tv_unsettleamount)));
        click(main, R.id.tv_money);

        BankWithdrawalActivity withdraw = nextActivity(BankWithdrawalActivity.class);
        // The screen's loading dialog stays up until the card and then the service ratio are in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("工商银行(3456)", text(withdraw, R.id.tv_bank_card));
        assertEquals("当前可提现余额为￥338.00,", text(withdraw, R.id.tv_can_price));
        // The "all" link copies the whole balance into the amount field.
        click(withdraw, R.id.tv_all_withdrawal);
        assertEquals("338.00", text(withdraw, R.id.et_price));
        click(withdraw, R.id.tv_submit_withdrawal);
        // The screen finishes itself once the apply succeeds, and the success screen is the next
        // activity it started.
        waitFor(withdraw::isFinishing);

        WithdrawalSuccessActivity success = nextActivity(WithdrawalSuccessActivity.class);
        assertEquals("￥338.00", text(success, R.id.tv_price));
        assertEquals("工商银行(3456)", text(success, R.id.tv_bank_name));
        click(success, R.id.tv_submit_success);
        assertTrue(success.isFinishing());

        // The server must now hold exactly one bill, for the full 338.00, and leave nothing
        // unsettled.
        JSONArray bills = JSON.parseArray(api().withdrawApplyList().blockingFirst().getData());
        assertEquals(1, bills.size());
        assertEquals("338.00", bills.getJSONObject(0).getString("drawAmount"));
        assertEquals("0.00", JSON.parseObject(api().getShopCommisionInfo().blockingFirst().getData()).getString("unSettleAmount"));
    }

    @Test
    public void withdrawChecksTheAmountThenTheCard() throws Exception {
        RxUserInfoVo user = merchant(true);
        earn(user.getPhone(), 1);
        // Passing the balance straight in skips home, and 169.00 matches a single earning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankWithdrawalActivity.class).putExtra("unSettleAmount", "169.00");
        BankWithdrawalActivity withdraw = Robolectric.buildActivity(BankWithdrawalActivity.class, intent).setup().get();
        View addCard = withdraw.findViewById(R.id.tv_add_card);
        // With no bound card the add-card link shows, so waiting for it means the card lookup has
        // finished before the first submit.
        waitFor(() -> addCard.getVisibility() == View.VISIBLE);

        // The checks run in a fixed order, first an empty amount, then the maximum, then the card,
        // so each submit reports only the first rule that fails.
        submitSays(withdraw, "请输入提现金额");
        type(withdraw, R.id.et_price, "169.01");
        submitSays(withdraw, "最大提现金额为169.00,请重新输入");
        // Both "0" and a lone "." count as no amount rather than as an amount that is too small.
        type(withdraw, R.id.et_price, "0");
        submitSays(withdraw, "请输入提现金额");
        type(withdraw, R.id.et_price, ".");
        submitSays(withdraw, "请输入提现金额");
        type(withdraw, R.id.et_price, "100");
        submitSays(withdraw, "请添加银行卡");
        // None of the refused submits reached the server.
        assertTrue(JSON.parseArray(api().withdrawApplyList().blockingFirst().getData()).isEmpty());

        click(withdraw, R.id.tv_add_card);
        // The add-card screen is told that it was opened from a withdrawal.
        assertTrue(nextActivity(AddCardActivity.class).getIntent().getBooleanExtra("isWithdrawal", false));
    }

    @Test
    public void openedWithNoBalanceTheServerChecksTheMaximum() throws Exception {
        RxUserInfoVo user = merchant(true);
        earn(user.getPhone(), 1);
        bindCard(user.getPhone());
        AddBankCardActivity cards = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Backing out of the card list is another way onto the withdraw screen.
        cards.onBackPressed();
        BankWithdrawalActivity withdraw = nextActivity(BankWithdrawalActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // 169.01 is one cent above the single earning, and the refusal comes back as a toast after
        // a server round trip, so it is waited for rather than read at once.
        type(withdraw, R.id.et_price, "169.01");
        click(withdraw, R.id.tv_submit_withdrawal);
        waitFor(() -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(JSON.parseArray(api().withdrawApplyList().blockingFirst().getData()).isEmpty());
    }

    /**
     * Reads the toast right after the click, so it fits only checks the screen makes locally,
     * without waiting on the server.
     */
    private static void submitSays(Activity withdraw, String toast) {
        click(withdraw, R.id.tv_submit_withdrawal);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
