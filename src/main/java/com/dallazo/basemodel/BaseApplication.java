package com.dallazo.basemodel;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

/**
 * content: 基础 Application，保存全局 Context 并初始化网络框架
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 初始化 OkGo
        OkGo.getInstance().init(this);
    }

    /**
     * 全局 Application Context（AppUtil 等工具类使用）
     */
    public static Context getContext() {
        return sInstance;
    }
}
