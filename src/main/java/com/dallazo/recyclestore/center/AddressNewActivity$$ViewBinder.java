/*
 * Connects AddressNewActivity's annotated fields and its onClick handler to views in the inflated
 * layout, and releases them again. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. Three of the views also get a debouncing listener that
 * forwards to the one shared target.onClick, which tells them apart by view id. unbind only clears
 * the fields and leaves the listeners in place.
 */
package com.dallazo.recyclestore.center;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AddressNewActivity$$ViewBinder<T extends AddressNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and the
    // quoted description names the field or method in that error message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu' and method 'onClick'");
    target.toolbarLeftMenu = (RelativeLayout) finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_new_btn_save, "field 'addressNewBtnSave' and method 'onClick'");
    target.addressNewBtnSave = (QMUIRoundButton) finder.castView(view, R.id.address_new_btn_save, "field 'addressNewBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_tv_city, "field 'selectTvCity'");
    target.selectTvCity = (TextView) finder.castView(view, R.id.select_tv_city, "field 'selectTvCity'");
    view = finder.findRequiredView(source, R.id.address_et_city, "field 'addressEtCity'");
    target.addressEtCity = (EditText) finder.castView(view, R.id.address_et_city, "field 'addressEtCity'");
    // This row has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select_ll_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.toolbarLeftMenu = null;
    target.addressNewBtnSave = null;
    target.selectTvCity = null;
    target.addressEtCity = null;
  }
}
