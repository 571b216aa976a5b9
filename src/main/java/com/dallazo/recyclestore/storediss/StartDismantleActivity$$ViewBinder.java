/*
 * Binds the dismantle screen's views to the activity's fields and routes two of its clicks to the
 * activity's onClick. bind looks up each view by resource ID in the given source, casts it to the
 * field's type and assigns it; unbind clears those fields again. The nine fields filled here are
 * the ones unbind sets back to null.
 */
package com.dallazo.recyclestore.storediss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;

/**
 * The type parameter is bound to StartDismantleActivity, so the generated code can write that
 * activity's package-private view fields directly.
 */
public class StartDismantleActivity$$ViewBinder<T extends com.dallazo.recyclestore.storediss.StartDismantleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.miss_type_name, "field 'missTypeName'");
    target.missTypeName = finder.castView(view, R.id.miss_type_name, "field 'missTypeName'");
    view = finder.findRequiredView(source, R.id.iv_scan_code_one, "field 'ivScanCodeOne'");
    target.ivScanCodeOne = finder.castView(view, R.id.iv_scan_code_one, "field 'ivScanCodeOne'");
    view = finder.findRequiredView(source, R.id.tv_scan_code_num, "field 'tvScanCodeNum'");
    target.tvScanCodeNum = finder.castView(view, R.id.tv_scan_code_num, "field 'tvScanCodeNum'");
    view = finder.findRequiredView(source, R.id.recyclerViewExample, "field 'mRecyclerViewExample'");
    target.mRecyclerViewExample = finder.castView(view, R.id.recyclerViewExample, "field 'mRecyclerViewExample'");
    view = finder.findRequiredView(source, R.id.good_order_iv_one, "field 'mGoodOrderIvOne'");
    target.mGoodOrderIvOne = finder.castView(view, R.id.good_order_iv_one, "field 'mGoodOrderIvOne'");
    view = finder.findRequiredView(source, R.id.good_order_iv_two, "field 'mGoodOrderIvTwo'");
    target.mGoodOrderIvTwo = finder.castView(view, R.id.good_order_iv_two, "field 'mGoodOrderIvTwo'");
    view = finder.findRequiredView(source, R.id.good_order_iv_three, "field 'mGoodOrderIvThree'");
    target.mGoodOrderIvThree = finder.castView(view, R.id.good_order_iv_three, "field 'mGoodOrderIvThree'");
    view = finder.findRequiredView(source, R.id.good_order_iv_four, "field 'mGoodOrderIvFour'");
    target.mGoodOrderIvFour = finder.castView(view, R.id.good_order_iv_four, "field 'mGoodOrderIvFour'");
    // Only the back menu and the submit button are routed to onClick; the four photo slots get
    // their listeners in the activity's initListener instead.
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so one
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_dismantle_btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields. The click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.missTypeName = null;
    target.ivScanCodeOne = null;
    target.tvScanCodeNum = null;
    target.mRecyclerViewExample = null;
    target.mGoodOrderIvOne = null;
    target.mGoodOrderIvTwo = null;
    target.mGoodOrderIvThree = null;
    target.mGoodOrderIvFour = null;
  }
}
