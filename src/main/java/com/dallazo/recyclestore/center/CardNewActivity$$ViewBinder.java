/*
 * Connects CardNewActivity's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each required view by id and casts it into the matching field, then routes
 * both clickable ids to the single onClick method. unbind clears the fields afterwards.
 */
package com.dallazo.recyclestore.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

public class CardNewActivity$$ViewBinder<T extends com.dallazo.recyclestore.center.CardNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.card_et_new_num, "field 'cardEtNewNum'");
    target.cardEtNewNum = finder.castView(view, R.id.card_et_new_num, "field 'cardEtNewNum'");
    view = finder.findRequiredView(source, R.id.card_et_new_name, "field 'cardEtNewName'");
    target.cardEtNewName = finder.castView(view, R.id.card_et_new_name, "field 'cardEtNewName'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_new_btn_quit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.mToolbarTitle = null;
    target.cardEtNewNum = null;
    target.cardEtNewName = null;
  }
}
