// Stand-in for the base library com.jiuling.jltools: JlToolsApp, keeps what the app hands it at start.
package com.jiuling.jltools;

import android.app.Application;

import org.xutils.DbManager;

public class JlToolsApp {

    private static Application application;
    private static DbManager.DaoConfig daoConfig;
    private static String apiBaseUrl;

    public static void init(Application app, DbManager.DaoConfig config, String baseUrl) {
        application = app;
        daoConfig = config;
        apiBaseUrl = baseUrl;
    }

    /** Null until init has run. */
    public static Application getApplication() {
        return application;
    }
}
