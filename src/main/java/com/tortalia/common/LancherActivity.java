/*
 * Launch activity that sends the user to login or to the welcome activity depending on whether
 * XhxBaseApp has user info, then finishes itself so Back skips it.
 */
package com.tortalia.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：未登录进登录页，已登录进首页
 */
public class LancherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (XhxBaseApp.getUserInfo() == null) {
            XhxBaseApp.getAppLication().startUserLoginAcitivy(this);
        } else {
            startActivity(new Intent(this, XhxBaseApp.getAppLication().getWelComeAcitivy()));
        }
        finish();
    }
}
