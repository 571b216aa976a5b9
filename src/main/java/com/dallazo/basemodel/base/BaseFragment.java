/*
 * Base fragment for MVP pages that load data lazily. The presenter lives from onCreate to
 * onDestroy, so it outlasts each view; the view is inflated and bound in onCreateView and set up
 * in onViewCreated. Two flags, isPrepared and isFirstVisibleDone, gate onFirstUserVisible. It
 * fires once per created view, when both the view exists and the visibility hint is true,
 * whichever happens second.
 */
package com.dallazo.basemodel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * content: Fragment 基类，负责布局、ButterKnife 绑定、Presenter 绑定和懒加载
 * 在 ViewPager 中，页面的视图第一次展示给用户时回调 onFirstUserVisible；
 * 视图被销毁后重新创建时，会再次回调 initViewsAndEvents 和 onFirstUserVisible。
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {

    /**
     * Captured in onAttach and used as the Intent context by the readyGo helpers.
     */
    protected Activity mActivity;

    private P mPresenter;

    /**
     * 视图是否已创建并初始化
     */
    private boolean isPrepared;

    /**
     * 当前视图是否已回调过 onFirstUserVisible
     */
    private boolean isFirstVisibleDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter is attached in onCreate rather than with the view, so it survives
            // onDestroyView and onCreateView cycles while the fragment lives.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view);
        // isPrepared is set only after initViewsAndEvents, so a visibility change cannot start
        // loading before the views are set up.
        isPrepared = true;
        // Covers the case where the hint was already true before the view existed. Examples are
        // the pager's current page, or a fragment used outside a ViewPager, where the hint
        // defaults to true.
        if (getUserVisibleHint()) {
            dispatchFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only recorded and onViewCreated dispatches later.
        // Example: the user swipes to a page whose view is ready, so the hint becomes true and
        // loading fires. Swiping away and back does nothing more until that view is destroyed.
        if (isVisibleToUser && isPrepared) {
            dispatchFirstUserVisible();
        }
    }

    /**
     * The single guard that turns the callback into a one-shot per view.
     */
    private void dispatchFirstUserVisible() {
        if (!isFirstVisibleDone) {
            isFirstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next view creation behave like the first one.
        isPrepared = false;
        isFirstVisibleDone = false;
        // Unbinding here keeps the bound fields from holding views that are being destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached at fragment destruction, not at view destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 布局 id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 初始化控件（布局加载和 ButterKnife 绑定之后调用）
     */
    protected abstract void initViewsAndEvents(View rootView);

    /**
     * 页面第一次对用户可见时调用（懒加载数据）
     */
    protected abstract void onFirstUserVisible();

    /**
     * 创建 Presenter
     */
    protected abstract P createPresenter();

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
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面并等待返回结果，结果回到本 Fragment 的 onActivityResult
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        // There is no bundle overload here. The fragment's own startActivityForResult is used
        // rather than the activity's.
        Intent intent = new Intent(mActivity, clazz);
        startActivityForResult(intent, requestCode);
    }
}
