/*
 * Binds the views of a MyFragmentBig layout to its fields and routes clicks on the two toolbar
 * menus to its onClick. Views are looked up from the source and cast to each field's type, and
 * unbind later clears the same six fields.
 */
package com.dallazo.recyclestore.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MyFragmentBig$$ViewBinder<T extends MyFragmentBig> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error message built from the description string if the id is
    // missing, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabs, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // Each of the two menus fills a field and also gets a click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu' and method 'onClick'");
    target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_menu, "field 'toolbarRightMenu' and method 'onClick'");
    target.toolbarRightMenu = finder.castView(view, R.id.toolbar_right_menu, "field 'toolbarRightMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'");
    target.toolbarIvRight = finder.castView(view, R.id.toolbar_iv_right, "field 'toolbarIvRight'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released after the view hierarchy is torn down. The
    // click listeners stay on the views themselves.
    target.mViewPager = null;
    target.mTabSegment = null;
    target.mToolbarTitle = null;
    target.toolbarLeftMenu = null;
    target.toolbarRightMenu = null;
    target.toolbarIvRight = null;
  }
}
