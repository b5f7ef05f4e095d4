/*
 * Collects a feedback text, a contact phone number and optional pictures, then sends them to the
 * server. Each text field has a NewTextWatcher that sets the submit button's background to the
 * active or the grey drawable, depending on whether both fields are filled. The click handler
 * checks the phone and the text again on its own before calling submit. submit gathers picture
 * paths from the image picker and opens the progress dialog. It then either uploads each picture
 * first or goes straight to submitData. A single FeedbackRequest made in onCreate is shared across
 * these steps: submit stores the image list in it, and submitData adds the text and the phone.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.FeedbackRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.ToastUtils;
import com.jiuling.selectimagelayout.ImageSelBean;
import com.jiuling.selectimagelayout.ImageSelView;
import com.shop.yzgapp.R;
import com.shop.yzgapp.utils.PhoneUtils;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    /**
     * Static launcher that opens the screen from any Context, with no extras.
     */
    public static void startthis(Context context)
    {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        // Both submit and submitData write into this object, so it must exist before any click. It
        // lives as long as the activity, so a second attempt reuses the same object.
        feedbackRequest = new FeedbackRequest();
        // Runs after setContentView so the layout's views exist before listeners are attached to
        // them.
        initView();
    }

    /**
     * 意见反馈资料
     */
    private FeedbackRequest feedbackRequest;

    @BindView(R.id.et_feedback_desc)
    EditText et_feedback_desc;

    @BindView(R.id.image_sel_view)
    ImageSelView image_sel_view;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private void initView(){
        image_sel_view.setActivity(getActivity());
        // Type 1 marks the description watcher and type 2 the phone watcher; each one looks at the
        // other field whenever its own text changes.
        et_feedback_desc.addTextChangedListener(new NewTextWatcher(1));
        et_phone.addTextChangedListener(new NewTextWatcher(2));
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        // When the fast-click check returns false the tap is ignored and nothing is validated or
        // sent.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:

                String phone = et_phone.getText().toString();
                String desc = et_feedback_desc.getText().toString();
                // The checks run in order: phone present, phone format via PhoneUtils, then text
                // present. The first failure shows its toast and stops, so one tap gives at most
                // one message. Blank means empty or whitespace only, so a phone of "   " counts as
                // missing.
                if (!StringUtils.isNotBlank(phone)){
                    ToastUtils.showCenterToast(getActivity(),"请输入手机号");
                    return;
                }
                if (!PhoneUtils.isPhone(phone)){
                    ToastUtils.showCenterToast(getActivity(),"请输入正确手机号");
                    return;
                }
                if (!StringUtils.isNotBlank(desc)){
                    ToastUtils.showCenterToast(getActivity(),"请输入你的问题和意见，感谢你的支持~");
                    return;
                }
                // Reached only when all three checks pass; the button's background colour plays no
                // part in this decision.
                submit(phone,desc);
                break;
        }
    }

    /**
     * The type passed to the constructor decides which other field is consulted; any value other
     * than 1 or 2 leaves the button unchanged.
     */
    private class NewTextWatcher implements TextWatcher {
        private int type;

        public NewTextWatcher(int type){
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
            switch (type){
                case 1:
                    // The changed text only needs length > 0, while the other field must be not
                    // blank. Example: description "x" with phone "  " gives the grey background,
                    // but description "  " with phone "138" gives the active one.
                    if (StringUtils.isNotBlank(et_phone.getText().toString()) && s.toString().length() > 0){
                        tv_submit.setBackgroundResource(R.drawable.shape_fillet_gradient_5dp);
                    }else {
                        tv_submit.setBackgroundResource(R.drawable.shape_fillet_d2d2d2_5dp);
                    }
                    break;
                case 2:
                    // Mirror of case 1 with the roles swapped: the phone text needs just one
                    // character, and the description must be not blank.
                    if (StringUtils.isNotBlank(et_feedback_desc.getText().toString()) && s.toString().length() > 0){
                        tv_submit.setBackgroundResource(R.drawable.shape_fillet_gradient_5dp);
                    }else {
                        tv_submit.setBackgroundResource(R.drawable.shape_fillet_d2d2d2_5dp);
                    }
                    break;
            }
        }
    }

    /**
     * 提交意见反馈
     * @param phone
     * @param desc
     */
    private void submit(String phone,String desc){
        // Turns the picker's entries into plain strings; these values are opened below as local
        // File paths for upload.
        List<String> imageUrls = new ArrayList<>();
        List<ImageSelBean> list = image_sel_view.getSelectImages();
        for (ImageSelBean imageSelBean : list){
            // An entry is left out if its sort equals Integer.MAX_VALUE or its url is blank. Every
            // other url is kept, in picker order.
            if (imageSelBean.getSort() != Integer.MAX_VALUE){
                if (StringUtils.isBlank(imageSelBean.getUrl())){
                    continue;
                }else {
                    imageUrls.add(imageSelBean.getUrl());
                }
            }
        }

        // The dialog is built once and reused by later submissions. The back key can cancel it,
        // but a touch outside it cannot.
        if (dataLoadDialog == null){
            dataLoadDialog = new DataProgressDialog(FeedBackActivity.this);
        }
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is neither destroyed nor finishing, so a
        // submission started as the screen closes opens no dialog on a dead window.
        if (!isXqAcDestroy()&&!isFinishing()) {
            dataLoadDialog.show();
        }

        // Each image is sent as its own multipart request with one "file" part, and the uploads
        // run in parallel. Feedback is submitted only once every upload has returned success; a
        // failed one closes the progress dialog.
        if (imageUrls.size() > 0){
            // Raw list that collects the data value of each successful upload, in the order the
            // responses arrive. When its size reaches imageUrls.size(), all uploads are done.
            List mImage = new ArrayList<>();
            for (String path : imageUrls) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                File file = new File(path);
                // The whole file is the body, sent as a single form part named "file" under the
                // file's own name.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
                MultipartBody multipartBody = builder.build();
                JlHttpUtils.getInterface(WebApiPublicService.class).uploadImg(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber(getActivity()) {
                            @Override
                            public void onNetReqResult(RespBase entity) {
                                if (entity.isSuccess()){
                                    // Example: with three pictures, the third success brings the
                                    // size to 3, which matches imageUrls. Only then is the list
                                    // stored and submitData called.
                                    mImage.add(entity.getData());
                                    if (mImage.size() == imageUrls.size()){
                                        feedbackRequest.setImagesUrlList(mImage);
                                        submitData(phone,desc);
                                    }
                                }else {
                                    // A failed upload adds nothing to mImage, so the list can no
                                    // longer reach the full count and submitData is not called for
                                    // this attempt. The server's message is shown instead.
                                    dataLoadDialog.dismiss();
                                    ToastUtils.showCenterToast(FeedBackActivity.this.getActivity(),entity.getMsg());
                                }
                            }

                            // 不使用默认的结束处理
                            @Override
                            public void onNetReqFinshed(boolean isError, Throwable error, RespBase entity) {
                            }

                            // 不使用默认的开始处理
                            @Override
                            public void onNetReqStart(Disposable disposable) {
                            }
                        });
            }
        }else {
            // With no images the feedback goes out at once, with no upload step, and with no image
            // of an earlier try.
            feedbackRequest.setImagesUrlList(null);
            submitData(phone, desc);
        }
    }

    /**
     * 开始提交
     * @param phone
     * @param desc
     */
    private void submitData(String phone,String desc){
        // Text and phone are written just before sending, so they always match the values checked
        // on this click; the image list was set earlier in submit.
        feedbackRequest.setContext(desc);
        feedbackRequest.setContactWay(phone);
        // Results are observed on the main thread, so the toast and finish below can touch the UI
        // directly.
        JlHttpUtils.getInterface(WebApiPublicService.class).submitFeedBack(feedbackRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase entity) {
                        if (entity.isSuccess()){
                            ToastUtils.showCenterToast(FeedBackActivity.this.getActivity(),"提交成功");
                            // On success the screen closes. On failure it stays open with the
                            // typed text, so the user can submit again.
                            finish();
                        }else {
                            ToastUtils.showCenterToast(FeedBackActivity.this.getActivity(),entity.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable error, RespBase entity) {
                        // Runs after success or failure alike, and closes the progress dialog
                        // opened in submit.
                        if (dataLoadDialog!=null) {
                            dataLoadDialog.dismiss();
                        }
                    }

                    // 不使用默认的开始处理
                    @Override
                    public void onNetReqStart(Disposable disposable) {
                    }
                });
    }

    /**
     * 加载进度框
     */
    private DataProgressDialog dataLoadDialog;

    @Override
    protected boolean showTitleBar() {
        // Sets the title text and shows the line under the title bar, then leaves the decision to
        // show the bar to the base class.
        xqtitle_textview.setText("意见反馈");
        title_bottom_line.setVisibility(View.VISIBLE);
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        // Opaque white title bar.
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        // Turns on the swipe-back behaviour that the base class controls through this flag.
        return true;
    }
}
