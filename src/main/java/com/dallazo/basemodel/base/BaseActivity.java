/*
 * Base activity for MVP screens. onCreate sets the layout from getLayoutId, binds views, builds
 * and attaches the presenter, and registers the activity with AppActManager before calling
 * initView, so subclasses can use bound views and the presenter there. onDestroy undoes these
 * steps: it detaches the presenter, unbinds the views and removes the activity from the stack. The
 * readyGo helpers build the Intent, add optional extras, and start the screen normally or for a
 * result.
 */
package com.dallazo.basemodel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dallazo.basemodel.utils.AppActManager;

import butterknife.ButterKnife;

/**
 * content: Activity 基类，负责布局、ButterKnife 绑定、Presenter 绑定和 Activity 栈管理
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    protected Context mContext;

    /**
     * 状态栏适配标记，子类可在 initView 中设置
     */
    protected boolean statusBarCompat;

    private P mPresenter;

    /**
     * attachView receives the activity itself as its view, so a subclass is expected to implement
     * its own V.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so that ButterKnife finds the inflated views.
        ButterKnife.bind(this);
        // createPresenter may return null for screens without a presenter; every presenter use in
        // this class checks for null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        AppActManager.instance.addActivity(this);
        // initView runs last, once views are bound, the presenter is attached and the activity is
        // registered.
        initView();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching before super.onDestroy gives the presenter a no-op view, so late callbacks
            // never reach this destroyed activity.
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        AppActManager.instance.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 创建 Presenter
     */
    protected abstract P createPresenter();

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件（setContentView 和 ButterKnife 绑定之后调用）
     */
    protected abstract void initView();

    /**
     * Returns null before onCreate has run, or when createPresenter returned null.
     */
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 跳转页面
     */
    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * 跳转页面，bundle 作为 Intent 的 extras
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With a null bundle the activity is started with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /**
     * 跳转页面并等待返回结果，bundle 作为 Intent 的 extras
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
