/*
 * Collects a holder name, card number, phone and SMS code, and submits them to bind a bank card.
 * Typing a card number of 16 or more characters looks up its bank, which is remembered in cardBank
 * and shown under the field. Asking for a code sends an SMS request and, on success, runs a
 * 60-second countdown on the code button. Submit checks the fields in order, fills the shared
 * CardBindRequest and calls cardBind. On success it opens either the withdrawal screen or the
 * card-management screen, depending on the isWithdrawal extra.
 */
package com.shop.yzgapp.ac.bank;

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
import com.jiuling.jltools.requestvo.CardBindRequest;
import com.jiuling.jltools.requestvo.SendSmsCodeRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.withdraw.BankWithdrawalActivity;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class AddCardActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card_num)
    EditText et_card_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;  // 开户行

    /**
     * Set only by a successful bank lookup and cleared on every card-number edit. Submit refuses
     * to proceed while it is blank.
     */
    private String cardBank; // 开户行
    /**
     * One request object serves the whole screen life. It is created in onCreate, and each submit
     * overwrites its fields.
     */
    private CardBindRequest cardBindRequest;
    /**
     * The latest countdown, or null until the first successful SMS send. onDestroy cancels it.
     */
    private TimeCount timeCount;
    /**
     * Read once from the launch extra and false when the extra is absent. It picks where a
     * successful bind leads.
     */
    boolean isWithdrawal;    //是否是跳转到提现的

    /**
     * Callers pass true when the bind should lead to withdrawal, and false to return to card
     * management.
     */
    public static void startthis(Context context, boolean isWithdrawal) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra("isWithdrawal", isWithdrawal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_card);
        // The request must exist before the first submit, so it is created ahead of the watchers.
        cardBindRequest = new CardBindRequest();
        isWithdrawal = getIntent().getBooleanExtra("isWithdrawal", false);
        initView();
    }

    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("银行卡管理");
        return super.showTitleBar();
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    private void initView() {

        // Type 1 marks the phone watcher. Any other type, here 2, is handled as the card-number
        // watcher.
        et_phone.addTextChangedListener(new NewTextWatcher(1));
        et_card_num.addTextChangedListener(new NewTextWatcher(2));
    }

    private void initData() {
        // Sends the request filled by onClick. On success with non-null data it opens the next
        // screen; success with null data does nothing.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .cardBind(cardBindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase result) {
                        if (result.isSuccess()) {
                            if (result.getData() == null) {
                                return;
                            }
                            // true opens the withdrawal screen; otherwise the card-management
                            // screen, whose new-intent reload then shows the card.
                            if (isWithdrawal) {
                                BankWithdrawalActivity.startthis(getActivity());
                            } else {
                                AddBankCardActivity.startthis(getActivity());
                            }
                        } else {
                            if (StringUtils.isNotBlank(result.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable error, RespBase reqResult) {
                        super.onNetReqFinshed(isError, error, reqResult);
                    }
                });
    }

    private void getBankCard(String cardNum) {
        // Looks up the bank for a card number. Both lifecycle hooks below are empty and do not
        // call super, so none of the base subscriber's start and finish handling runs for this
        // lookup.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .commonBankOrCard(cardNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase result) {
                        if (result.isSuccess()) {
                            if (result.getData() == null) {
                                return;
                            }
                            // Remembered for submit, until the card number changes again.
                            cardBank = result.getData();
                            // The label shows a fixed prefix followed by the bank returned by the
                            // server.
                            tv_card_name.setText("开户行：" + result.getData());
                            tv_card_name.setVisibility(View.VISIBLE);
                        } else {
                            if (StringUtils.isNotBlank(result.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable error, RespBase reqResult) {
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                    }
                });
    }

    @OnClick({R.id.tv_code, R.id.tv_add_card})
    public void onClick(View view) {
        // Taps that the helper rejects as too fast are ignored.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code:  // 获取验证码
                sendSmsCode();
                break;
            case R.id.tv_add_card:  // 提交
                // Checks run in order: name, card number, phone, code, then the looked-up bank.
                // The first blank one shows a toast and stops. Fields checked before it are
                // already written into the request by then.
                String name = et_name.getText().toString();
                if (StringUtils.isBlank(name)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入持卡人");
                    return;
                }
                cardBindRequest.setCardOwner(name);

                String cardNo = et_card_num.getText().toString();
                if (StringUtils.isBlank(cardNo)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入卡号");
                    return;
                }
                cardBindRequest.setCardNo(cardNo);

                String phone = et_phone.getText().toString();
                if (StringUtils.isBlank(phone)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入手机号");
                    return;
                }
                cardBindRequest.setCardPhone(phone);

                String code = et_code.getText().toString();
                if (StringUtils.isBlank(code)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入验证码");
                    return;
                }
                cardBindRequest.setVerifyCode(code);

                // Blank until the lookup for the current card number has succeeded, so a card
                // number with no known bank cannot be submitted.
                if (StringUtils.isBlank(cardBank)) {
                    // Reached when no bank has been found for the current number, either because
                    // no lookup has succeeded yet or because the number is under 16 characters.
                    ToastUtils.showCenterToast(getActivity(), "请输入其他银行卡");
                    return;
                }
                cardBindRequest.setCardBank(cardBank);

                // The request is sent only after every check above has passed.
                initData();
                break;
        }
    }

    //验证码获取 方法
    private void sendSmsCode() {
        // The code is sent to the phone in the same field that submit later reads.
        String userName = et_phone.getText().toString();
        if (StringUtils.isBlank(userName)) {
            ToastUtils.showCenterToast(this, "手机号不能为空");
            return;
        }
        SendSmsCodeRequest param = new SendSmsCodeRequest(userName, 3);
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .sendSmsCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase result) {
                        if (result.isSuccess()) {
                            // 60000 ms in 1000 ms steps: the button counts down about once a
                            // second for a minute, then onFinish restores it.
                            timeCount = new TimeCount(60000, 1000);
                            timeCount.start();
                        } else {
                            ToastUtils.showCenterToast(xqBaseActivity, result.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks after the screen is gone; the null checks on tv_code cover ticks
        // that still arrive after unbinding.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    //计时器 类
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval, both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // tv_code is null once the bindings are cleared, so late ticks do nothing.
            if (tv_code != null) {
                tv_code.setClickable(false);
                tv_code.setTextColor(getResources().getColor(R.color.d_9e9e9e));
                tv_code.setText("重新获取");
                // Whole seconds left are shown, rounded down: 59400 ms left gives "59S" before the
                // fixed text.
                tv_code.setText(String.format(Locale.getDefault(), "%dS 重新获取", millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Restores the original label, colour and clickability so a new code can be requested.
            if (tv_code != null) {
                tv_code.setText("获取验证码");
                tv_code.setTextColor(getResources().getColor(R.color.d_9372e6));
                tv_code.setClickable(true);
            }
        }
    }

    /**
     * One class serves both fields, and type picks the behaviour.
     */
    private class NewTextWatcher implements TextWatcher {

        int type;

        public NewTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-blank phone text recolours the code button; clearing the field does not change
            // the colour back.
            if (type == 1) { // 手机号
                if (!StringUtils.isBlank(s.toString())) {
                    tv_code.setTextColor(getResources().getColor(R.color.d_9372e6));
                }
            } else {
                // A changed number drops the bank found for the number before it.
                cardBank = null;
                tv_card_name.setVisibility(View.GONE);
                // A lookup runs at 16 or more characters and again on each later edit, so typing
                // 19 digits sends lookups at lengths 16, 17, 18 and 19.
                if (!StringUtils.isBlank(s.toString()) && s.toString().length() >= 16) {
                    getBankCard(s.toString());
                }
            }
        }
    }

}
