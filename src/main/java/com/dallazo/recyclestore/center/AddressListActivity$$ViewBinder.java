/*
 * Wires AddressListActivity to its layout through ButterKnife. bind looks up each view by id,
 * casts it into the matching field, and attaches click listeners that forward to target.onClick;
 * unbind clears those fields afterwards.
 */
package com.dallazo.recyclestore.center;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.recyclestore.R;

public class AddressListActivity$$ViewBinder<T extends com.dallazo.recyclestore.center.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every bound id must exist there.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu' and method 'onClick'");
    target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    // DebouncingOnClickListener ignores taps that come too quickly after a previous one, so a
    // double tap calls onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The new-address button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.address_new_btn_quit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.toolbarLeftMenu = null;
  }
}
