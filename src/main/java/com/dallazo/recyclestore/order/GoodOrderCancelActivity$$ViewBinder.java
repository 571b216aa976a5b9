/*
 * Connects GoodOrderCancelActivity to its layout. bind looks up the title, list and remark views
 * by id and stores them in the activity's fields. It also sends clicks on the back menu and cancel
 * button to the activity's onClick. findRequiredView fails with the given field or method
 * description when an id is missing. unbind clears the three view fields but leaves the click
 * listeners on the views.
 */
package com.dallazo.recyclestore.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class GoodOrderCancelActivity$$ViewBinder<T extends GoodOrderCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.good_order_cancel_et_mark, "field 'goodOrderCancelEtMark'");
    target.goodOrderCancelEtMark = finder.castView(view, R.id.good_order_cancel_et_mark, "field 'goodOrderCancelEtMark'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap on either button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_order_btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here, so the activity must not touch these views after
    // unbind.
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.goodOrderCancelEtMark = null;
  }
}
