/*
 * Wires LoginActivity's views: bind finds each required view by id in source and casts it into the
 * target's field. It also hooks four ids to target.onClick through debouncing listeners, while
 * unbind clears the six fields. The login button and toolbar back menu are both stored and
 * clickable. The forget and new links are clickable only, and the title and bottom row are stored
 * only.
 */
package com.dallazo.recyclestore.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, with the quoted description naming the field
        // in the error.
        view = finder.findRequiredView(source, R.id.login_et_phone, "field \'mLoginEtPhone\'");
        target.mLoginEtPhone = (EditText)finder.castView(view, R.id.login_et_phone, "field \'mLoginEtPhone\'");
        view = finder.findRequiredView(source, R.id.login_et_password, "field \'mLoginEtPassword\'");
        target.mLoginEtPassword = (EditText)finder.castView(view, R.id.login_et_password, "field \'mLoginEtPassword\'");
        view = finder.findRequiredView(source, R.id.login_btn_login, "field \'mLoginBtnLogin\' and method \'onClick\'");
        target.mLoginBtnLogin = (QMUIRoundButton)finder.castView(view, R.id.login_btn_login, "field \'mLoginBtnLogin\'");
        // Each listener forwards the tapped view itself, so LoginActivity.onClick chooses its
        // branch by that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field \'mToolbarLeftMenu\' and method \'onClick\'");
        target.mToolbarLeftMenu = (RelativeLayout)finder.castView(view, R.id.toolbar_left_menu, "field \'mToolbarLeftMenu\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field \'mToolbarTitle\'");
        target.mToolbarTitle = (TextView)finder.castView(view, R.id.toolbar_title, "field \'mToolbarTitle\'");
        // Stored so that initView can hide this row.
        view = finder.findRequiredView(source, R.id.login_bottom_btn, "field \'loginBottomBtn\'");
        target.loginBottomBtn = (LinearLayout)finder.castView(view, R.id.login_bottom_btn, "field \'loginBottomBtn\'");
        // The two text links get no field; only their taps are routed.
        view = finder.findRequiredView(source, R.id.tv_btn_forget, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_btn_new, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    /**
     * Leaves the listeners attached and only nulls the references the activity holds.
     */
    @Override
    public void unbind(T target) {
        target.mLoginEtPhone = null;
        target.mLoginEtPassword = null;
        target.mLoginBtnLogin = null;
        target.mToolbarLeftMenu = null;
        target.mToolbarTitle = null;
        target.loginBottomBtn = null;
    }
}
