/*
 * Shows the logged-in shop's account details and lets the user change the avatar, open the name
 * and password editors, and log out. On creation it fetches shop info from the web API and fills
 * the avatar, name and phone views. An avatar change runs as a chain. chooseAlbum opens a
 * single-image selector tagged with a fresh UUID, the selection listener starts a square crop, and
 * the crop listener previews the result and calls loadHead to upload it. On success loadHead calls
 * submit to save the returned URL. The RxBus subscriptions made in registObservable carry these
 * steps and also receive name changes from the editor screen.
 */
package com.shop.yzgapp.ac.sliding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.ShopInfoRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.RxBus;
import com.jiuling.jltools.util.ScreenUtils;
import com.jiuling.jltools.util.SdCardTools;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.vo.RxBusVo;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;
import com.tortalia.common.rxvo.RxUserInfoVo;
import com.yalantis.ucrop.RxCropResultBean;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.RxSelImageResultBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 账号资料
 */
public class AccountInformationActivity  extends BaseActivity
{
    @BindView(R.id.iv_user_img)
    ImageView iv_user_img;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Request code handed to the image selector together with the request UUID.
     */
    public final static int REQUEST_INTRODUCT_IMAGE = 1;
    /**
     * UUID of the latest image pick; the selection listener drops any result whose UUID differs,
     * so results from other screens or older picks are ignored.
     */
    public String currentRxquestUuid;
    /**
     * Bus subjects are kept in fields so unRegistObservable can detach the same instances it
     * registered.
     */
    private Observable<RxSelImageResultBean> selectObservable;
    private Observable<RxCropResultBean> cropObservable;
    private Observable<RxBusVo> rxBusVoObservable;
    /**
     * Created on the first upload and reused after that; dismissed by loadHead when an upload
     * fails, or by submit when the save finishes.
     */
    private DataProgressDialog dataLoadDialog;
    /**
     * Cached user info read from the app at creation; avatar and shop-name changes are written
     * into it and saved back.
     */
    private RxUserInfoVo rxUserInfoVo;
    /**
     * Built once; in this screen only its head is ever set, by a successful upload.
     */
    private ShopInfoRequest userInfoRequest;

