/*
 * Lets a shop owner pick, crop and preview the front and back images of a personal card, then
 * returns two image addresses to the calling screen. startthis opens the screen for a result, and
 * onCreate fills both previews from the shop's saved card images or from the passed pcImagesPath
 * list. A tap on either preview records the side in isZF and opens a single-image selector. The
 * selector and crop results come back over RxBus to the subscribers set up in registObservable,
 * which pass a selected picture into UCrop and then store the cropped file as that side's path.
 * Submit uploads any local paths through uploadImg and finishes with the "PCImages" list once both
 * sides hold remote addresses.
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
import com.jiuling.jltools.dialog.DataProgressDialog;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.RxSelImageResultBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 上传个人证件
 */
public class UploadPersonalCardActivity extends BaseActivity {

    /**
     * RxBus stream of image-selector results; kept so unRegistObservable can detach the same
     * instance.
     */
    private Observable<RxSelImageResultBean> selectObservable;
    /**
     * UUID of the latest selector request; results that carry a different UUID are ignored.
     */
    public String currentRxquestUuid;
    /**
     * RxBus stream of crop results; kept so unRegistObservable can detach the same instance.
     */
    private Observable<RxCropResultBean> cropObservable;

    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.iv_card_verso)
    ImageView iv_card_verso;


    /**
     * The front image as either a remote address or a local file path; blank means no front has
     * been chosen yet, which blocks submit.
     */
    private String cardFrontPath;
    /**
     * The back image, with the same rules as cardFrontPath.
     */
    private String cardVersoPath;

    /**
     * Set on each preview tap, before the selector opens; true sends the next crop result to the
     * front, false sends it to the back.
     */
    private boolean isZF = true;

    /**
     * Request code used by startthis, which the caller matches when it receives the "PCImages"
     * result.
     */
    public static final int RequesCodePC = 101;

    private ShopInfoVo shopInfoVo;

    private DataProgressDialog dataLoadDialog;
    private List<String> pcImagesPath;

    /**
     * Passes the shop info and previously chosen paths as extras under "ShopInfoVo" and
     * "pcImagesPath"; either may be null, and onCreate then leaves both previews empty.
     */
    public static void startthis(BaseActivity activity, ShopInfoVo shopInfoVo, List<String> pcImagesPath) {
        Intent intent = new Intent(activity, UploadPersonalCardActivity.class);
        intent.putExtra("ShopInfoVo", shopInfoVo);
        intent.putExtra("pcImagesPath", (Serializable) pcImagesPath);
        activity.startActivityForResult(intent, RequesCodePC);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_upload_personal_card);

        shopInfoVo = (ShopInfoVo) getIntent().getSerializableExtra("ShopInfoVo");
        // Unchecked cast; onCreate reads this list only when it holds exactly two entries.
        pcImagesPath = (List<String>) getIntent().getSerializableExtra("pcImagesPath");
        // Saved shop images, when both sides are there, take precedence over pcImagesPath. Entry 0
        // is shown as the front and entry 1 as the back.
        if (shopInfoVo != null && shopInfoVo.getOwnerCardImages() != null && shopInfoVo.getOwnerCardImages().size() > 1) {
            //图片圆角
            CornerTransformView transformation = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
            transformation.setExceptCorner(false, false, false, false);

            cardFrontPath = shopInfoVo.getOwnerCardImages().get(0);
            Glide.with(getActivity()).load(cardFrontPath)
                    .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_front);

            cardVersoPath = shopInfoVo.getOwnerCardImages().get(1);
            Glide.with(getActivity()).load(cardVersoPath)
                    .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_verso);

        } else {
            // Any list size other than two, including null, leaves both paths null, so submit
            // shows the "choose card" toast until both sides are picked.
            if (pcImagesPath != null && pcImagesPath.size() == 2) {

                //图片圆角
                CornerTransformView transformation = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
                transformation.setExceptCorner(false, false, false, false);

                cardFrontPath = pcImagesPath.get(0);
                Glide.with(getActivity()).load(cardFrontPath)
                        .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_front);

                cardVersoPath = pcImagesPath.get(1);
                Glide.with(getActivity()).load(cardVersoPath)
                        .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_verso);
            }
        }
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_verso, R.id.tv_submit_personal_card})
    public void onClick(View view) {
        // When FastClickUtils.preventFastClick() returns false, the tap is dropped entirely.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_card_front://正
                isZF = true;
                chooseAlbum();
                break;
            case R.id.iv_card_verso://反
                isZF = false;
                chooseAlbum();
                break;
            case R.id.tv_submit_personal_card://提交
                // Both sides must be non-blank; a whitespace-only path counts as missing.
                if (StringUtils.isNotBlank(cardFrontPath) && StringUtils.isNotBlank(cardVersoPath)) {
                    loadImage();
                } else {
                    ToastUtils.showCenterToast(getActivity(), "请选择个人证件");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void loadImage() {
        // Collects image addresses that are ready to return; upload callbacks below add to it, so
        // it must hold the front at index 0 and the back at index 1.
        List mImage = new ArrayList<>();
        List<String> localPaths = new ArrayList<>();
        // A path beginning with "http" is treated as an already-uploaded address and is kept as
        // is; anything else is treated as a local file to upload.
        if (cardFrontPath.startsWith("http") || cardFrontPath.startsWith("https")) {
            mImage.add(cardFrontPath);
        } else {
            localPaths.add(cardFrontPath);
        }

        if (cardVersoPath.startsWith("http") || cardVersoPath.startsWith("https")) {
            mImage.add(cardVersoPath);
        } else {
            localPaths.add(cardVersoPath);
        }

        // When both sides are remote, for example two saved shop images left unchanged, the result
        // is returned at once with no network call.
        if (mImage.size() == 2) {
            Intent intent = new Intent();
            intent.putExtra("PCImages", (Serializable) mImage);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The dialog is created once and reused on later submits.
            if (dataLoadDialog == null) {
                dataLoadDialog = new DataProgressDialog(this);
            }
            // Back can cancel the dialog, but a touch outside it cannot.
            dataLoadDialog.setCancelable(true);
            dataLoadDialog.setCanceledOnTouchOutside(false);
            // Shows the dialog only while the window is alive, since showing a dialog on a
            // finishing activity fails.
            if (!isXqAcDestroy() && !isFinishing()) {
                dataLoadDialog.show();
            }
            // Sends one multipart request per local file, each with a single "file" part; with two
            // local paths the two uploads run at the same time.
            for (String localPath : localPaths) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                final File file = new File(localPath);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), fileBody);

                final MultipartBody multipartBody = builder.build();

                JlHttpUtils.getInterface(WebApiPublicService.class).uploadImg(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase resp) {
                        // On failure the server message is shown, the dialog closes and mImage
                        // stays below two, so the screen stays open.
                        if (resp.isSuccess()) {
                            // The front goes first whichever upload ends first, so the caller gets
                            // front then back.
                            mImage.add(localPath.equals(cardFrontPath) ? 0 : mImage.size(), resp.getData());
                            // 正反两面都已有地址时返回
                            if (mImage.size() == 2) {
                                // Example: front remote and back local gives [front]; the back
                                // upload is appended at index 1. Back remote and front local gives
                                // [back]; the front upload is inserted at index 0. Both lists end
                                // up as [front, back].
                                Intent intent = new Intent();
                                intent.putExtra("PCImages", (Serializable) mImage);
                                setResult(RESULT_OK, intent);
                                if (dataLoadDialog != null) {
                                    dataLoadDialog.dismiss();
                                }
                                finish();
                            }
                        } else {
                            // Only a failure response closes the dialog early; a later success
                            // from the other upload can still add to mImage.
                            if (dataLoadDialog != null) {
                                dataLoadDialog.dismiss();
                            }
                            ToastUtils.showCenterToast(getActivity(), resp.getMsg());
                        }
                    }

                    // Left empty; closing the dialog and returning the result happen only in
                    // onNetReqResult.
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                    }
                });

            }
        }
    }

    //相册选取
    private void chooseAlbum() {
        // A new UUID for each pick makes the selection subscriber drop results from earlier
        // selector requests.
        currentRxquestUuid = UUID.randomUUID().toString();
        MultiImageSelector selector = MultiImageSelector.create().showCamera(true);
        // single() limits the selector to one image, and the subscriber reads only the first entry
        // of the result list.
        selector.single();
        selector.start(getActivity(), REQUEST_INTRODUCT_IMAGE, currentRxquestUuid);
    }

    /**
     * 选取图片请求状态码
     */
    public static final int REQUEST_INTRODUCT_IMAGE = 1;


    @Override
    protected void registObservable() {
        super.registObservable();
        selectObservable = RxBus.get().register(RxSelImageResultBean.class);
        selectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxSelImageResultBean>() {
            @Override
            public void accept(RxSelImageResultBean rxSelImageResultBean) throws Exception {
                if (rxSelImageResultBean == null) {
                    return;
                }

                // An empty result list compares the current UUID with itself, so it always passes
                // this check and is then dropped by the next check; a non-empty list must carry
                // the current UUID.
                if (!StringUtils.equals(currentRxquestUuid, rxSelImageResultBean.getResultList().isEmpty() ? currentRxquestUuid : rxSelImageResultBean.getRxRequestUUID())) {
                    return;
                }

                if (rxSelImageResultBean.getResultList().isEmpty()) {
                    return;
                }

                //切换图片
                Uri uri = Uri.fromFile(new File(rxSelImageResultBean.getResultList().get(0)));
                // A new file named with the current millisecond time, in the upload temp
                // directory, so each crop writes to a separate file.
                Uri destUri = Uri.fromFile(new File(SdCardTools.getUploadImageTempDir(getActivity()), "user_image" + System.currentTimeMillis() + ".png"));
                UCrop.Options options = new UCrop.Options();
                //设置手势支持：缩放、旋转、全部
                options.setAllowedGestures(1, 2, 3);
                // 隐藏底部工具
                options.setHideBottomControls(true);
                // 设置标题栏颜色
                options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                // 设置状态栏颜色
                options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                // 设置图片压缩质量
                options.setCompressionQuality(100);
                // The frame is shown at a fixed 8:5 ratio, since free-style cropping is turned off
                // below.
                options.setShowCropFrame(true);
                //不允许自由调整裁剪框
                options.setFreeStyleCropEnabled(false);
                //是否显示裁剪网格
                options.setShowCropGrid(true);

                // The 8:5 ratio matches the 240 by 150 dp size limit; for example, at 3 pixels per
                // dp the output is at most 720 by 450 pixels.
                UCrop.of(uri, destUri)
                        .withOptions(options)
                        .withAspectRatio(8, 5)
                        .withMaxResultSize(ScreenUtils.dip2px(getActivity(), 240), ScreenUtils.dip2px(getActivity(), 150))
                        .start(getActivity());

            }
        });

        //裁剪的观察者
        cropObservable = RxBus.get().register(RxCropResultBean.class);
        cropObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxCropResultBean>() {
            @Override
            public void accept(RxCropResultBean rxCropResultBean) throws Exception {
                // Failed or cancelled crops leave the earlier path and preview unchanged.
                if (rxCropResultBean.isSuccess()) {
                    //图片圆角
                    CornerTransformView transformation = new CornerTransformView(getActivity(), ScreenUtils.dip2px(getActivity(), 10));
                    transformation.setExceptCorner(false, false, false, false);

                    // Uses the side chosen by the most recent preview tap, so the crop goes to the
                    // preview that was tapped.
                    if (isZF) {
                        cardFrontPath = rxCropResultBean.getFilePath();
                        Glide.with(getActivity()).load(cardFrontPath)
                                .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_front);
                    } else {
                        cardVersoPath = rxCropResultBean.getFilePath();
                        Glide.with(getActivity()).load(cardVersoPath)
                                .apply(RequestOptions.bitmapTransform(transformation)).into(iv_card_verso);
                    }
                }
            }
        });
    }

    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        // Detaches the exact observables stored by registObservable.
        RxBus.get().unregister(RxSelImageResultBean.class, selectObservable);

        RxBus.get().unregister(RxCropResultBean.class, cropObservable);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected int getTitlBarColor() {
        // White title bar.
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text before deferring to the base class for whether the bar is shown.
        xqtitle_textview.setText("上传个人证件");
        return super.showTitleBar();
    }

}
