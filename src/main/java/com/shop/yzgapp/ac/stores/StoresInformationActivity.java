/*
 * Lets a shop owner fill in and submit store details. onCreate prefills the form from the server's
 * current shop record, loads the region tree if the app has none cached, and starts a one-shot
 * location fix whose latitude and longitude go into addressRequest. Clicks open two bottom popups,
 * a tabbed province/city/district picker and a pair of time wheels, both wired through
 * getChildView; two further clicks open upload screens whose results return through
 * onActivityResult. On submit, each field is checked and copied into addressRequest, then
 * loadImages uploads local store photos and loadShopInfo posts the request. The picker keeps the
 * region chosen at each level in mChooseDatas and the list shown at each level in mSaveCitys.
 */
package com.shop.yzgapp.ac.stores;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiuling.jltools.dialog.DataProgressDialog;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.requestvo.AddressRequest;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.jiuling.jltools.vo.BLatlngVo;
import com.jiuling.selectimagelayout.ImageSelBean;
import com.jiuling.selectimagelayout.ImageSelView;
import com.shop.yzgapp.R;
import com.shop.yzgapp.YZGShopApp;
import com.shop.yzgapp.adapter.AddressAdapter;
import com.shop.yzgapp.enums.ShopTypeEnum;
import com.shop.yzgapp.utils.InputMethodManagerUtils;
import com.shop.yzgapp.vo.AddressProvinceVo;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.shop.yzgapp.widget.PayModePopWindow;
import com.shop.yzgapp.widget.wheel.WheelItem;
import com.shop.yzgapp.widget.wheel.WheelItemView;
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
 * Implements PayModePopWindow.ViewClickListener because both popups are built with
 * setViewOnClickListener(this), so the popup hands its inflated layout and layout id back to
 * getChildView for wiring.
 */
public class StoresInformationActivity extends BaseActivity implements PayModePopWindow.ViewClickListener {
    /**
     * Starts the screen with no extras, so shopInfoVo is only known after the getShopInfos request
     * in initShopInfo returns.
     */
    public static void startthis(Context context) {
        context.startActivity(new Intent(context, StoresInformationActivity.class));
    }

