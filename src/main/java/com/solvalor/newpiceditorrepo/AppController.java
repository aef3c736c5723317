package com.solvalor.newpiceditorrepo;

import android.app.Application;
import android.content.Context;

public class AppController extends Application {

    public static Context appContext;
    public static Context context;
    public static AppController appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        appContext = getApplicationContext();
        context = appContext;
    }
}
