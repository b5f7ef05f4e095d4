/*
 * Abstract Application base that stores itself in a static field in onCreate. Static helpers use
 * that field to reach ACache, which holds the logged-in user and a saved location on disk. Loading
 * the class registers the default pull-to-refresh header and footer for every SmartRefreshLayout.
 * onCreate then sets up the shared HTTP client from the subclass's base URL and calls the
 * subclass's Umeng setup. Subclasses also supply the screens that HttpSubscriber opens on
 * login-expired and store errors.
 */
package com.tortalia.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.jiuling.jltools.JlToolsApp;
import com.jiuling.jltools.http.HttpLoggingInterceptor;
import com.jiuling.jltools.http.JlHttpUtils;
import com.jiuling.jltools.tools.ACache;
import com.jiuling.jltools.util.SdCardTools;
import com.jiuling.jltools.vo.BLatlngVo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tortalia.common.http.HeaderInterceptor;
import com.tortalia.common.rxvo.RxUserInfoVo;

import org.xutils.DbManager;

/**
 * 全局值
 */
public abstract class XhxBaseApp extends MultiDexApplication {


    /**
     * Null until onCreate runs, so the static cache helpers and getAppLication must not be used
     * before then.
     */
    public static XhxBaseApp xhxBaseApp;


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The creator runs once per refresh layout, so each layout gets its own header
                // instance with the accent colour.
                MaterialHeader materialHeader = new MaterialHeader(context);
                materialHeader.setColorSchemeColors(Color.parseColor("#9372E6"));
                materialHeader.setColorSchemeColors(Color.parseColor("#9372E6"));
                return materialHeader;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setAccentColor(Color.parseColor("#9372E6"));
                footer.setPrimaryColor(Color.TRANSPARENT);
                // Finish animation length in milliseconds, so the footer clears 100 ms after
                // loading ends.
                footer.setFinishDuration(100);
                footer.setDrawableSize(14.0F);
                footer.setTextSizeTitle(14.0F);
                return footer;

            }
        });

    }

    /**
     * 获取登录用户信息
     */
    public static RxUserInfoVo getUserInfo() {
        // Returns null when nothing is stored under the key. The cast relies on saveUserInfo being
        // the writer for this key.
        Object object = ACache.get(getAppLication()).getAsObject("yzg_shop_info");
        if (object == null) {
            return null;
        }
        return (RxUserInfoVo) object;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(RxUserInfoVo userinfo) {
        // Passing null logs the user out: the entry is removed, getUserInfo returns null, and
        // RequestHeader stops sending the session Cookie.
        if (userinfo == null) {
            ACache.get(getAppLication()).remove("yzg_shop_info");
        } else {
            ACache.get(getAppLication()).put("yzg_shop_info", userinfo);
        }
    }

    /**
     * 保存百度定位数据
     */
    public static void saveBDLocation(BLatlngVo bdLocation) {
        // Null clears the stored location, so getBDLocation returns null until a new value is
        // saved.
        if (bdLocation == null) {
            ACache.get(getAppLication()).remove("bLatlng");
        } else {
            ACache.get(getAppLication()).put("bLatlng", bdLocation);
        }
    }

    /**
     * 获取百度定位经纬度
     */
    public static BLatlngVo getBDLocation() {
        Object object = ACache.get(getAppLication()).getAsObject("bLatlng");
        if (object == null) {
            return null;
        }
        return (BLatlngVo) object;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the static helpers and getAppLication depend on it.
        xhxBaseApp = this;
        // getApiBaseUrl is called while the subclass's own onCreate is still inside
        // super.onCreate. Any subclass field it reads must already be set before that point.
        initHttp(getApiBaseUrl());
        initUmeng();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);


    }

    public static XhxBaseApp getAppLication() {
        return xhxBaseApp;
    }

    /*----------------------------以下需要各自App 实现-----------------------------------*/

    /**
     * 请求API的Base
     */
    public abstract String getApiBaseUrl();

    /**
     * 获取本地Db名称
     */
    public abstract String getDbName();

    /**
     * 初始化友盟
     */
    public abstract void initUmeng();

    /**
     * 获取欢迎页的Activty 类
     */
    public abstract Class<?> getWelComeAcitivy();


    /**
     * 启动店铺列表
     */
    public abstract void startStoresAcitivy(@Nullable BaseActivity activity);

    /**
     * 启动登录界面
     */
    public abstract void startUserLoginAcitivy(@Nullable BaseActivity activity);

    /*--------------------------以下框架内部实现-----------------------------------------*/

    public void initXqTools(String dbName, String apiBaseUrl) {
        // onCreate does not call this; it runs only when a subclass invokes it. It builds an
        // xUtils database config in the SD-card DB directory, with transactions on and schema
        // version 1.
        DbManager.DaoConfig config = new DbManager.DaoConfig();
        config.setDbDir(SdCardTools.getDbDir(this));
        config.setDbName(dbName);
        config.setAllowTransaction(true);
        config.setDbVersion(1);
        JlToolsApp.init(this, config, apiBaseUrl);

    }


    /**
     * 初始化网络请求
     */
    public void initHttp(String apiBaseUrl) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // 不记录请求头和请求体，避免会话Cookie写入日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Builds one OkHttp client with the header and logging interceptors and hands it, with the
        // base URL, to JlHttpUtils for every later request.
        JlHttpUtils.init(apiBaseUrl, JlHttpUtils.getOkHttpCLient(this, new HeaderInterceptor(this), httpLoggingInterceptor));
    }

}
