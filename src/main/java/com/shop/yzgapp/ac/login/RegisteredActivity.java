/*
 * First step of phone registration. The user enters a phone and requests an SMS code; once the
 * code field holds exactly six characters and the phone is not blank, SettingLoginPasswordActivity
 * opens with both. A successful send starts a 60-second countdown that disables the code button on
 * each tick and restores it at the end. Timer callbacks check the button for null, and onDestroy
 * cancels the most recent timer.
 */
package com.shop.yzgapp.ac.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.SendSmsCodeRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class RegisteredActivity extends BaseActivity  {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_yzm)
    EditText et_code;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    /**
     * Null until the first successful send; each later success assigns a new timer.
     */
    private TimeCount timeCount;
    public static  void  startthis(Context context){
        Intent intent=new Intent(context,RegisteredActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_registered);
        // The watcher is the only route here to the password screen; onClick handles just leaving
        // and requesting a code.
        et_code.addTextChangedListener(new NewTextWatcher());
    }

    @OnClick({R.id.ll_go_login,R.id.tv_get_verification_code})
    public  void  onClick(View view){
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.ll_go_login:
                // Finishing returns to whatever screen launched this one, such as the login
                // screen.
                finish();
                break;
            case R.id.tv_get_verification_code:
                sendSmsCode();
                break;
        }
    }

    private void sendSmsCode() {
        final String str_phone=et_phone.getText().toString();
        // The phone is only checked for blank; the request carries it unchanged.
        if (StringUtils.isBlank(str_phone)){
            ToastUtils.showCenterToast(this,"手机号不能为空");
            return;
        }
        JlHttpUtils.getInterface(WebApiPublicService.class).sendSmsCode(new SendSmsCodeRequest(str_phone,1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase base) {
                        if (base.isSuccess()){
                            // A total of 60000 ms with 1000 ms ticks gives about 60 ticks, and the
                            // button stays disabled until onFinish.
                            timeCount=new TimeCount(60000,1000);
                            timeCount.start();
                        }else {
                            // A failed send shows the server message as a toast and leaves the
                            // button enabled.
                            ToastUtils.showCenterToast(xqBaseActivity,base.getMsg());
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

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The null check covers a tick arriving after the bound views were cleared.
            if (tv_get_verification_code != null) {
                tv_get_verification_code.setText("获取验证码");
                tv_get_verification_code.setBackgroundResource(R.drawable.shape_fillet_gradient);
                tv_get_verification_code.setClickable(true);
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (tv_get_verification_code != null) {
                tv_get_verification_code.setClickable(false);
                tv_get_verification_code.setBackgroundResource(R.drawable.shape_fillet_dddddd_d2d2d2_25dp);
                // Seconds are truncated by integer division, so 59500 ms left shows as 59.
                tv_get_verification_code.setText(String.format(Locale.getDefault(),"%dS 倒计时", millisUntilFinished / 1000));
            }
        }
    }

    private class NewTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str_phone=et_phone.getText().toString();
            // Runs after every edit. Typing the sixth character opens the next screen, and
            // deleting and retyping one opens it again. Five or seven characters do not trigger
            // it.
            if (!StringUtils.isBlank(str_phone) && !StringUtils.isBlank(editable.toString())&& editable.toString().length()==6){
                SettingLoginPasswordActivity.startthis(getActivity(),str_phone,editable.toString());
            }
        }
    }
    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("手机号注册");
        return super.showTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the screen is destroyed.
        if (timeCount!=null){
            timeCount.cancel();
        }
    }
}
