/*
 * Connects WelcomeActivity to its layout. The login and register buttons are stored in fields and
 * given debouncing listeners that forward to the activity's onClick, while the toolbar container
 * and title are only stored. unbind clears the same four fields. A required id absent from the
 * layout makes bind fail at that lookup rather than leave a field null.
 */
package com.dallazo.recyclestore.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class WelcomeActivity$$ViewBinder<T extends com.dallazo.recyclestore.login.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mLoginBtnLogin' and method 'onClick'");
    target.mLoginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'mLoginBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_register, "field 'mLoginBtnRegister' and method 'onClick'");
    target.mLoginBtnRegister = finder.castView(view, R.id.login_btn_register, "field 'mLoginBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'mToolbarLeftMenu'");
    target.mToolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'mToolbarLeftMenu'");
    // The toolbar views get no listener, so they are reachable only as fields for initView to
    // adjust.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the listeners set in bind remain on the button views.
    target.mLoginBtnLogin = null;
    target.mLoginBtnRegister = null;
    target.mToolbarLeftMenu = null;
    target.mToolbarTitle = null;
  }
}
