/*
 * Walks the bank card screens for a reviewed merchant, from "add" with no card to binding a card,
 * showing it and unbinding it. The add form's checks run in order, the bank lookup follows the
 * card number as it changes, and binding uses the type-3 SMS code. The list activity stays alive
 * through its controller; each return from adding or unbinding reaches it as a new intent. The
 * test then waits on its views' visibility for the reloaded card.
 */
package com.shop.yzgapp.ac.bank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.R;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bank card: "add" with no card, add one (bank lookup, SMS code type 3, checks, cardBind), show it, unbind it. */
public class AddBankCardActivityTest extends AppTestBase {

    @Test
    public void addACardThenUnbindIt() throws Exception {
        RxUserInfoVo user = merchant(true);
        ActivityController<AddBankCardActivity> controller = Robolectric.buildActivity(AddBankCardActivity.class).setup();
        AddBankCardActivity cards = controller.get();
        View add = cards.findViewById(R.id.ll_add_bank_card);
        // The add row is shown only once the card list answer has arrived, so tapping earlier
        // could miss it.
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        click(cards, R.id.ll_add_bank_card);

        AddCardActivity card = nextActivity(AddCardActivity.class);
        // submitSays taps submit and reads the latest toast. Filling one field at a time proves
        // the order of the checks: holder, card number, phone, code, then a supported bank.
        submitSays(card, "请输入持卡人");
        type(card, R.id.et_name, "王芳");
        submitSays(card, "请输入卡号");
        type(card, R.id.et_card_num, "9999888877776666");
        waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        // The code button checks the phone field on its own, separately from submit.
        click(card, R.id.tv_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        submitSays(card, "请输入手机号");
        type(card, R.id.et_phone, user.getPhone());
        submitSays(card, "请输入验证码");
        type(card, R.id.et_code, "000000");
        // A number of no known bank blocks submit even with every other field filled.
        submitSays(card, "请输入其他银行卡");

        type(card, R.id.et_card_num, "6222021234567890");
        waitFor(() -> "开户行：工商银行·储蓄卡".equals(text(card, R.id.tv_card_name)));
        // a number changed to one of no known bank drops the bank found before
        ShadowToast.reset();
        type(card, R.id.et_card_num, "9999888877776666");
        waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, card.findViewById(R.id.tv_card_name).getVisibility());
        submitSays(card, "请输入其他银行卡");
        type(card, R.id.et_card_num, "6222021234567890");
        waitFor(() -> card.findViewById(R.id.tv_card_name).getVisibility() == View.VISIBLE);
        click(card, R.id.tv_code);
        waitFor(() -> text(card, R.id.tv_code).endsWith("S 重新获取"));
        type(card, R.id.et_code, smsCode(user.getPhone(), 3));
        click(card, R.id.tv_add_card);
        // Binding answers asynchronously; the wait ends once the return intent has been queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started intent goes to the existing list screen through its controller, not to a
        // newly built activity.
        controller.newIntent(nextIntent(AddBankCardActivity.class));
        View info = cards.findViewById(R.id.ll_add_bank_card_info);
        waitFor(() -> info.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.getVisibility());
        assertEquals("工商银行", text(cards, R.id.tv_bank_card_name));
        assertEquals("储蓄卡", text(cards, R.id.tv_bank_card_name_bt));
        // Only the first and last four digits of 6222021234567890 show, "6222" and "7890", with
        // the middle masked.
        assertEquals("6222 **** **** 7890", text(cards, R.id.tv_card_no));

        click(cards, R.id.xqtitle_right_layout);
        UnBindCardActivity unbind = nextActivity(UnBindCardActivity.class);
        // An 11-digit phone shows its first three digits and, after substring(7), its last four,
        // with the middle masked.
        assertEquals(user.getPhone().substring(0, 3) + " **** " + user.getPhone().substring(7), text(unbind, R.id.tv_phone));
        click(unbind, R.id.tv_unbind_card);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(unbind, R.id.tv_code);
        waitFor(() -> text(unbind, R.id.tv_code).endsWith("S 重新获取"));
        type(unbind, R.id.et_code, smsCode(user.getPhone(), 3));
        click(unbind, R.id.tv_unbind_card);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        controller.newIntent(nextIntent(AddBankCardActivity.class));
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.getVisibility());
        // With no card, the title's right area is emptied, so unbinding is no longer offered.
        assertEquals(0, ((ViewGroup) cards.findViewById(R.id.xqtitle_right_layout)).getChildCount());
        // Asks the server directly, which answers with no card data once the card is unbound.
        assertNull(api().cardInfoList().blockingFirst().getData());
    }

    private static void submitSays(Activity card, String toast) {
        click(card, R.id.tv_add_card);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
