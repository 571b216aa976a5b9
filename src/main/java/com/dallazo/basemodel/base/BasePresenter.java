/*
 * Holds the view a presenter talks to. attachView sets it, and detachView swaps it for a dynamic
 * proxy that implements the same BaseView interfaces and whose methods all return null. As a
 * result, getMvpView does not yield null after the first attach.
 */
package com.dallazo.basemodel.base;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * content: MVP 中 Presenter 的基类，由 BaseActivity / BaseFragment 绑定和解绑 View
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mMvpView;

    /**
     * 绑定 View
     */
    public void attachView(V view) {
        mMvpView = view;
    }

    /**
     * 解绑 View（页面销毁时调用）：换成同接口、什么都不做的 View，页面销毁后才到的回调既不抛异常也不碰已销毁的页面
     */
    @SuppressWarnings("unchecked")
    public void detachView() {
        if (mMvpView != null) {
            // Each call on the proxy returns null, so void view methods simply do nothing. A view
            // method with a primitive return type would fail on unboxing.
            mMvpView = (V) Proxy.newProxyInstance(mMvpView.getClass().getClassLoader(),
                    viewInterfaces(mMvpView.getClass()), (proxy, method, args) -> null);
        }
    }

    /**
     * 获取 View，绑定前返回 null，解绑后返回什么都不做的 View
     */
    public V getMvpView() {
        return mMvpView;
    }

    /**
     * 页面类及其父类实现的 BaseView 接口
     */
    private static Class<?>[] viewInterfaces(Class<?> type) {
        Set<Class<?>> found = new LinkedHashSet<>();
        // Walks the class and every superclass, because getInterfaces lists only the interfaces
        // declared directly on each class. LinkedHashSet drops duplicates and keeps the order
        // found.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (BaseView.class.isAssignableFrom(i)) {
                    found.add(i);
                }
            }
        }
        return found.toArray(new Class<?>[0]);
    }
}
