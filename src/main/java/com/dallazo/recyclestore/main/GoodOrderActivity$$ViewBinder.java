/*
 * Connects a GoodOrderActivity, or any subclass, to its layout through ButterKnife. It stores the
 * toolbar title and the recycler view in the target's fields, and routes clicks on the title and
 * on the left toolbar menu to the target's onClick. Unbinding clears only the two fields, and the
 * click listeners stay attached to their views.
 */
package com.dallazo.recyclestore.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class GoodOrderActivity$$ViewBinder<T extends GoodOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so toolbar_title,
    // recyclerView and toolbar_left_menu must all exist.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle' and method 'onClick'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
