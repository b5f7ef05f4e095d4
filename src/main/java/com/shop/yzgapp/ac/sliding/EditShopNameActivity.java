/*
 * Lets the user edit the shop name and save it. The current name arrives as the ShopName extra and
 * prefills the field. Every text change runs upRightTextView, which colours the title-bar done
 * button and keeps isSubmit and the request's nick name in step with the text. A tap on the
 * button's layout submits only when the text is not blank. A successful save posts the new name as
 * an RxBusVo of type 4 and closes the screen.
 */
package com.shop.yzgapp.ac.sliding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.ShopInfoRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.RxBusVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑店铺名称
 */

public class EditShopNameActivity extends BaseActivity
{
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    /**
     * Its nick name mirrors the field text, or is an empty string while the field is blank.
     */
    private ShopInfoRequest userInfoRequest;
    private String shopName;
    /**
     * True only while the field holds non-blank text; this gates submit.
     */
    private boolean isSubmit=false;
    private TextView textView;
    /**
     * The name is passed as the ShopName extra, which onCreate reads back.
     */
    public static void startthis(Context context,String shopName){
        Intent intent = new Intent(context,EditShopNameActivity.class);
        intent.putExtra("ShopName",shopName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_shop_name);
        userInfoRequest = new ShopInfoRequest();
        shopName = getIntent().getStringExtra("ShopName");
        et_shop_name.setText(shopName);
        et_shop_name.addTextChangedListener(new MyTextWatcher());
        // Sets the initial button state for the prefilled name; a null or blank extra leaves it
        // disabled.
        upRightTextView();
    }

    /**
     * Needs textView to exist, and only showTitleBar creates it. Whitespace-only text counts as
     * blank: "  " turns the button grey, clears isSubmit and sets an empty nick name, while " abc
     * " is stored as it is, spaces included.
     */
    private void upRightTextView(){
        String text = et_shop_name.getText().toString();
        if(StringUtils.isNotBlank(text)){
            this.textView.setTextColor(getResources().getColor(R.color.d_5654b2));
            isSubmit=true;
            userInfoRequest.setNickName(text);
        }else{
            this.textView.setTextColor(getResources().getColor(R.color.d_9e9e9e));
            isSubmit=false;
            userInfoRequest.setNickName("");
        }
    }


    /**
     * Adds the done label to the right of the title bar; the click listener sits on the whole
     * right layout, not on the label.
     */
    @Override
    protected boolean showTitleBar() {
        this.xqtitle_textview.setText("用户名称");
        textView=new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setText("完成");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.d_9372e6));
        xqtitle_right_layout.addView(textView);
        xqtitle_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.preventFastClick()) return;
                if(isSubmit==true){
                    submit();
                }else{
                    ToastUtils.showCenterToast(getActivity(),"请输入昵称");
                }
            }
        });
        return super.showTitleBar();
    }

    /**修改基础资料
     */
    private void submit(){
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .saveShopInfo(userInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()==true){
                            ToastUtils.showCenterToast(getActivity(),"更新信息成功");
                            // Posts the field's current text; AccountInformationActivity shows it
                            // and caches it when it receives type 4.
                            RxBus.get().post(new RxBusVo(4,et_shop_name.getText().toString()));
                            finish();
                        }else{
                            ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }
                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e,RespBase data) {
                        super.onNetReqFinshed(isError,e,data);
                    }
                }) ;
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    /**
     * Recomputes the button state after each edit.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            upRightTextView();
        }
    }
}
