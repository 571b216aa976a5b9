/*
 * Connects the four @Bind fields of MainDismantleActivity to views in its layout and releases them
 * again. bind looks up each id with findRequiredView and casts the result to the field's type.
 * unbind nulls the same four fields so the activity stops holding the views.
 */
package com.dallazo.recyclestore.storediss;

import android.view.View;

import butterknife.ButterKnife;

import com.dallazo.basemodel.widget.EmptyLayout;
import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MainDismantleActivity$$ViewBinder<T extends com.dallazo.recyclestore.storediss.MainDismantleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when the id is missing from the layout
    // or its view has another type.
    view = finder.findRequiredView(source, R.id.pager, "field 'mContentViewPager'");
    target.mContentViewPager = (NoScrollViewPager) finder.castView(view, R.id.pager, "field 'mContentViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabSegment'");
    target.mTabSegment = (QMUITabSegment) finder.castView(view, R.id.tabs, "field 'mTabSegment'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = (QMUITopBar) finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  @Override
  public void unbind(T target) {
    target.mContentViewPager = null;
    target.mTabSegment = null;
    target.emptyLayout = null;
    target.topbar = null;
  }
}