    /**
     * Store photo selector; initShopInfo fills it with the server's image URLs, and loadImages
     * reads the chosen entries back at submit time.
     */
    @BindView(R.id.image_sel_view)
    ImageSelView image_sel_view;
    /**
     * Hours run from index 0 to 24 and minutes from 0 to 59. Each entry is the index padded to two
     * digits, so 9 shows as "09" and 10 as "10".
     */
    private WheelItem[] hoursItem = new WheelItem[25];
    private WheelItem[] minutesItem = new WheelItem[60];
    @BindView(R.id.tv_choose_city)
    TextView tv_choose_city;
    @BindView(R.id.tv_working_time)
    TextView tv_working_time;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.et_people_name)
    EditText et_people_name;
    @BindView(R.id.et_telephone)
    EditText et_telephone;
    @BindView(R.id.et_address)
    TextView et_address;
    @BindView(R.id.tv_submit_stores_info)
    TextView tv_submit_stores_info;
    private TextView iv_ok_time;
    private LinearLayout ll_add_address_title;
    /**
     * Top level of the region tree, where each entry may carry a child list for the next level; it
     * comes from the app cache or from initData, and while it is null or empty the city popup does
     * not open.
     */
    private List<AddressProvinceVo> addressProvinceVos;
    /**
     * Region picked at each level, kept in level order; onAddress replaces an entry of the same
     * level or appends a deeper one, and the confirm button reads two or three entries.
     */
    private List<AddressProvinceVo> mChooseDatas = new ArrayList<>();
    /**
     * List shown at each picker level; index 0 is the top-level list added in getChildView, and
     * addClass appends a child list whenever the last choice has children.
     */
    private List<List<AddressProvinceVo>> mSaveCitys = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private WheelItemView leftHoursView;
    private WheelItemView leftMinutesView;
    private WheelItemView rightHoursView;
    private WheelItemView rightMinutesView;
    /**
     * Request body for createShopInfo, built once in onCreate and filled over time by the location
     * callback, the submit checks and loadImages; values written on an earlier failed submit stay
     * in it.
     */
    private AddressRequest addressRequest;
    /**
     * Owner card image paths returned by the card upload screen; submit accepts them only when the
     * list has exactly two entries.
     */
    private List<String> pcImagesPath;
    /**
     * Business licence image path returned by the licence upload screen; when not blank it is used
     * instead of the card images.
     */
    private String blImagePath;
    /**
     * onActivityResult reads the licence path for RequesCodeBL and the card image list for
     * RequesCodePC.
     */
    public static final int RequesCodeBL = 100;
    public static final int RequesCodePC = 101;
    /**
     * Progress dialog shown while photos upload and the shop record posts; created once in
     * loadImages and reused on later submits.
     */
    private DataProgressDialog dataLoadDialog;
    /**
     * Shop record from the server, null until getShopInfos succeeds; its status decides whether
     * submit is allowed, and it is passed to both upload screens.
     */
    private ShopInfoVo shopInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_stores_information);
        // Must exist before startLocation, because the location callback writes latitude and
        // longitude into this request.
        addressRequest = new AddressRequest();
        initView();
        addressProvinceVos = YZGShopApp.getAddressProvinceVo();
        // Regions are fetched only when the app-wide cache is null or empty; otherwise the cached
        // list is used as is.
        if (addressProvinceVos == null || addressProvinceVos.size() == 0) {
            initData();
        }
        startLocation();
        initShopInfo();
    }

    /**
     * Requests the current shop record and, on success with a parsable body, copies its address,
     * hours, names, phone, detail address and image URLs into the form. On a failed response a
     * toast is shown only when the server message is not blank.
     */
    private void initShopInfo() {
        JlHttpUtils.getInterface(WebApiPublicService.class).getShopInfos()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            shopInfoVo = Json.str2Obj(respBase.getData(), ShopInfoVo.class);
                            if (shopInfoVo != null) {
                                tv_choose_city.setText(shopInfoVo.getAddress());
                                tv_working_time.setText(shopInfoVo.getWorkingTime());
                                et_shop_name.setText(shopInfoVo.getShopName());
                                et_people_name.setText(shopInfoVo.getOwner());
                                et_telephone.setText(shopInfoVo.getOwnerPhone());
                                et_address.setText(shopInfoVo.getAddressDetail());
                                // Each server URL is added to the selector, and updateUi runs once
                                // after the loop instead of once per image.
                                for (String url : shopInfoVo.getImagesUrlList()) {
                                    image_sel_view.addImageSelBean(url);
                                }
                                image_sel_view.updateUi();
                                // The button label follows the status: authing shows "审核中", authed
                                // shows "审核通过", any other status shows "提交申请". The same two
                                // statuses make a later submit click return early.
                                if (shopInfoVo.getShopStatus().equals(ShopTypeEnum.getAuthing())) {
                                    tv_submit_stores_info.setText("审核中");
                                } else if (shopInfoVo.getShopStatus().equals(ShopTypeEnum.getAuthed())) {
                                    tv_submit_stores_info.setText("审核通过");
                                } else {
                                    tv_submit_stores_info.setText("提交申请");
                                }
                            }
                        } else {
                            if (StringUtils.isNotBlank(respBase.getMsg())) {
                                ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {
                        super.onNetReqStart(d);
                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                        super.onNetReqFinshed(isError, throwable, respBase);
                    }
                });
    }

    /**
     * Gives the image selector its activity, then fills the wheel item arrays used by the working
     * time popup.
     */
    private void initView() {
        image_sel_view.setActivity(getActivity());
        for (int i = 0; i < 25; i++) {
            if (i < 10) {
                hoursItem[i] = new WheelItem("0" + i);
            } else {
                hoursItem[i] = new WheelItem("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutesItem[i] = new WheelItem("0" + i);
            } else {
                minutesItem[i] = new WheelItem("" + i);
            }
        }
    }

    //声明mlocationClient对象
    private AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Sets up a single high-accuracy fix that also asks for address details and turns mock
     * locations off; the result arrives in mLocationListener.
     */
    private void startLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * On a fix with error code 0, updates the app-wide stored location, reusing the stored object
     * or creating one, and copies latitude and longitude into addressRequest. A null fix or any
     * other error code changes nothing, so the request keeps whatever coordinates it had.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    BLatlngVo mBlatlngVo = YZGShopApp.getBDLocation();
                    if (mBlatlngVo == null) {
                        mBlatlngVo = new BLatlngVo();
                    }
                    mBlatlngVo.setLat(amapLocation.getLatitude());
                    mBlatlngVo.setLon(amapLocation.getLongitude());
                    mBlatlngVo.setCity(amapLocation.getCity());
                    mBlatlngVo.setDistrict(amapLocation.getDistrict());
                    mBlatlngVo.setPoiName(amapLocation.getPoiName());
                    mBlatlngVo.setAddress(amapLocation.getAddress());
                    YZGShopApp.saveBDLocation(mBlatlngVo);
                    addressRequest.setLatitude(amapLocation.getLatitude());
                    addressRequest.setLongitude(amapLocation.getLongitude());
                    // The client is stopped after the first good fix even though the option
                    // already asks for a single fix.
                    mLocationClient.stopLocation();
                }
            }
        }
    };


    /**
     * Loads the region tree and saves it to the app cache, so later screens skip this request; the
     * field is replaced only on success, so the city popup stays closed until this call has
     * returned.
     */
    private void initData() {
        JlHttpUtils.getInterface(WebApiPublicService.class).regionLoad()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            addressProvinceVos = Json.str2List(respBase.getData(), AddressProvinceVo.class);
                            YZGShopApp.saveAddressProvinceVo(addressProvinceVos);
                        } else {
                            ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {

                    }
                });
    }

    /**
     * Handles the city field, working time field, submit button and the two upload links.
     */
    @OnClick({R.id.tv_choose_city, R.id.tv_working_time, R.id.tv_submit_stores_info,
            R.id.tv_upload_business_license, R.id.tv_upload_personal_card})
    public void onClick(View view) {
        // When preventFastClick returns false, the click is dropped before any branch runs.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_choose_city:
                // Each time the city popup opens, the previous selection and its lists are dropped
                // and the top-level choose flags are reset.
                mChooseDatas.clear();
                mSaveCitys.clear();
                // The popup opens only when regions are loaded; otherwise the click clears the
                // selection and does nothing else.
                if (addressProvinceVos != null && addressProvinceVos.size() > 0) {
                    for (AddressProvinceVo addressProvinceVo : addressProvinceVos) {
                        addressProvinceVo.setChoose(false);
                    }
                    InputMethodManagerUtils.isInputMethodManager(getActivity());
                    // Built with this activity as the view listener, so getChildView receives
                    // pop_add_city and wires the region picker.
                    PayModePopWindow.newBuilder()
                            .setView(R.layout.pop_add_city)
                            .setAnimationStyle(R.style.AnimUp)
                            .setBackgroundDrawable(new BitmapDrawable())
                            .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnClickListener(this)
                            .setBackgroundDarkEnable(true)
                            .setBackgroundAlpha(0.7f)
                            .build(this).showAsBottom(view);
                }
                break;
            case R.id.tv_working_time:
                InputMethodManagerUtils.isInputMethodManager(getActivity());
                // Same popup setup as the city picker but with pop_choose_time, which getChildView
                // wires to the four time wheels.
                PayModePopWindow.newBuilder()
                        .setView(R.layout.pop_choose_time)
                        .setAnimationStyle(R.style.AnimUp)
                        .setBackgroundDrawable(new BitmapDrawable())
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnClickListener(this)
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.7f)
                        .build(this).showAsBottom(view);
                break;
            case R.id.tv_submit_stores_info:
                // Submission is blocked silently while the shop is authing or already authed; a
                // null record or a blank status goes on to the field checks.
                if (shopInfoVo != null && StringUtils.isNotBlank(shopInfoVo.getShopStatus())) {
                    if (shopInfoVo.getShopStatus().equals(ShopTypeEnum.getAuthing())) {
                        return;
                    } else if (shopInfoVo.getShopStatus().equals(ShopTypeEnum.getAuthed())) {
                        return;
                    }
                }
                // Fields are checked in screen order and the first blank one shows its toast and
                // returns; fields checked before it have already been written into addressRequest.
                String shopName = et_shop_name.getText().toString();
                if (StringUtils.isBlank(shopName)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入门店名称");
                    return;
                }
                addressRequest.setShopName(shopName);
                String paopleName = et_people_name.getText().toString();
                if (StringUtils.isBlank(paopleName)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入负责人");
                    return;
                }
                addressRequest.setOwner(paopleName);
                String telephone = et_telephone.getText().toString();
                if (StringUtils.isBlank(telephone)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入联系电话");
                    return;
                }
                addressRequest.setOwnerPhone(telephone);
                String job_time = tv_working_time.getText().toString();
                if (StringUtils.isBlank(job_time)) {
                    ToastUtils.showCenterToast(getActivity(), "请选择营业时间");
                    return;
                }
                addressRequest.setWorkingTime(job_time);
                String cities = tv_choose_city.getText().toString();
                if (StringUtils.isBlank(cities)) {
                    ToastUtils.showCenterToast(getActivity(), "请选择省、市、区/县");
                    return;
                }
                addressRequest.setAddress(cities);
                String address = et_address.getText().toString();
                if (StringUtils.isBlank(address)) {
                    ToastUtils.showCenterToast(getActivity(), "请输入详细地址");
                    return;
                }
                addressRequest.setAddressDetail(address);
                // The licence path wins when present; card images are used only without it and
                // only as a list of exactly two. For example, no licence and one card image shows
                // the "二选一" toast and stops.
                if (StringUtils.isNotBlank(blImagePath)) {
                    addressRequest.setLisenceImage(blImagePath);
                } else if (pcImagesPath != null && pcImagesPath.size() == 2) {
                    addressRequest.setOwnerCardImages(pcImagesPath);
                } else {
                    ToastUtils.showCenterToast(getActivity(), "实名认证（ 二选一，必填 ）");
                    return;
                }
                // Fields are valid at this point; photo count is checked and images are uploaded
                // before the request is posted.
                loadImages();
                break;
            case R.id.tv_upload_business_license:
                // Both upload screens get the current shop record and any path already chosen, so
                // a reopened screen can start from it.
                UploadBusinessLicenseActivity.startthis(getActivity(), shopInfoVo, blImagePath);
                break;
            case R.id.tv_upload_personal_card:
                UploadPersonalCardActivity.startthis(getActivity(), shopInfoVo, pcImagesPath);
                break;
        }
    }

    /**
     * Collects the chosen photo URLs, skipping entries whose sort is Integer.MAX_VALUE and entries
     * with a blank URL, and requires at least three before anything is sent.
     */
    private void loadImages() {
        final List<String> selectImages = new ArrayList<>();
        for (ImageSelBean imageSelBean : image_sel_view.getSelectImages()) {
            if (imageSelBean.getSort() != Integer.MAX_VALUE) {
                if (StringUtils.isNotBlank(imageSelBean.getUrl())) {
                    selectImages.add(imageSelBean.getUrl());
                }
            }
        }
        if (selectImages.size() < 3) {
            ToastUtils.showCenterToast(getActivity(), "上传3张以上店铺照片（店招，店内，商品陈列等照片）");
            return;
        }
        // The dialog is created once, can be cancelled with the back key but not by touching
        // outside, and is shown only while the activity is neither destroyed nor finishing.
        if (dataLoadDialog == null) {
            dataLoadDialog = new DataProgressDialog(this);
        }
        dataLoadDialog.setCancelable(true);
        dataLoadDialog.setCanceledOnTouchOutside(false);
        if (!isXqAcDestroy() && !isFinishing()) {
            dataLoadDialog.show();
        }
        // mImage starts with the photos that are already remote URLs, as when they came from
        // initShopInfo.
        final List<String> mImage = new ArrayList<>();
        for (String path : selectImages) {
            if (path.startsWith("http") || path.startsWith("https")) {
                mImage.add(path);
            }
        }
        // When every photo is already remote, the request is posted at once. Otherwise every entry
        // of selectImages is uploaded, one request each; for example, four local photos make four
        // requests, and the fourth success brings mImage to four and posts the request.
        if (mImage.size() == selectImages.size()) {
            addressRequest.setImagesUrlList(mImage);
            loadShopInfo();
        } else {
            for (String path : selectImages) {
                // Each photo gets its own multipart form holding one part named "file" with the
                // file's name.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                File file = new File(path);
                RequestBody imgbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), imgbody);
                MultipartBody multipartBody = builder.build();
                JlHttpUtils.getInterface(WebApiPublicService.class).uploadImg(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber(getActivity()) {
                            @Override
                            public void onNetReqResult(RespBase respBase) {
                                if (respBase.isSuccess()) {
                                    mImage.add(respBase.getData());
                                    // Uploads finish in no set order, so mImage holds URLs in
                                    // completion order, not selection order. The request is
                                    // submitted only once mImage is as long as selectImages. A
                                    // failed upload leaves it short, so nothing is submitted, and
                                    // closes the dialog.
                                    if (mImage.size() == selectImages.size()) {
                                        addressRequest.setImagesUrlList(mImage);
                                        loadShopInfo();
                                    }
                                } else {
                                    // A failed upload closes the dialog and shows the server
                                    // message; the other uploads still run, but mImage can no
                                    // longer reach the required length.
                                    if (dataLoadDialog != null) {
                                        dataLoadDialog.dismiss();
                                    }
                                    ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                                }
                            }

                            @Override
                            public void onNetReqStart(Disposable d) {

                            }

                            @Override
                            public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {

                            }
                        });
            }
        }
    }

    /**
     * Posts the filled addressRequest; success shows a toast and closes the screen, failure shows
     * the server message, and the dialog is dismissed in onNetReqFinshed after either outcome.
     */
    private void loadShopInfo() {
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .createShopInfo(addressRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            ToastUtils.showCenterToast(getActivity(), "提交成功");
                            finish();
                        } else {
                            ToastUtils.showCenterToast(getActivity(), respBase.getMsg());
                        }
                    }

                    @Override
                    public void onNetReqStart(Disposable d) {

                    }

                    @Override
                    public void onNetReqFinshed(boolean isError, Throwable throwable, RespBase respBase) {
                        if (dataLoadDialog != null) {
                            dataLoadDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void getChildView(final PopupWindow mPopupWindow, View layout, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_add_city:
                RecyclerView rc_address_list;
                // The tab row starts with one blank tab; addClass replaces it once a region is
                // picked.
                ll_add_address_title = layout.findViewById(R.id.ll_add_address_title);
                View include_add_address_title = LayoutInflater.from(getActivity()).inflate(R.layout.include_add_address_title, null);
                ll_add_address_title.addView(include_add_address_title);
                rc_address_list = layout.findViewById(R.id.rc_address_list);
                TextView iv_ok_address = layout.findViewById(R.id.iv_ok_address);
                iv_ok_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtils.preventFastClick()) {
                            return;
                        }
                        // At least two levels must be chosen. Two entries set "province city",
                        // three set all three names joined by spaces; any other count dismisses
                        // without changing the field.
                        if (mChooseDatas.size() <= 1) {
                            ToastUtils.showCenterToast(getActivity(), "请选择城市");
                            return;
                        } else if (mChooseDatas.size() == 2) {
                            tv_choose_city.setText(mChooseDatas.get(0).getName() + " " + mChooseDatas.get(1).getName());
                        } else if (mChooseDatas.size() == 3) {
                            tv_choose_city.setText(mChooseDatas.get(0).getName() + " " + mChooseDatas.get(1).getName() + " " + mChooseDatas.get(2).getName());
                        }
                        mPopupWindow.dismiss();
                    }
                });
                // The layout manager catches IndexOutOfBoundsException during layout and only
                // prints it, since the adapter's item list is cleared and refilled in place on
                // each pick and tab click.
                rc_address_list.setLayoutManager(new LinearLayoutManager(getActivity()) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
                addressAdapter = new AddressAdapter(getActivity());
                rc_address_list.setAdapter(addressAdapter);
                addressAdapter.setOnclickAddressListener(new AddressAdapter.OnclickAddressListener() {
                    @Override
                    public void onAddress(String cityName, String id, int level, AddressProvinceVo addressProvinceVo) {
                        // A visible underline marks the tab the user last opened. Example: with
                        // chosen [P, C, D] and the underline on tab 1, mChooseDatas becomes [P, C]
                        // and mSaveCitys keeps indexes 0 and 1, so the new pick applies at that
                        // tab's depth.
                        if (ll_add_address_title != null && ll_add_address_title.getChildCount() >= mChooseDatas.size()) {
                            for (int i = 0; i < ll_add_address_title.getChildCount(); i++) {
                                View viewLine = ll_add_address_title.getChildAt(i).findViewById(R.id.view_line);
                                if (viewLine.getVisibility() == View.VISIBLE) {
                                    List<AddressProvinceVo> addressProvinceVoList = new ArrayList<>();
                                    List<List<AddressProvinceVo>> addressCitys = new ArrayList<>();
                                    for (int chosenIndex = 0; chosenIndex < mChooseDatas.size(); chosenIndex++) {
                                        if (chosenIndex <= i) {
                                            addressProvinceVoList.add(mChooseDatas.get(chosenIndex));
                                            addressCitys.add(mSaveCitys.get(chosenIndex));
                                        }
                                    }
                                    mChooseDatas.clear();
                                    mChooseDatas.addAll(addressProvinceVoList);
                                    // The lists shown below that tab's level are dropped too.
                                    mSaveCitys.subList(Math.min(i + 1, mSaveCitys.size()), mSaveCitys.size()).clear();
                                }
                            }
                        }
                        // A pick whose level already exists in the selection replaces that entry;
                        // a deeper level is appended. Example: with [P, C] chosen, tapping another
                        // city of C's level gives [P, C2], while tapping a district gives [P, C,
                        // D].
                        if (mChooseDatas.size() != 0) {
                            boolean isAdd = false;
                            for (int i = 0; i < mChooseDatas.size(); i++) {
                                if (mChooseDatas.get(i).getLevel() == level) {
                                    isAdd = true;
                                    mChooseDatas.set(i, addressProvinceVo);
                                    break;
                                }
                            }
                            if (!isAdd) {
                                mChooseDatas.add(addressProvinceVo);
                            }
                        } else {
                            mChooseDatas.add(addressProvinceVo);
                            // Only the very first pick is flagged here; later picks are flagged by
                            // the id loop below.
                            addressProvinceVo.setChoose(true);
                        }
                        // Within the list now shown, only the item whose id matches the tapped one
                        // is marked chosen.
                        for (int i = 0; i < addressAdapter.getmItems().size(); i++) {
                            if (addressAdapter.getmItems().get(i).getId().equals(id)) {
                                addressAdapter.getmItems().get(i).setChoose(true);
                            } else {
                                addressAdapter.getmItems().get(i).setChoose(false);
                            }
                        }
                        // The tab row and the shown list both follow the new selection.
                        addClass();
                    }
                });
                // The top-level list is shown first and recorded as mSaveCitys index 0; onClick
                // cleared mSaveCitys before opening, so this is its first entry.
                addressAdapter.getmItems().clear();
                addressAdapter.getmItems().addAll(addressProvinceVos);
                addressAdapter.notifyDataSetChanged();
                mSaveCitys.add(addressProvinceVos);
                break;
            case R.layout.pop_choose_time:
                iv_ok_time = layout.findViewById(R.id.iv_ok_time);
                leftHoursView = layout.findViewById(R.id.wheel_view_left_hours);
                leftMinutesView = layout.findViewById(R.id.wheel_view_left_minutes);
                rightHoursView = layout.findViewById(R.id.wheel_view_right_hours);
                rightMinutesView = layout.findViewById(R.id.wheel_view_right_minutes);
                // Both hour wheels share hoursItem and both minute wheels share minutesItem, so a
                // wheel's selected index reads straight back from the same array.
                leftHoursView.setItems(hoursItem);
                leftMinutesView.setItems(minutesItem);
                rightHoursView.setItems(hoursItem);
                rightMinutesView.setItems(minutesItem);
                iv_ok_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtils.preventFastClick()) {
                            return;
                        }
                        // Builds "start-end" from the four wheels; for example, indexes 9, 0, 18
                        // and 30 give "09:00-18:30".
                        String hours1 = hoursItem[leftHoursView.getSelectedIndex()].getShowText();
                        String minutes_1 = minutesItem[leftMinutesView.getSelectedIndex()].getShowText();

                        String hours2 = hoursItem[rightHoursView.getSelectedIndex()].getShowText();
                        String minutes_2 = minutesItem[rightMinutesView.getSelectedIndex()].getShowText();
                        tv_working_time.setText(hours1 + ":" + minutes_1 + "-" + hours2 + ":" + minutes_2);
                        mPopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Rebuilds the tab row from mChooseDatas, one tab per chosen region tagged with its level
     * index and with its underline hidden. When the last choice has children, an extra underlined
     * tab is added, the child list is shown and appended to mSaveCitys; when it has none, the last
     * tab is underlined instead. An empty selection leaves one blank tab.
     */
    private void addClass() {
        if (ll_add_address_title != null) {
            ll_add_address_title.removeAllViews();
            if (mChooseDatas.size() > 0) {
                for (int i = 0; i < mChooseDatas.size(); i++) {
                    final View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.include_add_address_title, null);
                    titleView.setTag(i);
                    final TextView tv_title = titleView.findViewById(R.id.tv_title);
                    final View viewLine = titleView.findViewById(R.id.view_line);
                    viewLine.setVisibility(View.GONE);
                    viewLine.setTag(i);
                    tv_title.setText(mChooseDatas.get(i).getName());
                    ll_add_address_title.addView(titleView);
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtils.preventFastClick()) {
                                return;
                            }
                            // Tabs are matched by their underline tag, which equals their level
                            // index, so only the tapped tab keeps its underline; onAddress relies
                            // on this underline to know the level being reselected.
                            for (int tabIndex = 0; tabIndex < ll_add_address_title.getChildCount(); tabIndex++) {
                                if ((int) ll_add_address_title.getChildAt(tabIndex).findViewById(R.id.view_line).getTag() == (int) titleView.getTag()) {
                                    ll_add_address_title.getChildAt(tabIndex).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                                } else {
                                    ll_add_address_title.getChildAt(tabIndex).findViewById(R.id.view_line).setVisibility(View.GONE);
                                }
                            }
                            // Finds the saved list holding a region named like this tab, flags
                            // that region as chosen and shows the whole list so the user can pick
                            // a sibling.
                            for (int j = 0; j < mSaveCitys.size(); j++) {
                                List<AddressProvinceVo> cityListVo = mSaveCitys.get(j);
                                for (int k = 0; k < cityListVo.size(); k++) {
                                    AddressProvinceVo region = cityListVo.get(k);
                                    if (region.getName().equals(tv_title.getText().toString())) {
                                        for (AddressProvinceVo item : cityListVo) {
                                            if (item.getName().equals(tv_title.getText().toString())) {
                                                item.setChoose(true);
                                            } else {
                                                item.setChoose(false);
                                            }
                                        }
                                        addressAdapter.getmItems().clear();
                                        addressAdapter.getmItems().addAll(cityListVo);
                                        addressAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }
                    });
                    // Only the last chosen region decides whether a next-level tab is added.
                    if (i == mChooseDatas.size() - 1) {
                        if (mChooseDatas.get(i).getChildList() != null && mChooseDatas.get(i).getChildList().size() > 0) {
                            viewLine.setVisibility(View.GONE);
                            final View nextLevelTab = LayoutInflater.from(getActivity()).inflate(R.layout.include_add_address_title, null);
                            nextLevelTab.setTag(i + 1);
                            final View nextLevelLine = nextLevelTab.findViewById(R.id.view_line);
                            nextLevelLine.setVisibility(View.VISIBLE);
                            nextLevelLine.setTag(i + 1);
                            ll_add_address_title.addView(nextLevelTab);
                            List<AddressProvinceVo> cityListVo = mChooseDatas.get(i).getChildList();
                            for (AddressProvinceVo child : cityListVo) {
                                // Child choose flags are cleared so the new list opens with
                                // nothing marked.
                                child.setChoose(false);
                            }
                            addressAdapter.getmItems().clear();
                            addressAdapter.getmItems().addAll(cityListVo);
                            addressAdapter.notifyDataSetChanged();
                            // One list is appended per rebuild with children; onAddress trims
                            // mSaveCitys back to the reopened level before the next rebuild, so
                            // index k keeps matching level k.
                            mSaveCitys.add(mChooseDatas.get(i).getChildList());
                            nextLevelTab.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!FastClickUtils.preventFastClick()) {
                                        return;
                                    }
                                    // Underlines this next-level tab and shows the children of the
                                    // region chosen one level up, found by name in the saved
                                    // lists, with their choose flags cleared.
                                    for (int i = 0; i < ll_add_address_title.getChildCount(); i++) {
                                        if ((int) ll_add_address_title.getChildAt(i).findViewById(R.id.view_line).getTag() == (int) nextLevelTab.getTag()) {
                                            ll_add_address_title.getChildAt(i).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                                        } else {
                                            ll_add_address_title.getChildAt(i).findViewById(R.id.view_line).setVisibility(View.GONE);
                                        }
                                    }
                                    for (int j = 0; j < mSaveCitys.size(); j++) {
                                        List<AddressProvinceVo> savedList = mSaveCitys.get(j);
                                        for (int k = 0; k < savedList.size(); k++) {
                                            AddressProvinceVo region = savedList.get(k);
                                            if (region.getName().equals(mChooseDatas.get((int) nextLevelTab.getTag() - 1).getName())) {
                                                List<AddressProvinceVo> childList = savedList.get(k).getChildList();
                                                for (AddressProvinceVo child : childList) {
                                                    child.setChoose(false);
                                                }
                                                addressAdapter.getmItems().clear();
                                                addressAdapter.getmItems().addAll(childList);
                                                addressAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // The tag was set to i above, so the last tab is underlined and a new
                            // pick replaces the deepest level.
                            if ((int) viewLine.getTag() == i) {
                                viewLine.setVisibility(View.VISIBLE);
                                addressAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                // Nothing chosen, so one blank tab keeps the row's height.
                final View include_add_address_title = LayoutInflater.from(getActivity()).inflate(R.layout.include_add_address_title, null);
                ll_add_address_title.addView(include_add_address_title);
            }
        }
    }

    /**
     * Only RESULT_OK results are read; the licence path arrives as "BLImagePath" and the card list
     * as "PCImages", and both are checked on the next submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequesCodeBL:
                    blImagePath = data.getStringExtra("BLImagePath");
                    break;
                case RequesCodePC:
                    pcImagesPath = (List<String>) data.getSerializableExtra("PCImages");
                    break;
            }
        }
    }

    /**
     * Sets the title text before deferring to the base class for whether the bar is shown.
     */
    @Override
    protected boolean showTitleBar() {
        xqtitle_textview.setText("填写门店信息");
        return super.showTitleBar();
    }

    /**
     * Drops the picker state and destroys the location client if startLocation created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSaveCitys.clear();
        mChooseDatas.clear();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected int getTitlBarColor() {
        // The title bar color is white, rgb(255, 255, 255).
        return Color.rgb(255, 255, 255);
    }

    @Override
    protected boolean enableSwipeBack() {
        // Swipe-back is turned on for this screen.
        return true;
    }
}
