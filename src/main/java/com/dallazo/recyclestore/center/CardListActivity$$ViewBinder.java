/*
 * Binds CardListActivity's title, list and refresh-layout fields by id and wires the back and add
 * buttons to the activity's single onClick, which switches on view id. Every lookup goes through
 * findRequiredView, so a layout lacking any of these ids fails during bind rather than later.
 * castView then checks each view against its field's type.
 */
package com.dallazo.recyclestore.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardListActivity$$ViewBinder<T extends CardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    // Both buttons get only listeners and no fields, which is why unbind clears just the three
    // view fields; the debouncing wrapper drops repeated taps arriving in quick succession.
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_new_btn_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
