/*
 * Login screen. The user must tick the agreement and enter a non-blank phone number and password;
 * the password is then encrypted with AESUtils and the login request is sent. On success the
 * returned user info is parsed, the typed phone is added, the info is stored through YZGShopApp,
 * MainActivity opens and this screen closes; on failure the server message is shown inline. The
 * agreement state lives in the image view's tag, which both the toggle and the login check read.
 * Back sends the app to the home screen on a second press within two seconds.
 */
package com.shop.yzgapp.ac.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.LoginRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;
import com.shop.yzgapp.utils.AESUtils;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.tortalia.common.rxvo.RxUserInfoVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_login_agreement)
    ImageView iv_login_agreement;
    @BindView(R.id.tv_login_err)
    TextView tv_login_err;
    /**
     * Time of the last back press that showed the hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private long exitTime;
    public static  void  startthis(Context context){
        Intent intent=new Intent(context,LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
    }
    @OnClick({R.id.ll_registered,R.id.ll_login_agreement,R.id.tv_agreement,R.id.tv_login})
    public  void  onClick(View view){
        // All four click targets share this debounce check, and a rejected rapid click does
        // nothing.
        if (!FastClickUtils.preventFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.ll_registered:
                RegisteredActivity.startthis(getActivity());
                break;
            case R.id.tv_login:
                String str_phone=et_phone.getText().toString();
                String str_password=et_password.getText().toString();
                // The agreement is checked before the fields, so an unticked box is reported first
                // even when both fields are empty.
                if (!iv_login_agreement.getTag().toString().equals("select")){
                    ToastUtils.showCenterToast(getActivity(),"请选择协议");
                    return;
                }
                // isNotBlank rejects empty and whitespace-only text; the phone's format is not
                // checked here.
                if (!StringUtils.isNotBlank(str_phone)){
                    ToastUtils.showCenterToast(getActivity(),"请输入手机号");
                    return;
                }
                if (!StringUtils.isNotBlank(str_password)){
                    ToastUtils.showCenterToast(getActivity(),"请输入密码");
                    return;
                }
                // Only the encrypted password is passed on, while the phone goes through as typed.
                login(str_phone,AESUtils.Encrypt(str_password));
                break;
            case R.id.tv_agreement:
                MerchantsDealActivity.startthis(getActivity());
                break;
            case R.id.ll_login_agreement:
                // Toggles the tag between "select" and "no_select" and swaps the icon to match.
                // Any tag other than "select" counts as unticked, both here and in the login
                // check.
                if (iv_login_agreement.getTag().toString().equals("select")){
                    iv_login_agreement.setImageResource(R.mipmap.icon_circles);
                    iv_login_agreement.setTag("no_select");
                }else {
                    iv_login_agreement.setImageResource(R.mipmap.icon_select_circles);
                    iv_login_agreement.setTag("select");
                }
                break;
        }
    }

    private void login(final String phone, String password) {
        // LoginRequest takes the password first, then the phone.
        JlHttpUtils.getInterface(WebApiPublicService.class).login(new LoginRequest(password,phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase base) {
                        if (base.isSuccess()){
                            RxUserInfoVo rxUserInfoVo= Json.str2Obj(base.getData(),RxUserInfoVo.class);
                            // The phone comes from the typed value, not from the response, so the
                            // saved info carries what the user entered.
                            rxUserInfoVo.setPhone(phone);
                            YZGShopApp.saveUserInfo(rxUserInfoVo);
                            MainActivity.startthis(getActivity());
                            // Finishing removes the login screen, so going back from MainActivity
                            // does not return here.
                            finish();
                        }else {
                            // Failures go to the inline error text instead of a toast.
                            tv_login_err.setText(base.getMsg());
                        }
                    }
                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable excetion, RespBase base) {
                        super.onNetReqFinshed(isError, excetion, base);
                    }
                });
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }
    @Override
    protected boolean showTitleBar() {
        // Hides every element of the base class's title bar, leaving an empty bar whose visibility
        // the base still decides.
        xqtitle_textview.setVisibility(View.GONE);
        xqtitle_left_layout.setVisibility(View.GONE);
        xqtitle_right_layout.setVisibility(View.GONE);
        title_bottom_line.setVisibility(View.GONE);
        return super.showTitleBar();
    }

    @Override
    public void onBackPressed() {
        /*再按一次退出程序*/
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showCenterToast(this, "再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            /*系统的方法直接进入后台运行*/
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }



}
