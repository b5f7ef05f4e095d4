package com.shop.yzgapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.AddressRequest;
import com.jiuling.jltools.requestvo.CardBindRequest;
import com.jiuling.jltools.requestvo.LoginRequest;
import com.jiuling.jltools.requestvo.SendSmsCodeRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.RxBus;
import com.shop.yzgapp.utils.AESUtils;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub API server, which one JVM shares: the app reaches it
 * through the setting that YZGShopApp.getApiBaseUrl() reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Screens of earlier tests are never destroyed and the bus and the fast-tap guard are static: each
     * test starts with no screen listening on the bus and no tap behind it.
     */
    @Before
    public void forgetEarlierTests() {
        ((Map<?, ?>) ReflectionHelpers.getField(RxBus.get(), "subjects")).clear();
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastTime", -500L);
        RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * From now on collects the errors that RxJava can hand to no one, such as one thrown by a reply's
     * callback: on a device each of them ends the app.
     */
    protected static List<Throwable> lostErrors() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("yzg.api.host") == null) {
            System.setProperty("yzg.api.host", StubServer.start(0).baseUrl());
        }
    }

    /** POSTs JSON to the server's /stub/ admin entry (what other people do) and gives its answer. */
    protected static JSONObject admin(String path, Object body) throws Exception {
        String host = System.getProperty("yzg.api.host");
        URL url = new URL(host.substring(0, host.indexOf("/app/")) + "/stub/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(s.hasNext() ? s.next() : "{}");
        }
    }

    private static int phones = (int) (System.nanoTime() % 1000000);

    /** A phone number no test has used yet in this run of the server. */
    protected static String newPhone() {
        return String.format("138%08d", ++phones);
    }

    protected static WebApiPublicService api() {
        return JlHttpUtils.getInterface(WebApiPublicService.class);
    }

    /** The last SMS code the server sent to the phone (its log stands in for the SMS gateway). */
    protected static String smsCode(String phone, int type) throws Exception {
        return admin("smsCode?phone=" + phone + "&type=" + type, new JSONObject()).getString("data");
    }

    /**
     * Registers and logs in a merchant through the app's own API client and stores it as the app does
     * (YZGShopApp.saveUserInfo); with authed, the merchant's shop is also filled in and passed review.
     */
    protected static RxUserInfoVo merchant(boolean authed) throws Exception {
        String phone = newPhone();
        api().sendSmsCode(new SendSmsCodeRequest(phone, 1)).blockingFirst();
        String password = AESUtils.Encrypt("abc123");
        assertOk(api().register(new LoginRequest(password, phone, smsCode(phone, 1))).blockingFirst());
        RxUserInfoVo user = Json.str2Obj(api().login(new LoginRequest(password, phone)).blockingFirst().getData(), RxUserInfoVo.class);
        user.setPhone(phone);
        YZGShopApp.saveUserInfo(user);
        if (authed) {
            AddressRequest shop = new AddressRequest();
            shop.setShopName("测试小店");
            shop.setOwner("张三");
            shop.setOwnerPhone(phone);
            shop.setWorkingTime("09:00-21:00");
            shop.setAddress("广东省 深圳市 南山区");
            shop.setAddressDetail("科技园1号");
            shop.setLisenceImage(System.getProperty("yzg.api.host") + "file/licence.png");
            shop.setImagesUrlList(Arrays.asList("a.png", "b.png", "c.png"));
            assertOk(api().createShopInfo(shop).blockingFirst());
            admin("reviewShop", new JSONObject().fluentPut("phone", phone).fluentPut("pass", true));
        }
        return user;
    }

    /** A picture of one colour in the folder the image picker lists. */
    protected static void putPicture(String name, int width, int height, int color) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the first picture in the image picker that was just opened. */
    protected static void pickPicture() {
        MultiImageSelectorActivity picker = nextActivity(MultiImageSelectorActivity.class);
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A customer buys count hoodies (169.00 each) in one order and picks them up; the merchant confirms the code. */
    protected static void earn(String phone, int count) throws Exception {
        JSONObject spec = new JSONObject().fluentPut("phone", phone).fluentPut("goodsCode", "YZ1002")
                .fluentPut("color", "灰色").fluentPut("size", "M").fluentPut("quantity", count).fluentPut("count", count);
        admin("putStock", spec);
        assertOk(api().pickUpCodeVerify(admin("placeOrder", spec).getJSONObject("data").getString("pickUpCode")).blockingFirst());
    }

    /** Binds a card through the app's API client (SMS code of type 3) and gives its id. */
    protected static String bindCard(String phone) throws Exception {
        api().sendSmsCode(new SendSmsCodeRequest(phone, 3)).blockingFirst();
        CardBindRequest card = new CardBindRequest();
        card.setCardOwner("王芳");
        card.setCardNo("6222021234563456");
        card.setCardPhone(phone);
        card.setVerifyCode(smsCode(phone, 3));
        card.setCardBank("工商银行·储蓄卡");
        return JSON.parseObject(api().cardBind(card).blockingFirst().getData()).getString("id");
    }

    private static void assertOk(RespBase resp) {
        if (resp.getCode() != 200) {
            fail(resp.getMessage());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The intent of the next activity the app started, which must be the one expected. */
    protected static Intent nextIntent(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return next;
    }

    /** The next activity the app started, created and shown like the system would. */
    protected static <T extends Activity> T nextActivity(Class<T> expected) {
        return Robolectric.buildActivity(expected, nextIntent(expected)).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, a moment after the last one (the app drops taps that come too fast). */
    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
