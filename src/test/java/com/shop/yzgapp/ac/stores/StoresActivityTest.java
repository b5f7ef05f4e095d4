/*
 * Tests store onboarding: filling in store information with time, region and identity-card
 * pickers, uploading photos, and waiting for admin review before the stores screen lets the
 * merchant in. A second test walks the submit checks in the order the screen applies them and uses
 * a business licence as the identity proof. A third checks how the card screen merges newly
 * uploaded and previously saved sides. Results from child screens are passed back by hand through
 * receiveResult, and popups are read from the latest popup window.
 */
package com.shop.yzgapp.ac.stores;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jiuling.selectimagelayout.ImageSelView;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.tortalia.common.rxvo.RxUserInfoVo;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores screen, store information, business licence and identity card. */
public class StoresActivityTest extends AppTestBase {

    @Test
    public void fillInTheStoreWithTheCardThenEnterOnceAuthed() throws Exception {
        // The merchant is kept so its phone can be given to the admin review below.
        RxUserInfoVo user = merchant(false);
        // One picture is put in place and reused by every pick in this test: both card sides and
        // all three store photos.
        putPicture("shop.png", 160, 120, Color.rgb(200, 80, 40));
        StoresActivity stores = Robolectric.buildActivity(StoresActivity.class).setup().get();
        click(stores, R.id.tv_stores);
        StoresInformationActivity info = nextActivity(StoresInformationActivity.class);
        // The region list must finish loading before the city popup can show any rows.
        waitFor(() -> YZGShopApp.getAddressProvinceVo() != null);
        type(info, R.id.et_shop_name, "阿芳小店");
        type(info, R.id.et_people_name, "王芳");
        type(info, R.id.et_telephone, "13800001111");
        type(info, R.id.et_address, "科技园1号");

        click(info, R.id.tv_working_time);
        // The working-time popup's pickers are set directly; the left minutes picker is left
        // alone, which is why "09:00" is expected.
        View time = popup();
        ((NumberPicker) time.findViewById(R.id.wheel_view_left_hours)).setValue(9);
        ((NumberPicker) time.findViewById(R.id.wheel_view_right_hours)).setValue(21);
        ((NumberPicker) time.findViewById(R.id.wheel_view_right_minutes)).setValue(30);
        // With 9, 21 and 30 set on the pickers, confirming must write "09:00-21:30".
        tap(time.findViewById(R.id.iv_ok_time));
        assertEquals("09:00-21:30", text(info, R.id.tv_working_time));

        click(info, R.id.tv_choose_city);
        View city = popup();
        RecyclerView list = city.findViewById(R.id.rc_address_list);
        // Province, city and district are tapped in turn, and the joined label uses single spaces.
        tapItem(list, "广东省");
        tapItem(list, "深圳市");
        tapItem(list, "南山区");
        tap(city.findViewById(R.id.iv_ok_address));
        assertEquals("广东省 深圳市 南山区", text(info, R.id.tv_choose_city));

        click(info, R.id.tv_upload_personal_card);
        UploadPersonalCardActivity card = nextActivity(UploadPersonalCardActivity.class);
        click(card, R.id.iv_card_front);
        pickAndCrop();
        click(card, R.id.iv_card_verso);
        pickAndCrop();
        click(card, R.id.tv_submit_personal_card);
        waitFor(card::isFinishing);
        // Robolectric does not deliver an activity result on its own, so the finished card
        // screen's result is handed to the info screen here.
        shadowOf(info).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());

