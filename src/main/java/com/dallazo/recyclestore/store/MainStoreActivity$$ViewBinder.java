/*
 * Fills the four view fields of MainStoreActivity from the layout source, and clears them again on
 * unbind. bind looks up each id as a required view, casts it to the field's type and assigns it,
 * passing the field name along for the failure message. unbind sets the same four fields back to
 * null.
 */
package com.dallazo.recyclestore.store;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.basemodel.widget.EmptyLayout;
import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MainStoreActivity$$ViewBinder<T extends com.dallazo.recyclestore.store.MainStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each found view is cast and assigned before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mContentViewPager'");
    target.mContentViewPager = finder.castView(view, R.id.pager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabSegment'");
    target.mTabSegment = finder.castView(view, R.id.tabs, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  @Override
  public void unbind(T target) {
    target.mContentViewPager = null;
    target.mTabSegment = null;
    target.emptyLayout = null;
    target.topbar = null;
  }
}
