package com.dallazo.basemodel.base;

/**
 * content: MVP 中 View 的基础接口
 */
public interface BaseView {

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 结束加载
     */
    void stopLoading();
}
