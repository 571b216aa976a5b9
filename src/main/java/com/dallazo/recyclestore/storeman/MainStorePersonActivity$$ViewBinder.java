/*
 * Wires the four views of MainStorePersonActivity's layout into its fields and clears them again,
 * following ButterKnife's ViewBinder contract.
 */
package com.dallazo.recyclestore.storeman;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.basemodel.widget.EmptyLayout;
import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MainStorePersonActivity$$ViewBinder<T extends com.dallazo.recyclestore.storeman.MainStorePersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the inflated layout makes binding fail. The
   * cast step checks that the view has the field's declared type, and the text passed in names the
   * field in such errors.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'mContentViewPager'");
    target.mContentViewPager = (NoScrollViewPager) finder.castView(view, R.id.pager, "field 'mContentViewPager'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mTabSegment'");
    target.mTabSegment = (QMUITabSegment) finder.castView(view, R.id.tabs, "field 'mTabSegment'");
    view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = (View) finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = (QMUITopBar) finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  /**
   * Drops the view references so the activity no longer holds the view tree after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mContentViewPager = null;
    target.mTabSegment = null;
    target.emptyLayout = null;
    target.topbar = null;
  }
}
