/*
 * Application object of the merchant app: it gives the base app its API host, database name,
 * welcome screen and the routes to the store and login screens. It also keeps the province, city
 * and district list in ACache under the single key "address_province". Both start methods share
 * one launcher, which uses the caller's Activity when one is given and the application context
 * otherwise.
 */
package com.shop.yzgapp;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.jiuling.jltools.tools.ACache;
import com.shop.yzgapp.ac.login.LoginActivity;
import com.shop.yzgapp.ac.stores.StoresActivity;
import com.shop.yzgapp.vo.AddressProvinceVo;
import com.tortalia.common.BaseActivity;
import com.tortalia.common.XhxBaseApp;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 商家App
 */
public class YZGShopApp extends XhxBaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate and takes its database name and host from the two overrides
        // below, so changing those changes what the tools are set up with.
        initXqTools(getDbName(), getApiBaseUrl());
    }

    @Override
    public String getApiBaseUrl() {
        // A system property named yzg.api.host replaces the build-time host when it is set;
        // without it BuildConfig.API_HOST is used.
        return System.getProperty("yzg.api.host", BuildConfig.API_HOST);
    }

    @Override
    public String getDbName() {
        return BuildConfig.DB_NAME;
    }

    @Override
    public void initUmeng() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public Class<?> getWelComeAcitivy() {
        return MainActivity.class;
    }

    @Override
    public void startStoresAcitivy(@Nullable BaseActivity activity) {
        start(activity, StoresActivity.class);
    }

    @Override
    public void startUserLoginAcitivy(@Nullable BaseActivity activity) {
        start(activity, LoginActivity.class);
    }

    /**
     * 没有Activity时从Application启动，需新任务栈
     */
    private void start(BaseActivity activity, Class<?> cls) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            // Android throws if an activity is started from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 获取省市区数据
     */
    public static List<AddressProvinceVo> getAddressProvinceVo() {
        return (List<AddressProvinceVo>) ACache.get(getAppLication()).getAsObject("address_province");
    }

    /**
     * 保存省市区数据
     */
    public static void saveAddressProvinceVo(List<AddressProvinceVo> addressProvinceVos) {
        // Passing null deletes the cached entry instead of storing null.
        if (addressProvinceVos == null) {
            ACache.get(getAppLication()).remove("address_province");
        } else {
            // The cast needs a list class that is Serializable, such as ArrayList; any other list
            // fails here with ClassCastException.
            ACache.get(getAppLication()).put("address_province", (Serializable) addressProvinceVos);
        }
    }
}
