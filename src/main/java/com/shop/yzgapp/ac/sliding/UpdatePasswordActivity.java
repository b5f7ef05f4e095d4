/*
 * Lets the user change the login password by entering the old password once and the new one twice.
 * A MyTextWatcher on each of the three fields recomputes the shared isSubmit flag, and a button
 * click goes on to submit only while that flag is true. submit checks that the two new entries
 * match, checks their length and a character-mix rule, and then sends both passwords encrypted
 * with AESUtils. The screen closes when the request ends.
 */
package com.shop.yzgapp.ac.sliding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.ResetPasswordRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.utils.AESUtils;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改密码
 */

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText et_old_password;

    @BindView(R.id.et_now_password)
    EditText et_now_password;

    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    /**
     * 密码提交
     */
    private boolean isSubmit = false;

    /**
     * Static launcher that opens the screen from any Context, with no extras.
     */
    public static void startthis(Context context)
    {
        context.startActivity(new Intent(context, UpdatePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_update_password);

        initView();
    }

    private void initView(){
        // Each field gets its own watcher instance. All of them recompute the same flag from all
        // three fields, so typing in any one refreshes it.
        et_old_password.addTextChangedListener(new MyTextWatcher());
        // The text class combined with the password variation masks what is typed; this is set in
        // code for each of the three fields.
        et_old_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        et_now_password.addTextChangedListener(new MyTextWatcher());
        et_now_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        et_confirm_password.addTextChangedListener(new MyTextWatcher());
        et_confirm_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.tv_password_update})
    public void onClick(View view) {
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_password_update:
                // isSubmit only says that all three fields are not blank; the real checks happen
                // in submit. While any field is empty or whitespace, a tap just shows the prompt.
                if (isSubmit){
                    submit();
                }else {
                    ToastUtils.showCenterToast(getActivity(),"请输入密码");
                    return;
                }
                break;
        }
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String oldPwd = et_old_password.getText().toString();
            String nowPwd = et_now_password.getText().toString();
            String confirmPwd = et_confirm_password.getText().toString();

            // Reads all three fields each time instead of only s, so the flag is correct whichever
            // field changed.
            if (StringUtils.isNotBlank(oldPwd) && StringUtils.isNotBlank(nowPwd) && StringUtils.isNotBlank(confirmPwd)){
                isSubmit = true;
            }else {
                isSubmit = false;
            }
        }
    }

    /**
     * 提交
     */
    private void submit(){
        String old_pwd = et_old_password.getText().toString();
        String now_pwd = et_now_password.getText().toString();
        String confirm_pwd = et_confirm_password.getText().toString();

        // The checks run in order: match, then length, then character mix. The first failure shows
        // its toast and returns without sending a request. The old password is only required to be
        // not blank.
        if (!now_pwd.equals(confirm_pwd)){
            ToastUtils.showCenterToast(getActivity(),"新密码和确认密码不一致，请重新输入");
            return;
        }else if (now_pwd.length() < 6 || now_pwd.length() > 20){
            ToastUtils.showCenterToast(getActivity(),"输入的密码至少6-20位");
            return;
        }else {
            // 密码长度合理
            int level = 0;
            Pattern p_number = Pattern.compile(".*[0-9]+.*");
            Pattern p_letter = Pattern.compile(".*[A-Z]+.*");
            Pattern p_letter_small = Pattern.compile(".*[a-z]+.*");
            Pattern p_symbol = Pattern.compile(".*[~!@#$%^&*()_+|<>,.?/:;'\\\\[\\\\]{}\\\"]+.*");
            boolean b_number = p_number.matcher(now_pwd).matches();
            // Upper and lower case letters count as one class, so a password can score at most 3.
            boolean b_letter = p_letter.matcher(now_pwd).matches() || p_letter_small.matcher(now_pwd).matches();
            boolean b_symbol = p_symbol.matcher(now_pwd).matches();

            if (b_letter) {
                level++;
            }
            if (b_number) {
                level++;
            }
            if (b_symbol) {
                level++;
            }

            // Example: "abcdef12" scores letter plus digit, which is 2, and passes. "abcdefgh" and
            // "ABCDEFGH" each score 1 and are rejected.
            if (level < 2){
                ToastUtils.showCenterToast(getActivity(),"新密码需要包含字母、数字和标点符号至少两种");
                return;
            }
        }

        // The request takes the encrypted new password first and the encrypted old one second.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .passwordRest(new ResetPasswordRequest(AESUtils.Encrypt(now_pwd),AESUtils.Encrypt(old_pwd)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase entity) {
                        if (entity.isSuccess()){
                            ToastUtils.showCenterToast(UpdatePasswordActivity.this.getActivity(),"修改秘密成功");
                        }else {
                            ToastUtils.showCenterToast(UpdatePasswordActivity.this.getActivity(),entity.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable disposable) {
                        // Keeps the base class's start handling for this request.
                        super.onNetReqStart(disposable);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable error, RespBase entity) {
                        super.onNetReqFinshed(isError, error, entity);
                        // finish runs after the base end handling whatever the outcome, so the
                        // screen closes whenever the request ends, whether it succeeded or not.
                        finish();
                    }
                });
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text, then leaves the decision to show the bar to the base class.
        xqtitle_textview.setText("登录密码");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // Opaque white title bar.
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
