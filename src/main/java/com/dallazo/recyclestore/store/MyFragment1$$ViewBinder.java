/*
 * Fills MyFragment1's five view fields (title text, banner, grid list, refresh layout and left
 * menu) from the fragment's view source, and nulls them again on unbind. bind does a required
 * lookup for each id, then casts the view to the field's type, passing the field name for the
 * error message. unbind clears every field bound here, so the fragment stops holding those views.
 */
package com.dallazo.recyclestore.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dallazo.recyclestore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MyFragment1$$ViewBinder<T extends com.dallazo.recyclestore.store.MyFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable holds each found view only until it has been cast and assigned to its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    target.toolbarLeftMenu = finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.toolbarLeftMenu = null;
  }
}
