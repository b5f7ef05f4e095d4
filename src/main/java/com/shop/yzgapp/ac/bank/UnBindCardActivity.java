/*
 * Drives unbinding a bank card behind an SMS code check. The phone number arrives as an intent
 * extra, is shown masked, and is reused as the target of the code request. A successful code
 * request starts a 60-second countdown on the code button. Submitting a non-blank code calls the
 * unbind endpoint and, on success with data, opens AddBankCardActivity. Both network calls run on
 * the io scheduler and deliver results on the main thread, so the callbacks update views on the UI
 * thread, and the countdown is kept in a field so onDestroy can cancel it.
 */
package com.shop.yzgapp.ac.bank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 解绑银行卡
 */
public class UnBindCardActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private String phone;
    /**
     * Replaced on each successful code request and null until the first one, which is why
     * onDestroy checks it.
     */
    private TimeCount timeCount;

    /**
     * The extra key "phone" written here must match the key read in onCreate.
     */
    public static void startthis(Context context,String phone){
        Intent intent = new Intent(context, UnBindCardActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_unbind_card);
        phone = getIntent().getStringExtra("phone");
        // Keeps the first three and last four characters, e.g. "12345678901" becomes "123 ****
        // 8901"; the second substring needs at least four characters.
        tv_phone.setText(phone.substring(0,3)+" **** "+phone.substring(phone.length()-4,phone.length()));
    }

    /**
     * Submits the unbind request; a blank or whitespace-only code stops with a toast before any
     * network call is made.
     */
    private void initData() {
        String code = et_code.getText().toString();
        if (StringUtils.isBlank(code)) {
            ToastUtils.showCenterToast(getActivity(), "请输入验证码");
            return;
        }
        JlHttpUtils.getInterface(WebApiPublicService.class).cardUnBind(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {

                        if (resp.isSuccess()) {
                            // A success without data ends silently, so the add-card screen opens
                            // only when the server returns a payload.
                            if (resp.getData() == null)
                                return;
                            AddBankCardActivity.startthis(UnBindCardActivity.this.getActivity());

                        } else {
                            // A failure with a blank message shows nothing.
                            if (StringUtils.isNotBlank(resp.getMsg())) {
                                ToastUtils.showCenterToast(UnBindCardActivity.this.getActivity(), resp.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the screen is gone.
        if (timeCount != null)
            timeCount.cancel();
    }

    @OnClick({R.id.tv_code, R.id.tv_unbind_card})
    public void onClick(View view) {
        // Clicks rejected by the fast-click guard are dropped before the switch, which covers both
        // buttons.
        if (!FastClickUtils.preventFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_code:
                sendSmsCode();
                break;
            case R.id.tv_unbind_card:
                initData();
                break;
        }
    }

    private void sendSmsCode() {
        // The countdown starts only after the server reports success, so a failed request leaves
        // the code button clickable.
        JlHttpUtils.getInterface(WebApiPublicService.class).sendSmsCode(new SendSmsCodeRequest(phone,3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        if (resp.isSuccess()) {
                            // 60000 ms in total with a 1000 ms interval gives about one tick per
                            // second.
                            timeCount = new TimeCount(60000, 1000);
                            timeCount.start();
                        } else {
                            ToastUtils.showCenterToast(xqBaseActivity, resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Inner, non-static class, so it can reach the activity's views and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // tv_code becomes null once the bindings are cleared, so this check keeps a late tick
            // from failing.
            if (tv_code != null) {
                tv_code.setClickable(false);
                tv_code.setTextColor(getResources().getColor(R.color.d_9e9e9e));
                tv_code.setText("重新获取");
                // Integer division truncates, e.g. 45999 ms left shows "45S 重新获取".
                tv_code.setText(String.format(Locale.getDefault(), "%dS 重新获取", millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {// 计时完毕
            if (tv_code != null) {
                tv_code.setText("获取验证码");
                tv_code.setTextColor(getResources().getColor(R.color.d_9372e6));
                // Re-enabling the view lets the user request a new code.
                tv_code.setClickable(true);
            }
        }
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text before deferring to the base class.
        xqtitle_textview.setText("银行卡管理");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
