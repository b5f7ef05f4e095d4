/*
 * Lets a user set a login password as the last step of phone registration, using the phone and
 * code passed in by startthis. A text watcher switches the submit button's background between
 * gradient and grey depending on whether the password field is blank. onClick toggles the
 * agreement mark, whose state lives in the image's tag, or opens the agreement page, or, for the
 * submit button, requires the agreement before calling settingPswd. settingPswd checks length and
 * character mix, sends an AES-encrypted password with phone and code to register, opens
 * LoginActivity on success, and finishes this screen when the request ends.
 */
package com.shop.yzgapp.ac.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.LoginRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.ac.sliding.MerchantsDealActivity;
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

public class SettingLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_login_agreement)
    ImageView iv_login_agreement;//协议
    @BindView(R.id.tv_login)
    TextView tv_login;//登录按钮
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;//密码

    /**
     * Both values come only from the launching intent; if it lacks them they stay null and are
     * sent that way in the register request.
     */
    private String phone;
    private String code;

    /**
     * Stores phone and code under the keys "phone" and "code", the same keys onCreate reads back.
     */
    public static void startthis(Context context , String phone , String code){
        Intent intent  = new Intent(context,SettingLoginPasswordActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting_login_password);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        et_confirm_password.addTextChangedListener(new NewTextWatcher());
        // Combining the text class with the password variation masks typed characters.
        et_confirm_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
    }

    /**
     * 输入框监听
     */
    private class NewTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //输入时判断，更改登录按钮颜色
            String password = s.toString();
            // Whitespace-only input counts as blank and gives the grey background; the button
            // still takes taps, and settingPswd rejects such input.
            if(!StringUtils.isBlank(password)){
                tv_login.setBackgroundResource(R.drawable.shape_fillet_gradient);
            }else{
                tv_login.setBackgroundResource(R.drawable.shape_fillet_dddddd_d2d2d2_25dp);
            }
        }

    }

    @OnClick({R.id.ll_login_agreement,R.id.tv_agreement,R.id.tv_login})
    public void onClick(View view){
        // When FastClickUtils.preventFastClick returns false the tap is dropped before any branch
        // runs.
        if (!FastClickUtils.preventFastClick())
            return;
        switch (view.getId()){
            case R.id.ll_login_agreement:{//协议
                // The selection state is the tag string "select" or "no_select"; getTag() must be
                // non-null, so the image needs a starting tag before the first tap.
                if(iv_login_agreement.getTag().toString().equals("select")){//已经选中
                    iv_login_agreement.setImageResource(R.mipmap.icon_circles);
                    iv_login_agreement.setTag("no_select");
                }else{
                    iv_login_agreement.setImageResource(R.mipmap.icon_select_circles);
                    iv_login_agreement.setTag("select");
                }
            }
            break;
            case R.id.tv_agreement:{//协议
                MerchantsDealActivity.startthis(getActivity());
            }
            break;
            case R.id.tv_login:{//注册

                // Any tag other than "select" blocks registration with a toast, so nothing is sent
                // until the agreement is marked.
                if(!iv_login_agreement.getTag().toString().equals("select")){
                    ToastUtils.showCenterToast(getActivity(),"请选择协议");
                    return;
                }

                settingPswd();

            }
            break;
        }
    }

    private void settingPswd(){
        String pswd = et_confirm_password.getText().toString();
        if(StringUtils.isBlank(pswd)){
            ToastUtils.showCenterToast(getActivity(),"请输入密码");
            return;
        }

        // Accepts lengths 6 through 20 inclusive: a 5-character password is rejected, a
        // 20-character one passes.
        if(pswd.length() < 6|| pswd.length() > 20){
            ToastUtils.showCenterToast(getActivity(),"输入的密码至少6-20位");
            return;
        }

        // Counts how many character kinds appear: letters, digits and listed punctuation, each
        // worth at most one. For example "abcdef" scores 1 and is rejected, "abc123" scores 2 and
        // passes, "abcdef!" also scores 2.
        int charClassCount = 0;

        // Upper- and lower-case letters together count once, so "Abcdef" still scores only 1.
        if (Pattern.compile(".*[A-Z]+.*").matcher(pswd).matches() || Pattern.compile(".*[a-z]+.*").matcher(pswd).matches()) {
            charClassCount++;
        }

        if(Pattern.compile(".*[0-9]+.*").matcher(pswd).matches()){
            charClassCount++;
        }

        if (Pattern.compile(".*[~!@#$%^&*()_+|<>,.?/:;'\\\\[\\\\]{}\\\"]+.*").matcher(pswd).matches()) {
            charClassCount++;
        }

        if (charClassCount < 2) {

            ToastUtils.showCenterToast(getActivity(),"新密码需要包含字母、数字和标点符号至少两种");
            return;
        }

        // The password is encrypted before it goes into LoginRequest; the request runs on the io
        // scheduler and its results are handled on the main thread.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .register(new LoginRequest(AESUtils.Encrypt(pswd),phone,code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {

                    @Override
                    public void onNetReqResult(RespBase data) {
                        // On success the login screen opens; otherwise the server's message is
                        // shown as a centred toast.
                        if(data.isSuccess()){
                            LoginActivity.startthis(getActivity());
                        }else{
                            ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable ex, RespBase data) {
                        super.onNetReqFinshed(isError, ex, data);
                        // finish is called here whatever isError says, so this screen closes after
                        // both a successful and a failed request.
                        finish();
                    }
                });
    }

    @Override
    protected boolean showTitleBar() {
        // The title text is set before the base class decides whether to show the bar.
        xqtitle_textview.setText("手机号注册");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // Gives the base class a white title bar colour.
        return Color.rgb(0xFF,0xFF,0xFF);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }
}
