/*
 * Connects MyFragment4's four annotated fields, including the ivImage image view, and its quit
 * handler to views found by id. bind assigns each field from a required view. It wires clicks on
 * the quit button to onClick through a debouncing listener, which drops rapid repeat clicks.
 * unbind nulls the four fields.
 */
package com.dallazo.recyclestore.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class MyFragment4$$ViewBinder<T extends com.dallazo.recyclestore.store.MyFragment4> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.groupListView, "field 'mGroupListView'");
    target.mGroupListView = finder.castView(view, R.id.groupListView, "field 'mGroupListView'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    // The quit button is looked up only to attach its listener and is not stored in a field, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.user_btn_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.ivImage = null;
    target.mGroupListView = null;
    target.toolbarLeftMenu = null;
  }
}
