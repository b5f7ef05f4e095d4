/*
 * Landing screen with two buttons: one opens the store-information form, the other asks the server
 * for the shop info and moves on to the main screen only when the returned shopStatus equals
 * "AUTHED". Both buttons reach onClick through the bound click listeners and then pass a
 * fast-click guard. The back key is overridden so that a first press only shows a toast, and a
 * second press within two seconds sends the app to the home screen instead of finishing this
 * activity.
 */
package com.shop.yzgapp.ac.stores;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.tools.ViewTools;
import com.jiuling.jltools.util.FastClickUtils;
import com.jiuling.jltools.util.Json;
import com.jiuling.jltools.util.ToastUtils;
import com.shop.yzgapp.MainActivity;
import com.shop.yzgapp.R;
import com.shop.yzgapp.vo.ShopInfoVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.http.HttpSubscriber;
import com.tortalia.common.http.RespBase;
import com.tortalia.common.http.webapi.WebApiPublicService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class StoresActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always falls in the toast branch.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_stores);
    }

    @OnClick({R.id.tv_stores, R.id.tv_back_login})
    public void onClick(View v) {
        // preventFastClick returning false means the click came too soon after an earlier one, so
        // it is dropped.
        if (!FastClickUtils.preventFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_stores:
                StoresInformationActivity.startthis(getActivity());
                break;
            case R.id.tv_back_login:
                initShopInfo();
                break;
        }
    }
    //获取井店信息
    private void initShopInfo() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback may start activities and show toasts.
        JlHttpUtils.getInterface(WebApiPublicService.class)
                .getShopInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(this.getActivity()) {
                    @Override
                    public void onNetReqResult(RespBase respBase) {
                        if (respBase.isSuccess()) {
                            // A successful response with no data does nothing: no toast and no
                            // navigation.
                            if (respBase.getData() == null) {
                                return;
                            }
                            ShopInfoVo infoVo = Json.str2Obj(respBase.getData(),
                                    ShopInfoVo.class);
                            // Any status other than "AUTHED" leaves the user on this screen
                            // without a message.
                            if (infoVo.getShopStatus().equals("AUTHED")) {
                                 MainActivity.startthis(xqBaseActivity);
                                 overridePendingTransition(R.anim.progress_dialog_show, R.anim.progress_dialog_dismiss);
                            }
                        } else if (StringUtils.isNotBlank(respBase.getMsg())) {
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



    @Override
    protected boolean showTitleBar() {
        super.showTitleBar();
        return false;
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
        // On API 23 and above the content view gets top padding equal to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentView.setPadding(0, ViewTools.getStatusBarHeight(this), 0, 0);
        }
    }

    @Override
    protected int getTitlBarColor() {
        return Color.rgb(255, 255, 255);
    }

    @Override
    public void onBackPressed() {
        // 判断时间间隔
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showCenterToast(this, "再按一次退出程序！");
            exitTime = System.currentTimeMillis();
        } else {
            // Launching the home intent puts the app in the background rather than destroying this
            // activity.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }
}
