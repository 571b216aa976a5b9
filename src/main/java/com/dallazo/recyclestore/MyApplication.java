package com.dallazo.recyclestore;

import com.dallazo.basemodel.BaseApplication;

/**
 * content: app 入口
 */
public class MyApplication extends BaseApplication {
}