        ImageSelView photos = info.findViewById(R.id.image_sel_view);
        // Three photos are added, the fewest the submit check accepts.
        for (int i = 0; i < 3; i++) {
            tap(photos.getChildAt(photos.getChildCount() - 1));
            pickPicture();
        }
        click(info, R.id.tv_submit_stores_info);
        waitFor(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The server must hold the shop as AUTHING, with the typed fields, two card images and
        // three store photos stored under the app's file path.
        JSONObject shop = JSON.parseObject(api().getShopInfos().blockingFirst().getData());
        assertEquals("AUTHING", shop.getString("shopStatus"));
        assertEquals("阿芳小店", shop.getString("shopName"));
        assertEquals("09:00-21:30", shop.getString("workingTime"));
        assertEquals("广东省 深圳市 南山区", shop.getString("address"));
        assertEquals(2, shop.getJSONArray("ownerCardImages").size());
        assertEquals(3, shop.getJSONArray("imagesUrlList").size());
        assertTrue(shop.getJSONArray("imagesUrlList").getString(0).contains("/app/file/"));

        // Before review, tapping enter only shows a dialog that then closes, and no activity is
        // started.
        click(stores, R.id.tv_back_login);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The admin approves the shop by phone, so the same tap now opens the main screen.
        admin("reviewShop", new JSONObject().fluentPut("phone", user.getPhone()).fluentPut("pass", true));
        click(stores, R.id.tv_back_login);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        nextActivity(MainActivity.class);

        // The first back press only warns with a toast; a second press sends the user to the home
        // screen.
        stores.onBackPressed();
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        stores.onBackPressed();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void storeChecksInTheCodesOrderWithTheLicenceAsIdentity() throws Exception {
        // The submit toasts below follow the screen's own check order, with each field filled in
        // just before the next check.
        merchant(false);
        putPicture("shop.png", 160, 120, Color.rgb(200, 80, 40));
        StoresInformationActivity info = Robolectric.buildActivity(StoresInformationActivity.class).setup().get();
        waitFor(() -> YZGShopApp.getAddressProvinceVo() != null);
        submitSays(info, "请输入门店名称");
        type(info, R.id.et_shop_name, "阿芳小店");
        submitSays(info, "请输入负责人");
        type(info, R.id.et_people_name, "王芳");
        submitSays(info, "请输入联系电话");
        type(info, R.id.et_telephone, "13800001111");
        submitSays(info, "请选择营业时间");
        // The time is typed straight into the label instead of going through the picker, since the
        // check only needs text there.
        type(info, R.id.tv_working_time, "08:00-20:00");
        submitSays(info, "请选择省、市、区/县");
        click(info, R.id.tv_choose_city);
        View city = popup();
        RecyclerView list = city.findViewById(R.id.rc_address_list);
        // Choosing only the top-level name and confirming is refused; tapping the same name again
        // selects the city row and leaves "北京市 北京市".
        tapItem(list, "北京市");
        tap(city.findViewById(R.id.iv_ok_address));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        tapItem(list, "北京市");
        tap(city.findViewById(R.id.iv_ok_address));
        assertEquals("北京市 北京市", text(info, R.id.tv_choose_city));
        submitSays(info, "请输入详细地址");
        type(info, R.id.et_address, "朝阳路2号");
        submitSays(info, "实名认证（ 二选一，必填 ）");

        click(info, R.id.tv_upload_personal_card);
        UploadPersonalCardActivity card = nextActivity(UploadPersonalCardActivity.class);
        // Only the front side is added, so the card screen refuses to submit and stays open.
        click(card, R.id.iv_card_front);
        pickAndCrop();
        click(card, R.id.tv_submit_personal_card);
        assertEquals("请选择个人证件", ShadowToast.getTextOfLatestToast());

        click(info, R.id.tv_upload_business_license);
        UploadBusinessLicenseActivity licence = nextActivity(UploadBusinessLicenseActivity.class);
        // Submitting with no licence is refused first; after a pick and crop, the licence uploads
        // and its server URL is returned as BLImagePath.
        click(licence, R.id.tv_submit_business_license);
        assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());
        click(licence, R.id.iv_business_license);
        pickAndCrop();
        click(licence, R.id.tv_submit_business_license);
        waitFor(licence::isFinishing);
        Intent result = shadowOf(licence).getResultIntent();
        assertTrue(result.getStringExtra("BLImagePath").startsWith(System.getProperty("yzg.api.host") + "file/"));
        shadowOf(info).receiveResult(licence.getIntent(), shadowOf(licence).getResultCode(), result);

        ImageSelView photos = info.findViewById(R.id.image_sel_view);
        // Only two photos are added, one fewer than the three the final check requires.
        for (int i = 0; i < 2; i++) {
            tap(photos.getChildAt(photos.getChildCount() - 1));
            pickPicture();
        }
        submitSays(info, "上传3张以上店铺照片（店招，店内，商品陈列等照片）");
        // Every submit was refused, so the server has no shop data.
        assertNull(api().getShopInfos().blockingFirst().getData());
    }

    @Test
    public void theCardScreenTakesBothSavedSidesOrNoneAndReturnsFrontThenBack() throws Exception {
        merchant(false);
        // A saved shop with one card image is passed in together with a two-side path list, and a
        // new front is uploaded over it.
        putPicture("card.png", 160, 100, Color.rgb(40, 80, 200));
        String host = System.getProperty("yzg.api.host");
        ShopInfoVo saved = new ShopInfoVo();
        saved.setOwnerCardImages(Collections.singletonList(host + "file/saved-front.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPersonalCardActivity.class)
                .putExtra("ShopInfoVo", saved)
                .putExtra("pcImagesPath", new ArrayList<>(Arrays.asList(host + "file/front.png", host + "file/back.png")));
        UploadPersonalCardActivity card = Robolectric.buildActivity(UploadPersonalCardActivity.class, intent).setup().get();

        // a new front is uploaded while the back stays as it was
        click(card, R.id.iv_card_front);
        pickAndCrop();
        click(card, R.id.tv_submit_personal_card);
        waitFor(card::isFinishing);
        // The returned list is ordered front then back, and the back side that was passed in must
        // be kept at index 1.
        List<?> sides = (List<?>) shadowOf(card).getResultIntent().getSerializableExtra("PCImages");
        assertEquals(host + "file/back.png", sides.get(1));
    }

    /**
     * Taps submit on the store-information screen and requires that the latest toast match
     * exactly.
     */
    private static void submitSays(Activity info, String toast) {
        click(info, R.id.tv_submit_stores_info);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the content of the most recent popup window, which must be showing.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** Taps the row of the region list that shows name. */
    private static void tapItem(RecyclerView list, String name) {
        // A fixed 1080 by 1920 layout makes the list create row views; only rows that fit inside
        // it are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_address_name);
            if (name.equals(row.getText().toString())) {
                tap(list.getChildAt(i));
                return;
            }
        }
        // Fails the test when no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }

    /**
     * The crop screen must already be finishing when it is reached; idling the main looper then
     * lets the result handling and any upload callbacks run.
     */
    private static void pickAndCrop() throws Exception {
        pickPicture();
        UCropActivity crop = nextActivity(UCropActivity.class);
        assertTrue(crop.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
