/*
 * Wires ForgetPasswordActivity's views to its fields and its click handler. bind looks up each
 * required view by id in source and casts it into the matching target field. It routes taps on the
 * back menu, the code button and the set-new control to target.onClick. unbind later clears the
 * six fields. bind must run after the layout is in source, and once unbind has run the fields are
 * null again.
 */
package com.dallazo.recyclestore.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field or method in the error that findRequiredView raises when
        // this id is missing from the layout.
        view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field \'toolbarLeftMenu\' and method \'onClick\'");
        target.toolbarLeftMenu = (RelativeLayout)finder.castView(view, R.id.toolbar_left_menu, "field \'toolbarLeftMenu\'");
        // The debouncing listener keeps a quick repeat tap from reaching onClick twice, and
        // onClick then tells the three sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'");
        target.toolbarTitle = (TextView)finder.castView(view, R.id.toolbar_title, "field \'toolbarTitle\'");
        view = finder.findRequiredView(source, R.id.login_et_phone, "field \'loginEtPhone\'");
        target.loginEtPhone = (EditText)finder.castView(view, R.id.login_et_phone, "field \'loginEtPhone\'");
        // Field and id names differ here: forgetEtCheckNum is bound to register_et_check_num, and
        // forgetBtnCode below is bound to register_btn_code.
        view = finder.findRequiredView(source, R.id.register_et_check_num, "field \'forgetEtCheckNum\'");
        target.forgetEtCheckNum = (EditText)finder.castView(view, R.id.register_et_check_num, "field \'forgetEtCheckNum\'");
        view = finder.findRequiredView(source, R.id.register_btn_code, "field \'forgetBtnCode\' and method \'onClick\'");
        target.forgetBtnCode = (QMUIRoundButton)finder.castView(view, R.id.register_btn_code, "field \'forgetBtnCode\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_et_forget_password, "field \'loginEtForgetPassword\'");
        target.loginEtForgetPassword = (EditText)finder.castView(view, R.id.login_et_forget_password, "field \'loginEtForgetPassword\'");
        // login_set_new gets a listener but no field, so the activity can react to its taps but
        // holds no reference to the view.
        view = finder.findRequiredView(source, R.id.login_set_new, "method \'onClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarLeftMenu = null;
        target.toolbarTitle = null;
        target.loginEtPhone = null;
        target.forgetEtCheckNum = null;
        target.forgetBtnCode = null;
        target.loginEtForgetPassword = null;
    }
}