    public static void startthis(Context context){
        Intent intent = new Intent(context,AccountInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_account_information);
        // The logout view is wired here rather than in the @OnClick list, but it goes through the
        // same onClick; the lookup needs the layout set on the previous line.
        findViewById(R.id.tv_out_login).setOnClickListener(this::onClick);
        rxUserInfoVo= YZGShopApp.getUserInfo();
        userInfoRequest = new ShopInfoRequest();
        initShopInfo();
    }
    /**
     * Fetches shop info on an io thread and handles the reply on the main thread. The data string
     * of a successful reply is parsed as ShopInfoVo, and each of head, real name and user name
     * updates its view only when non-blank, so blank fields keep what the layout shows. A failed
     * reply shows its message only if it has one.
     */
    private void initShopInfo(){
        JlHttpUtils.getInterface(WebApiPublicService.class) .getShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()==true){
                            System.out.println(data.getData());
                            ShopInfoVo shopInfoVo = Json.str2Obj(data.getData(),ShopInfoVo.class);
                            // A null parse result leaves all views unchanged.
                            if(shopInfoVo!=null){
                                if(StringUtils.isNotBlank(shopInfoVo.getHead())){
                                    // The avatar is cropped to a circle, and the default icon
                                    // shows while it loads.
                                    Glide.with(getActivity())
                                            .load(shopInfoVo.getHead())
                                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.icon_user_imgs))
                                            .into(iv_user_img);
                                }
                                if(StringUtils.isNotBlank(shopInfoVo.getRealName())){
                                    tv_shop_name.setText(shopInfoVo.getRealName());
                                    tv_shop_name.setTextColor(getResources().getColor(R.color.black));
                                }
                                if(StringUtils.isNotBlank(shopInfoVo.getUserName())){
                                    // The user name is shown in the phone field.
                                    tv_phone.setText(shopInfoVo.getUserName());
                                }
                            }
                        }else{
                            if(StringUtils.isNotBlank(data.getMsg()))
                                ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }

                    /**
                     * 网络请求开始
                     */
                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }
                    /**
                     * 网络请求结束
                     * @param isError
                     * @param e
                     */
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e,RespBase data) {
                        super.onNetReqFinshed(isError,e,data);
                    }
                }) ;
    }
    /**
     * Handles the three annotated views plus the logout view wired in onCreate; when
     * preventFastClick returns false the click is dropped.
     */
    @OnClick({R.id.ll_user_image,R.id.tv_shop_name,R.id.tv_update_password})
    public void onClick(View view){
        if (!FastClickUtils.preventFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_user_image:
                //相册
                chooseAlbum();
                break;
            case R.id.tv_shop_name:
                // Passes the displayed name so the editor opens prefilled; the edited name comes
                // back on the bus as an RxBusVo of type 4.
                EditShopNameActivity.startthis(getActivity(),tv_shop_name.getText().toString());
                break;
            case R.id.tv_update_password:
                UpdatePasswordActivity.startthis(getActivity());
                break;
            case R.id.tv_out_login:
                outLogin();
                break;
        }
    }

    /**上传头像
     * @param filePath
     */
    private void loadHead(String filePath){
        if(dataLoadDialog==null)dataLoadDialog=new DataProgressDialog(this);
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        dataLoadDialog.show();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(filePath);
        RequestBody body =  RequestBody.create(MediaType.parse("multipart/form-data"),file);
        builder.addFormDataPart("file", file.getName(),body);
        MultipartBody requestBody =  builder.build();
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .uploadImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()==true){
                            // The response data is used as the new head URL. It is written to the
                            // request, and to the cached user info once submit has saved it.
                            userInfoRequest.setHead(data.getData());
                            submit();
                        }else{
                            if(dataLoadDialog!=null)dataLoadDialog.dismiss();
                            ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }
                    // Start and finish callbacks have empty bodies here, so dialog handling for
                    // the upload lives only in the result branch and in submit.
                    @Override
                    public void onNetReqStart(Disposable d) {
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e,RespBase data) {
                    }
                }) ;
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
                            rxUserInfoVo.setUserImag(userInfoRequest.getHead());
                            YZGShopApp.saveUserInfo(rxUserInfoVo);
                            RxBus.get().post(new RxBusVo(2));
                            ToastUtils.showCenterToast(getActivity(),"更新信息成功");
                        }else{
                            ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }
                    @Override
                    public void onNetReqStart(Disposable d) {
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e,RespBase data) {
                        if(dataLoadDialog!=null)dataLoadDialog.dismiss();
                    }
                }) ;
    }
    /**退出登录
     */
    private void outLogin(){
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .outLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase data) {
                        if(data.isSuccess()==true){
                            YZGShopApp.saveUserInfo(null);
                            YZGShopApp.getAppLication().startUserLoginAcitivy(getActivity());
                        }else{
                            ToastUtils.showCenterToast(getActivity(),data.getMsg());
                        }
                    }
                    @Override
                    public void onNetReqStart(Disposable d) {
                    }
                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable e,RespBase data) {
                        if(dataLoadDialog!=null)dataLoadDialog.dismiss();
                    }
                }) ;
    }

    /**
     * 弹出选择相册的提示框
     */
    private void chooseAlbum(){
        currentRxquestUuid= UUID.randomUUID().toString();
        MultiImageSelector mis = MultiImageSelector.create().showCamera(true);
        mis.single();
        mis.start(getActivity(), REQUEST_INTRODUCT_IMAGE,currentRxquestUuid);
    }

    /**
     * 注册RxJava监听
     */
    @Override
    protected void registObservable() {
        super.registObservable();
        //相册回调
        selectObservable=RxBus.get().register(RxSelImageResultBean.class);
        selectObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxSelImageResultBean>() {
                    @Override
                    public void accept(RxSelImageResultBean rxSelImageResultBean) {
                        // Null events, results from other requests and empty selections are all
                        // dropped before cropping starts.
                        if(rxSelImageResultBean==null)return;
                        if(!StringUtils.equals(currentRxquestUuid,rxSelImageResultBean.getRxRequestUUID())){
                            return;
                        }
                        if(rxSelImageResultBean.getResultList().isEmpty())return;
                        // Only the first path is used, which is the single image chooseAlbum
                        // allows.
                        Uri sourceUri = Uri.fromFile(new File(rxSelImageResultBean.getResultList().get(0)));
                        // Each crop writes a new file named user_image<current millis>.png in the
                        // upload temp directory, so earlier crops are not overwritten.
                        Uri destionationUri =  Uri.fromFile(new File(SdCardTools.getUploadImageTempDir(getActivity()), "user_image"+System.currentTimeMillis() + ".png"));
                        UCrop.Options options = new UCrop.Options();
                        options.setAllowedGestures(1, 2, 3);//设置手势操作
                        options.setHideBottomControls(true);//设置隐藏底部控件
                        //设置风格样式
                        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.mis_actionbar_color));
                        options.setCompressionQuality(100);//设置质量
                        options.setShowCropFrame(true);///设置是否显示截图区域边框
                        options.setFreeStyleCropEnabled(false);//设置是否可扩展截图区域边框
                        options.setShowCropGrid(true);//设置是否显示单元格线
                        // Fixed 1:1 ratio to suit the circular avatar, with the output capped at
                        // dip2px of 320 on each side.
                        UCrop.of(sourceUri,destionationUri)
                                .withOptions(options)
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(ScreenUtils.dip2px(getActivity(),320), ScreenUtils.dip2px(getActivity(),320))
                                .start(getActivity());
                    }
                });

        // Crop results get no UUID check, so every successful crop result received while
        // registered is previewed and uploaded; failed results are ignored.
        cropObservable=RxBus.get().register(RxCropResultBean.class);
        cropObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxCropResultBean>() {
                    @Override
                    public void accept(RxCropResultBean rxCropResultBean) {
                        if(rxCropResultBean.isSuccess()){
                            String path=rxCropResultBean.getFilePath();
                            Glide.with(getActivity())
                                    .load(path)
                                    .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.icon_user_imgs))
                                    .into(iv_user_img);
                            loadHead(path);
                        }
                    }
                });
        //广播接收
        rxBusVoObservable= RxBus.get().register(RxBusVo.class);
        rxBusVoObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusVo>() {
                    @Override
                    public void accept(RxBusVo rxBusVo)throws Exception {
                        if(rxBusVo==null)return;
                        if(rxBusVo.getType()==4){//店铺名称修改
                            tv_shop_name.setText(rxBusVo.getShopName());
                            tv_shop_name.setTextColor(getResources().getColor(R.color.black));
                            // The new name is stored in the cached user info and saved, then an
                            // RxBusVo of type 5 is posted.
                            rxUserInfoVo.setShopName(rxBusVo.getShopName());
                            YZGShopApp.saveUserInfo(rxUserInfoVo);
                            RxBus.get().post(new RxBusVo(5));
                        }
                    }
                });
    }

    /**
     * 解除绑定
     */
    @Override
    public void unRegistObservable() {
        super.unRegistObservable();
        RxBus.get().unregister(RxSelImageResultBean.class, selectObservable);
        RxBus.get().unregister(RxCropResultBean.class, cropObservable);
        RxBus.get().unregister(RxBusVo.class, rxBusVoObservable);
    }

    @Override
    protected boolean showTitleBar() {
        // Sets the title text before the parent decides whether the title bar is shown.
        this.xqtitle_textview.setText("账号资料");
        return super.showTitleBar();
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255,255,255);
    }

    @Override
    protected boolean enableSwipeBack() {
        return true;
    }

}
