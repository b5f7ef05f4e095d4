/*
 * Checks the account-information screen end to end: that it shows the merchant's phone, that a new
 * avatar reaches the server and both avatars on the main screen, that a shop-name edit reaches
 * every label and the server, that password changes are checked before they are saved, and that
 * logging out clears the user and opens login. Each test works only through taps, typed text and
 * toasts, and then confirms results through the API.
 */
package com.shop.yzgapp.ac.sliding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.shop.yzgapp.AppTestBase;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.ac.login.LoginActivity;
import com.shop.yzgapp.utils.AESUtils;
import com.jiuling.jltools.requestvo.LoginRequest;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account info (avatar, name, password) and log out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountInformationActivityTest extends AppTestBase {

    @Test
    public void avatarAndNameChangesReachTheMainScreenAndHome() throws Exception {
        // The phone that the merchant helper returns is the value the screen must show once its
        // data has loaded.
        String phone = merchant(true).getPhone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_account_information);
        AccountInformationActivity account = nextActivity(AccountInformationActivity.class);
        TextView shown = account.findViewById(R.id.tv_phone);
        waitFor(() -> phone.equals(shown.getText().toString()));

        // A 60 by 40 red picture is put in place for the picker, and the upload below is expected
        // to come back as 40 by 40.
        putPicture("shop.png", 60, 40, Color.RED);
        click(account, R.id.ll_user_image);
        pickPicture();
        nextActivity(UCropActivity.class);
        // The toast appears only after the cropped picture has been uploaded and the shop info
        // updated, so everything after this line can read the new head.
        waitFor(() -> "更新信息成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = YZGShopApp.getUserInfo().getUserImag();
        // The head URL cached in the app must match the one the server now stores.
        assertEquals(head, JSON.parseObject(api().getShopInfo().blockingFirst().getData()).getString("head"));
        // Downloads the uploaded file itself, so the size check covers what the server actually
        // holds rather than the local copy.
        try (InputStream in = new URL(head).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(40, uploaded.getWidth());
            assertEquals(40, uploaded.getHeight());
        }
        // Both the sliding menu and the view pager contain a view with id iv_user_img, so each
        // lookup is scoped to its parent container to pick the right one.
        ImageView mainAvatar = main.findViewById(R.id.rl_sliding_left).findViewById(R.id.iv_user_img);
        ImageView homeAvatar = main.findViewById(R.id.view_pager).findViewById(R.id.iv_user_img);
        // Both avatars must show red at their centre, which proves that each one has been redrawn
        // with the new picture.
        waitFor(() -> centre(mainAvatar) == Color.RED && centre(homeAvatar) == Color.RED);

        click(account, R.id.tv_shop_name);
        EditShopNameActivity edit = nextActivity(EditShopNameActivity.class);
        type(edit, R.id.et_shop_name, "新店名");
        click(edit, R.id.xqtitle_right_layout);
        waitFor(edit::isFinishing);
        // The same new name must reach the account screen, both name labels on the main screen,
        // the cached user and the server's realName field.
        assertEquals("新店名", ((TextView) account.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("新店名", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("新店名", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("新店名", YZGShopApp.getUserInfo().getShopName());
        assertEquals("新店名", JSON.parseObject(api().getShopInfo().blockingFirst().getData()).getString("realName"));
    }

    @Test
    public void passwordChangeChecksThenSaves() throws Exception {
        String phone = merchant(false).getPhone();
        AccountInformationActivity account = Robolectric.buildActivity(AccountInformationActivity.class).setup().get();
        click(account, R.id.tv_update_password);
        UpdatePasswordActivity update = nextActivity(UpdatePasswordActivity.class);
        // Each row holds the new password, its confirmation and the toast expected; the rows run
        // in the order the screen checks them, and the valid pair comes last because it closes the
        // screen.
        String[][] checks = {
                {"", "", "请输入密码"},
                {"abc1234", "abc1235", "新密码和确认密码不一致，请重新输入"},
                {"ab1", "ab1", "输入的密码至少6-20位"},
                {"abcdefg", "abcdefg", "新密码需要包含字母、数字和标点符号至少两种"},
                {"xyz789", "xyz789", "修改秘密成功"}};
        // The old password is typed once and kept for every attempt; only the two new-password
        // fields change between rows.
        type(update, R.id.et_old_password, "abc123");
        for (String[] check : checks) {
            type(update, R.id.et_now_password, check[0]);
            type(update, R.id.et_confirm_password, check[1]);
            click(update, R.id.tv_password_update);
            waitFor(() -> check[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(update.isFinishing());
        // Logging in with the new password, encrypted the way the login request needs, must return
        // code 200, which proves the server saved it.
        assertEquals(200, api().login(new LoginRequest(AESUtils.Encrypt("xyz789"), phone)).blockingFirst().getCode());
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() throws Exception {
        merchant(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_account_information);
        AccountInformationActivity account = nextActivity(AccountInformationActivity.class);
        click(account, R.id.tv_out_login);
        // The cached user becomes null only after logout has finished, and only then is the login
        // screen expected to have been started.
        waitFor(() -> YZGShopApp.getUserInfo() == null);
        nextActivity(LoginActivity.class);
    }

    /** The colour at the middle of what the view shows. */
    private static int centre(ImageView view) {
        // The view must hold a BitmapDrawable; integer halving picks the middle pixel, for example
        // (20, 20) for a 40 by 40 bitmap.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }
}
