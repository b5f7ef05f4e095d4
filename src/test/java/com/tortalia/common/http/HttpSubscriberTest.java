/*
 * Checks the outcome HttpSubscriber hands to onNetReqResult for each kind of answer. A 401 shows a
 * toast and opens login, and 1202 opens the stores screen. Code 300 fails even with success set,
 * 1001 gets a fixed text, and 1030 gets one only when its message is blank. Each case goes through
 * call, which runs the request on the io scheduler and delivers on the main thread to a subscriber
 * hosted by a new activity. Some cases make real API calls; others feed a hand-made RespBase
 * through Observable.just.
 */
package com.tortalia.common.http;

import com.jiuling.jltools.requestvo.LoginRequest;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.ac.login.LoginActivity;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;
import com.shop.yzgapp.ac.stores.StoresActivity;
import com.tortalia.common.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** HttpSubscriber's rules, over real calls through JlHttpUtils and HeaderInterceptor to the stub server. */
public class HttpSubscriberTest extends AppTestBase {
    /**
     * Set by the subscriber on the main thread and polled by call; one field serves every call in
     * a test.
     */
    private RespBase result;

    private RespBase call(Observable<RespBase> request) throws Exception {
        // Cleared first so that a second call in the same test cannot return the answer of the one
        // before.
        result = null;
        BaseActivity activity = Robolectric.buildActivity(MerchantsDealActivity.class).setup().get();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    public void onNetReqResult(RespBase rxRespBase) {
                        result = rxRespBase;
                    }
                });
        waitFor(() -> result != null);
        return result;
    }

    @Test
    public void withoutSessionTheLoginScreenOpens() throws Exception {
        // No merchant() call comes before this request, so it goes out without a session.
        RespBase resp = call(api().getShopInfo());
        assertEquals(401, resp.getCode());
        assertFalse(resp.isSuccess());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        nextActivity(LoginActivity.class);
    }

    @Test
    public void theCookieCarriesTheSessionAndAShopNotAuthedOpensTheStoresScreen() throws Exception {
        merchant(false);
        // The first call succeeding shows the session from merchant(false) is sent; the second
        // call on that same session answers 1202.
        assertTrue(call(api().getShopInfo()).isSuccess());
        RespBase resp = call(api().getShopCommisionInfo());
        assertEquals(1202, resp.getCode());
        assertFalse(resp.isSuccess());
        nextActivity(StoresActivity.class);
    }

    @Test
    public void aCodeOtherThan200FailsWithTheServersMessage() throws Exception {
        // A phone from newPhone() with "x" is refused, and the server's own message comes through
        // in getMsg.
        RespBase resp = call(api().login(new LoginRequest("x", newPhone())));
        assertFalse(resp.isSuccess());
        assertEquals("手机号或密码错误", resp.getMsg());

        RespBase ok = new RespBase();
        ok.setCode(300);
        ok.setSuccess(true);
        // Code 300 fails even though success was set to true on the answer.
        assertFalse(call(Observable.just(ok)).isSuccess());
    }

    @Test
    public void systemErrorAndBlankIllegalOperationGetTheirTexts() throws Exception {
        RespBase system = new RespBase();
        system.setCode(1001);
        system.setMessage("boom");
        // Code 1001 gets the fixed text and not its own message "boom".
        assertEquals("系统异常", call(Observable.just(system)).getMsg());

        RespBase illegal = new RespBase();
        illegal.setCode(1030);
        // Code 1030 with no message gets the default text.
        assertEquals("非法操作", call(Observable.just(illegal)).getMsg());

        RespBase explained = new RespBase();
        explained.setCode(1030);
        explained.setMessage("验证码错误");
        // Code 1030 with a message keeps that message.
        assertEquals("验证码错误", call(Observable.just(explained)).getMsg());
    }
}
