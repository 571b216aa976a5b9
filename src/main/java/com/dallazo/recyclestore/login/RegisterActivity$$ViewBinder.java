/*
 * Connects RegisterActivity to its inflated layout. bind looks up each view by resource id and
 * casts it into the activity's matching field. For the code button, the register button and the
 * toolbar back icon, it also installs a debouncing click listener that forwards to the activity's
 * single onClick. unbind nulls the same eight fields so the activity stops holding views after
 * teardown. bind must run after the layout is set, because a required view that cannot be found
 * makes the lookup fail instead of leaving a null field.
 */
package com.dallazo.recyclestore.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

/**
 * The type bound lets bind write the activity's package-private view fields directly, since both
 * classes share a package.
 */
public class RegisterActivity$$ViewBinder<T extends com.dallazo.recyclestore.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result goes into a field, while the raw view
    // receives any listener.
    View view;
    view = finder.findRequiredView(source, R.id.register_et_name, "field 'registerEtName'");
    target.registerEtName = finder.castView(view, R.id.register_et_name, "field 'registerEtName'");
    view = finder.findRequiredView(source, R.id.register_et_phone, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_phone, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    view = finder.findRequiredView(source, R.id.register_et_check_num, "field 'registerEtCheckNum'");
    target.registerEtCheckNum = finder.castView(view, R.id.register_et_check_num, "field 'registerEtCheckNum'");
    // The description names both the field and the handler, so a lookup error for this id points
    // at both uses of the view.
    view = finder.findRequiredView(source, R.id.register_btn_code, "field 'mRegisterBtnCode' and method 'onClick'");
    target.mRegisterBtnCode = finder.castView(view, R.id.register_btn_code, "field 'mRegisterBtnCode'");
    // The listener goes on the same view instance just stored in the field;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mLoginBtnLogin' and method 'onClick'");
    target.mLoginBtnLogin = finder.castView(view, R.id.login_btn_login, "field 'mLoginBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'mToolbarLeftMenu'");
    target.mToolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'mToolbarLeftMenu'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // The back icon gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.registerEtName = null;
    target.registerEtPhone = null;
    target.registerEtPassword = null;
    target.registerEtCheckNum = null;
    target.mRegisterBtnCode = null;
    target.mLoginBtnLogin = null;
    target.mToolbarLeftMenu = null;
    target.mToolbarTitle = null;
  }
}
