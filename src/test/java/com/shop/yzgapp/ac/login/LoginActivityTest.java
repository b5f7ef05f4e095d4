/*
 * Exercises the login and registration screens against the stub server. The first test registers a
 * fresh phone with its SMS code, sets a password, logs in and reaches the main screen with that
 * user stored. The second checks the order of the login checks and the server's refusal of an
 * unregistered phone. The third opens the merchant agreement from login and from the password
 * step. Each phone comes from newPhone, so no registration from another test interferes.
 */
package com.shop.yzgapp.ac.login;

import android.widget.TextView;

import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Register, log in and the merchant agreement from both, through the screens against the stub server. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void registerThenLogInReachesTheMainScreen() throws Exception {
        String phone = newPhone();
        RegisteredActivity registered = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(registered, R.id.et_phone, phone);
        // Requesting a code starts a countdown whose text ends in "倒计时"; the wait shows that the
        // request went through.
        click(registered, R.id.tv_get_verification_code);
        TextView countdown = registered.findViewById(R.id.tv_get_verification_code);
        waitFor(() -> countdown.getText().toString().endsWith("倒计时"));
        // Entering the code is enough to move to the password step; no tap follows before the next
        // activity is checked.
        type(registered, R.id.et_yzm, smsCode(phone, 1));

        SettingLoginPasswordActivity password = nextActivity(SettingLoginPasswordActivity.class);
        type(password, R.id.et_confirm_password, "abc123");
        click(password, R.id.ll_login_agreement);
        click(password, R.id.tv_login);
        // The password screen finishing marks registration as done, after which the login screen
        // is expected.
        waitFor(password::isFinishing);

        LoginActivity login = nextActivity(LoginActivity.class);
        click(login, R.id.ll_login_agreement);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        nextActivity(MainActivity.class);
        // A successful login stores the user, and that stored user's phone is checked here.
        assertEquals(phone, YZGShopApp.getUserInfo().getPhone());
    }

    @Test
    public void loginChecksInOrderAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each toast appears only once the checks before it pass: the agreement first, then the
        // phone, then the password.
        click(login, R.id.tv_login);
        assertEquals("请选择协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.ll_login_agreement);
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The phone was never registered, so the server refuses it. The refusal shows in an error
        // label, not a toast, and no user is stored.
        type(login, R.id.et_phone, newPhone());
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        TextView error = login.findViewById(R.id.tv_login_err);
        waitFor(() -> "手机号或密码错误".equals(error.getText().toString()));
        assertTrue(YZGShopApp.getUserInfo() == null);
    }

    @Test
    public void merchantAgreementOpensFromLoginAndRegisterStepTwo() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agreement);
        MerchantsDealActivity deal = nextActivity(MerchantsDealActivity.class);
        assertEquals("商家协议", ((TextView) deal.findViewById(R.id.xqtitle_textview)).getText().toString());
        // The password screen is built directly, without the registration step, to reach its
        // agreement link.
        SettingLoginPasswordActivity password = Robolectric.buildActivity(SettingLoginPasswordActivity.class).setup().get();
        click(password, R.id.tv_agreement);
        nextActivity(MerchantsDealActivity.class);
    }
}
