/*
 * Fills a FragmentHistory's view fields from views looked up by resource id in the given source,
 * and clears them again. bind finds each required view, casts it into its field, and gives both
 * toolbar menus click listeners that forward to target.onClick. unbind nulls the same six fields
 * so the fragment keeps no view references. The fields are only non-null between these two calls.
 */
package com.dallazo.recyclestore.storeman;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class FragmentHistory$$ViewBinder<T extends FragmentHistory> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent; the text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabs, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu' and method 'onClick'");
    target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    // The debouncing listener keeps rapid repeated taps from reaching onClick more than once.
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
    // Only the fields set in bind are cleared; click listeners stay on the views themselves.
    target.mViewPager = null;
    target.mTabSegment = null;
    target.mToolbarTitle = null;
    target.toolbarLeftMenu = null;
    target.toolbarRightMenu = null;
    target.toolbarIvRight = null;
  }
}
