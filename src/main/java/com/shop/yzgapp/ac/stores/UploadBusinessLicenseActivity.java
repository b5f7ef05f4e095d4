/*
 * Lets the user pick a business-license picture, crop it and hand its address back to the caller
 * as the "BLImagePath" result. The caller opens it for result with startthis, and onCreate
 * previews an existing picture. Tapping the image starts a single-image selection tagged with a
 * fresh UUID, and the selection and crop results come back over RxBus to the listeners set up in
 * registObservable. The field pic holds either a remote URL or a local file path; submitting
 * returns a URL as is and first uploads a local file, returning the address the server sends back.
 */
package com.shop.yzgapp.ac.stores;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.SdCardTools;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.shop.yzgapp.widget.CornerTransformView;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.yalantis.ucrop.RxCropResultBean;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.RxSelImageResultBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

public class UploadBusinessLicenseActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult, so the calling activity can recognise this
     * screen's result.
     */
    public static final int RequesCode = 100;
    /**
     * Request code handed to the image selector when it is started.
     */
    public static final int REQUEST_INTRODUCT_IMAGE = 1;

    /**
     * Tag of the latest selection request; selection results carrying a different tag are ignored.
     */
    public String currentRxquestUuid;
    /**
     * Picture to submit: the URL from the shop data, the path passed in, or the local file written
     * by the cropper; blank means nothing has been chosen yet.
     */
    private String pic;
    private Observable<RxSelImageResultBean> selectObservable;
    private Observable<RxCropResultBean> cropObservable;

    private ShopInfoVo shopInfoVo;
    private String blImagePath;

    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;

    /**
     * Passes the shop data and a previously chosen image path as extras, which onCreate reads back
     * under the same keys.
     */
    public static void startthis(BaseActivity xqBaseActivity, ShopInfoVo infoVo, String blImagePath) {
        Intent intent = new Intent(xqBaseActivity, UploadBusinessLicenseActivity.class);
        intent.putExtra("ShopInfoVo", infoVo);
        intent.putExtra("blImagePath", blImagePath);
        xqBaseActivity.startActivityForResult(intent, RequesCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload_business_license);
        shopInfoVo = (ShopInfoVo) getIntent().getSerializableExtra("ShopInfoVo");
        blImagePath = getIntent().getStringExtra("blImagePath");
        // The license image already stored in the shop data wins; the passed-in path is used only
        // when that image is blank, and with neither, pic stays null and submit only shows a
        // toast.
        if (shopInfoVo != null && StringUtils.isNotBlank(shopInfoVo.getLisenceImage())) {
            //添加圆角图片
            CornerTransformView cornerTransformView = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
            cornerTransformView.setExceptCorner(false, false, false, false);
            Glide.with(getActivity()).load(shopInfoVo.getLisenceImage())
                    .apply(RequestOptions.bitmapTransform(cornerTransformView))
                    .into(iv_business_license);
            pic = shopInfoVo.getLisenceImage();
        }else if(StringUtils.isNotBlank(blImagePath)){
            //添加圆角图片
            CornerTransformView cornerTransformView = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
            cornerTransformView.setExceptCorner(false, false, false, false);
            Glide.with(getActivity()).load(blImagePath)
                    .apply(RequestOptions.bitmapTransform(cornerTransformView))
                    .into(iv_business_license);
            pic = blImagePath;
        }
    }

    @OnClick({R.id.iv_business_license, R.id.tv_submit_business_license})
    public void onClick(View v) {
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_business_license:
                chooseAlbum();
                break;
            case R.id.tv_submit_business_license:
                // A blank pic means no picture yet, so nothing is sent.
                if (StringUtils.isNotBlank(pic)) {
                    loadImage();
                } else {
                    ToastUtils.showCenterToast(getActivity(), "请选择营业执照");
                }
                break;
        }
    }

    private void loadImage() {
        // A value starting with "http" (which covers "https" too) is taken as already on the
        // server and returned without uploading.
        if (pic.startsWith("http") || pic.startsWith("https")) {
            Intent intent = new Intent();
            intent.putExtra("BLImagePath", pic);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // For a local file, a multipart form is built with a single part named "file" carrying
            // the file's content and name.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File file = new File(pic);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
            MultipartBody requestBody = builder.build();
            JlHttpUtils.getInterface(WebApiPublicService.class)
                    .uploadImg(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber(this.getActivity()) {
                        @Override
                        public void onNetReqResult(RespBase respBase) {
                            if (respBase.isSuccess()) {
                                Intent intent = new Intent();
                                // The response data is returned as the image address; the activity
                                // finishes only on success, so after a failure the user can retry.
                                intent.putExtra("BLImagePath", respBase.getData());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                            }
                        }

                        @Override
                        public void onNetReqStart(Disposable d) {
                            super.onNetReqStart(d);
                        }

                        @Override
                        public void onNetReqFinshed(boolean isError, Throwable connError, RespBase respBase) {
                            super.onNetReqFinshed(isError, connError, respBase);
                        }
                    });
        }
    }

    /**
     * 从相册选择照片
     */
    private void chooseAlbum() {
        // A new UUID for each selection lets the bus listener tell this request's result from
        // others posted on the same bus.
        currentRxquestUuid = UUID.randomUUID().toString();
        MultiImageSelector selector = MultiImageSelector.create().showCamera(true);
        selector.single();
        selector.start(getActivity(), REQUEST_INTRODUCT_IMAGE, currentRxquestUuid);
    }

    @Override
    protected void registObservable() {
        super.registObservable();
        //注册监听多选图片后的状态
        selectObservable = RxBus.get().register(RxSelImageResultBean.class);
        selectObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxSelImageResultBean>() {
                    @Override
                    public void accept(RxSelImageResultBean resultBean) {
                        if (resultBean == null) {
                            return;
                        }
                        // Results tagged for another request are dropped, so only the selection
                        // started by chooseAlbum leads to a crop.
                        if (!StringUtils.equals(currentRxquestUuid, resultBean.getRxRequestUUID())) {
                            return;
                        }
                        //获取多选的第一张图片。
                        if (resultBean.getResultList().isEmpty()) {
                            return;
                        }
                        Uri dest, source;
                        // Only the first selected path is used, since chooseAlbum asks for a
                        // single image.
                        source = Uri.fromFile(new File(resultBean.getResultList().get(0)));
                        //裁剪后保存到文件中
                        dest = Uri.fromFile(new File(SdCardTools.getUploadImageTempDir(getActivity()),
                                "user_image" + System.currentTimeMillis() + ".png"));
                        UCrop.Options options = new UCrop.Options();
                        options.setAllowedGestures(1, 2, 3);
                        options.setHideBottomControls(true);
                        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                        options.setCompressionQuality(100);
                        options.setShowCropFrame(true);
                        // Free-style cropping is off, so the frame stays locked to the ratio set
                        // below.
                        options.setFreeStyleCropEnabled(false);
                        options.setShowCropGrid(true);
                        UCrop.of(source, dest)
                                .withOptions(options)
                                .withAspectRatio(12f, 17f)
                                .withMaxResultSize(ScreenUtils.dip2px(getActivity(), 240), ScreenUtils.dip2px(getActivity(), 340))
                                .start(getActivity());
                    }
                });
        //注册监听剪切图片后的状态
        cropObservable = RxBus.get().register(RxCropResultBean.class);
        cropObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxCropResultBean>() {
                    @Override
                    public void accept(RxCropResultBean cropResultBean) {
                        // This listener does not compare request UUIDs; any successful crop result
                        // received while registered replaces pic and the preview, and a failed
                        // crop leaves the previous picture in place.
                        if (cropResultBean.isSuccess()) {
                            pic = cropResultBean.getFilePath();
                            //添加圆角图片
                            CornerTransformView cornerTransformView = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
                            cornerTransformView.setExceptCorner(false, false, false, false);
                            Glide.with(getActivity()).load(pic)
                                    .apply(RequestOptions.bitmapTransform(cornerTransformView))
                                    .into(iv_business_license);
                        }
                    }
                });
    }

    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        // Both streams registered in registObservable are released here, so their listeners stop
        // receiving bus events.
        RxBus.get().unregister(RxSelImageResultBean.class, selectObservable);
        RxBus.get().unregister(RxCropResultBean.class, cropObservable);
    }

    @Override
    protected boolean showTitleBar() {
        // Sets this screen's title text before returning the base class's decision on showing the
        // bar.
        xqtitle_textview.setText("上传营业执照");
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
