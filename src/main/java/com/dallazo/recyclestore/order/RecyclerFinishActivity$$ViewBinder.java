/*
 * Connects RecyclerFinishActivity's view fields and click handler to its inflated layout. bind
 * looks up each view by id, casts it to the field's type and stores it on the target. It must
 * therefore run after the layout is set and before the activity reads any of those fields. The
 * save button, both scan-code images and the toolbar's left menu also get listeners that forward
 * to target.onClick, which tells them apart by view id. unbind clears the same fifteen fields that
 * bind assigned.
 */
package com.dallazo.recyclestore.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallazo.recyclestore.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Generic over T, so the same binder also serves subclasses of the activity; it keeps no state of
 * its own, and everything it touches lives on the target.
 */
public class RecyclerFinishActivity$$ViewBinder<T extends RecyclerFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; where an id also gets a listener, the listener is attached
    // to the view just found, before the variable moves on to the next id.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerViewPic, "field 'mRecyclerViewPic'");
    target.mRecyclerViewPic = finder.castView(view, R.id.recyclerViewPic, "field 'mRecyclerViewPic'");
    view = finder.findRequiredView(source, R.id.good_order_iv_one, "field 'mGoodOrderIvOne'");
    target.mGoodOrderIvOne = finder.castView(view, R.id.good_order_iv_one, "field 'mGoodOrderIvOne'");
    view = finder.findRequiredView(source, R.id.good_order_iv_two, "field 'mGoodOrderIvTwo'");
    target.mGoodOrderIvTwo = finder.castView(view, R.id.good_order_iv_two, "field 'mGoodOrderIvTwo'");
    view = finder.findRequiredView(source, R.id.good_order_iv_three, "field 'mGoodOrderIvThree'");
    target.mGoodOrderIvThree = finder.castView(view, R.id.good_order_iv_three, "field 'mGoodOrderIvThree'");
    view = finder.findRequiredView(source, R.id.good_order_iv_four, "field 'mGoodOrderIvFour'");
    target.mGoodOrderIvFour = finder.castView(view, R.id.good_order_iv_four, "field 'mGoodOrderIvFour'");
    view = finder.findRequiredView(source, R.id.good_order_btn_save, "field 'mGoodOrderBtnSave' and method 'onClick'");
    target.mGoodOrderBtnSave = finder.castView(view, R.id.good_order_btn_save, "field 'mGoodOrderBtnSave'");
    // ButterKnife's debouncing listener lets one click through and drops clicks that follow too
    // quickly, so a fast double tap on save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_finish_et_price, "field 'orderFinishEtPrice'");
    target.orderFinishEtPrice = finder.castView(view, R.id.order_finish_et_price, "field 'orderFinishEtPrice'");
    view = finder.findRequiredView(source, R.id.iv_scan_code_one, "field 'ivScanCodeOne' and method 'onClick'");
    target.ivScanCodeOne = finder.castView(view, R.id.iv_scan_code_one, "field 'ivScanCodeOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan_code_two, "field 'ivScanCodeTwo' and method 'onClick'");
    target.ivScanCodeTwo = finder.castView(view, R.id.iv_scan_code_two, "field 'ivScanCodeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan_code_one, "field 'tvScanCodeOne'");
    target.tvScanCodeOne = finder.castView(view, R.id.tv_scan_code_one, "field 'tvScanCodeOne'");
    view = finder.findRequiredView(source, R.id.rl_scan_code_one, "field 'rlScanCodeOne'");
    target.rlScanCodeOne = finder.castView(view, R.id.rl_scan_code_one, "field 'rlScanCodeOne'");
    view = finder.findRequiredView(source, R.id.tv_scan_code_two, "field 'tvScanCodeTwo'");
    target.tvScanCodeTwo = finder.castView(view, R.id.tv_scan_code_two, "field 'tvScanCodeTwo'");
    view = finder.findRequiredView(source, R.id.rl_scan_code_two, "field 'rlScanCodeTwo'");
    target.rlScanCodeTwo = finder.castView(view, R.id.rl_scan_code_two, "field 'rlScanCodeTwo'");
    // The left menu gets only a listener and no field, which is why unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mRecyclerViewPic = null;
    target.mGoodOrderIvOne = null;
    target.mGoodOrderIvTwo = null;
    target.mGoodOrderIvThree = null;
    target.mGoodOrderIvFour = null;
    target.mGoodOrderBtnSave = null;
    target.orderFinishEtPrice = null;
    target.ivScanCodeOne = null;
    target.ivScanCodeTwo = null;
    target.tvScanCodeOne = null;
    target.rlScanCodeOne = null;
    target.tvScanCodeTwo = null;
    target.rlScanCodeTwo = null;
  }
}
