package com.dallazo.basemodel.base;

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
     * 解绑 View（页面销毁时调用）
     */
    public void detachView() {
        mMvpView = null;
    }

    /**
     * 获取 View，解绑后返回 null
     */
    public V getMvpView() {
        return mMvpView;
    }
}
