/*
 * Connects MainDismantleActivity1's three @Bind fields and its @OnClick handler to the layout.
 * bind resolves each id with findRequiredView, which fails with the quoted description if the view
 * is absent, then casts the view to the field's type. It also gives dismantle_btn a listener that
 * calls target.onClick. unbind nulls the three fields but leaves the listener on the button.
 */
package com.dallazo.recyclestore.storediss;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.youth.banner.Banner;

public class MainDismantleActivity1$$ViewBinder<T extends com.dallazo.recyclestore.storediss.MainDismantleActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    target.toolbarLeftMenu = (RelativeLayout) finder.castView(view, R.id.toolbar_left_menu, "field 'toolbarLeftMenu'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (Banner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.dismantle_btn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through and re-enabled, so a quick double tap opens the scanner only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.toolbarLeftMenu = null;
    target.mBanner = null;
  }
}
