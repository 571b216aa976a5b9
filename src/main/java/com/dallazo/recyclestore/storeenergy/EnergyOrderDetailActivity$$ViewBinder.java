/*
 * Connects an order detail screen object to its layout. bind finds each required view by id in the
 * given source, casts it to the type of the matching field on the target and stores it there. It
 * then attaches a click handler to the toolbar's left menu view. unbind clears the same fields, so
 * bind must run before any code reads them, and unbind only after the last such read. The quoted
 * field and method names serve only as text in the errors the finder raises when a view is missing
 * or has the wrong type.
 */
package com.dallazo.recyclestore.storeenergy;

import android.view.View;

import com.dallazo.recyclestore.R;

/**
 * The type parameter is the detail screen class or a subclass, so the binder writes straight into
 * that class's fields; those fields therefore cannot be private.
 */
public class EnergyOrderDetailActivity$$ViewBinder<T extends com.dallazo.recyclestore.storeenergy.EnergyOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the finder searches, such as an activity or a view. Every lookup here
   * is required, so a single id absent from the layout stops binding with an error at that field,
   * and the fields after it are never assigned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the declared field type. A
    // view of another type makes the cast fail with a message naming the field, instead of failing
    // later where the field is used.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // order_detail_iv_icon is cast to an image field and order_detail_tv_store to a text field;
    // both target types come from the screen's field declarations, not from anything written in
    // this method.
    view = finder.findRequiredView(source, R.id.order_detail_iv_icon, "field 'orderDetailIvIcon'");
    target.orderDetailIvIcon = finder.castView(view, R.id.order_detail_iv_icon, "field 'orderDetailIvIcon'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_store, "field 'orderDetailTvStore'");
    target.orderDetailTvStore = finder.castView(view, R.id.order_detail_tv_store, "field 'orderDetailTvStore'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_take, "field 'orderDetailTvTake'");
    target.orderDetailTvTake = finder.castView(view, R.id.order_detail_tv_take, "field 'orderDetailTvTake'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_number, "field 'orderDetailTvNumber'");
    target.orderDetailTvNumber = finder.castView(view, R.id.order_detail_tv_number, "field 'orderDetailTvNumber'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_time, "field 'orderDetailTvTime'");
    target.orderDetailTvTime = finder.castView(view, R.id.order_detail_tv_time, "field 'orderDetailTvTime'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_customer, "field 'orderDetailTvCustomer'");
    target.orderDetailTvCustomer = finder.castView(view, R.id.order_detail_tv_customer, "field 'orderDetailTvCustomer'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_card, "field 'orderDetailTvCard'");
    target.orderDetailTvCard = finder.castView(view, R.id.order_detail_tv_card, "field 'orderDetailTvCard'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_address, "field 'orderDetailTvAddress'");
    target.orderDetailTvAddress = finder.castView(view, R.id.order_detail_tv_address, "field 'orderDetailTvAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_mark, "field 'orderDetailTvMark'");
    target.orderDetailTvMark = finder.castView(view, R.id.order_detail_tv_mark, "field 'orderDetailTvMark'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_price, "field 'orderDetailTvPrice'");
    target.orderDetailTvPrice = finder.castView(view, R.id.order_detail_tv_price, "field 'orderDetailTvPrice'");
    view = finder.findRequiredView(source, R.id.order_detail_iv_time, "field 'orderDetailIvTime'");
    target.orderDetailIvTime = finder.castView(view, R.id.order_detail_iv_time, "field 'orderDetailIvTime'");
    view = finder.findRequiredView(source, R.id.recyclerViewArr, "field 'mRecyclerViewArr'");
    target.mRecyclerViewArr = finder.castView(view, R.id.recyclerViewArr, "field 'mRecyclerViewArr'");
    view = finder.findRequiredView(source, R.id.recyclerView_check, "field 'recyclerViewCheck'");
    target.recyclerViewCheck = finder.castView(view, R.id.recyclerView_check, "field 'recyclerViewCheck'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_company, "field 'orderDetailTvCompany'");
    target.orderDetailTvCompany = finder.castView(view, R.id.order_detail_tv_company, "field 'orderDetailTvCompany'");
    // Layout containers are bound the same way as plain views, because the screen toggles the
    // visibility of some of these rows as a whole.
    view = finder.findRequiredView(source, R.id.small_ll_company, "field 'smallLlCompany'");
    target.smallLlCompany = finder.castView(view, R.id.small_ll_company, "field 'smallLlCompany'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_person, "field 'orderDetailTvPerson'");
    target.orderDetailTvPerson = finder.castView(view, R.id.order_detail_tv_person, "field 'orderDetailTvPerson'");
    view = finder.findRequiredView(source, R.id.small_ll_person, "field 'smallLlPerson'");
    target.smallLlPerson = finder.castView(view, R.id.small_ll_person, "field 'smallLlPerson'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_assign_time, "field 'orderDetailTvAssignTime'");
    target.orderDetailTvAssignTime = finder.castView(view, R.id.order_detail_tv_assign_time, "field 'orderDetailTvAssignTime'");
    view = finder.findRequiredView(source, R.id.small_ll_time, "field 'smallLlTime'");
    target.smallLlTime = finder.castView(view, R.id.small_ll_time, "field 'smallLlTime'");
    view = finder.findRequiredView(source, R.id.tv_cancel_name, "field 'tvCancelName'");
    target.tvCancelName = finder.castView(view, R.id.tv_cancel_name, "field 'tvCancelName'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_cancel_time, "field 'orderDetailTvCancelTime'");
    target.orderDetailTvCancelTime = finder.castView(view, R.id.order_detail_tv_cancel_time, "field 'orderDetailTvCancelTime'");
    view = finder.findRequiredView(source, R.id.small_ll_cancel_time, "field 'smallLlCancelTime'");
    target.smallLlCancelTime = finder.castView(view, R.id.small_ll_cancel_time, "field 'smallLlCancelTime'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_recycle_time, "field 'orderDetailTvRecycleTime'");
    target.orderDetailTvRecycleTime = finder.castView(view, R.id.order_detail_tv_recycle_time, "field 'orderDetailTvRecycleTime'");
    view = finder.findRequiredView(source, R.id.small_ll_recycle_time, "field 'smallLlRecycleTime'");
    target.smallLlRecycleTime = finder.castView(view, R.id.small_ll_recycle_time, "field 'smallLlRecycleTime'");
    // Here the field name differs from the id. The id is what the layout must contain; the name
    // only appears in the error text.
    view = finder.findRequiredView(source, R.id.order_detail_tv_reason, "field 'orderDetailTvRecycleReason'");
    target.orderDetailTvRecycleReason = finder.castView(view, R.id.order_detail_tv_reason, "field 'orderDetailTvRecycleReason'");
    view = finder.findRequiredView(source, R.id.tv_title_code, "field 'tvTitleCode'");
    target.tvTitleCode = finder.castView(view, R.id.tv_title_code, "field 'tvTitleCode'");
    view = finder.findRequiredView(source, R.id.iv_scan_code_one, "field 'ivScanCodeOne'");
    target.ivScanCodeOne = finder.castView(view, R.id.iv_scan_code_one, "field 'ivScanCodeOne'");
    view = finder.findRequiredView(source, R.id.rl_scan_code_one, "field 'rlScanCodeOne'");
    target.rlScanCodeOne = finder.castView(view, R.id.rl_scan_code_one, "field 'rlScanCodeOne'");
    view = finder.findRequiredView(source, R.id.iv_scan_code_two, "field 'ivScanCodeTwo'");
    target.ivScanCodeTwo = finder.castView(view, R.id.iv_scan_code_two, "field 'ivScanCodeTwo'");
    view = finder.findRequiredView(source, R.id.rl_scan_code_two, "field 'rlScanCodeTwo'");
    target.rlScanCodeTwo = finder.castView(view, R.id.rl_scan_code_two, "field 'rlScanCodeTwo'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_dismantle_company, "field 'orderDetailTvDismantleCompany'");
    target.orderDetailTvDismantleCompany = finder.castView(view, R.id.order_detail_tv_dismantle_company, "field 'orderDetailTvDismantleCompany'");
    view = finder.findRequiredView(source, R.id.ll_btn_next, "field 'llBtnNext'");
    target.llBtnNext = finder.castView(view, R.id.ll_btn_next, "field 'llBtnNext'");
    view = finder.findRequiredView(source, R.id.tv_title_img, "field 'tvTitleImg'");
    target.tvTitleImg = finder.castView(view, R.id.tv_title_img, "field 'tvTitleImg'");
    view = finder.findRequiredView(source, R.id.recyclerView_recycle, "field 'recyclerViewRecycle'");
    target.recyclerViewRecycle = finder.castView(view, R.id.recyclerView_recycle, "field 'recyclerViewRecycle'");
    view = finder.findRequiredView(source, R.id.small_ll_dismantle_company, "field 'smallLlDismantleCompany'");
    target.smallLlDismantleCompany = finder.castView(view, R.id.small_ll_dismantle_company, "field 'smallLlDismantleCompany'");
    view = finder.findRequiredView(source, R.id.order_detail_tv_dismantle_time, "field 'orderDetailTvDismantleTime'");
    target.orderDetailTvDismantleTime = finder.castView(view, R.id.order_detail_tv_dismantle_time, "field 'orderDetailTvDismantleTime'");
    view = finder.findRequiredView(source, R.id.tv_title_img_dismantle, "field 'tvTitleImgDismantle'");
    target.tvTitleImgDismantle = finder.castView(view, R.id.tv_title_img_dismantle, "field 'tvTitleImgDismantle'");
    view = finder.findRequiredView(source, R.id.small_ll_dismantle_time, "field 'smallLlDismantleTime'");
    target.smallLlDismantleTime = finder.castView(view, R.id.small_ll_dismantle_time, "field 'smallLlDismantleTime'");
    view = finder.findRequiredView(source, R.id.recyclerView_dismantle, "field 'recyclerViewDismantle'");
    target.recyclerViewDismantle = finder.castView(view, R.id.recyclerView_dismantle, "field 'recyclerViewDismantle'");
    view = finder.findRequiredView(source, R.id.ll_detail_code, "field 'llDetailCode'");
    target.llDetailCode = finder.castView(view, R.id.ll_detail_code, "field 'llDetailCode'");
    view = finder.findRequiredView(source, R.id.order_ll_reason, "field 'orderLlReason'");
    target.orderLlReason = finder.castView(view, R.id.order_ll_reason, "field 'orderLlReason'");
    // The left menu view is looked up as required but kept in no field, so the layout must still
    // contain it even though it is only used to receive the click listener.
    view = finder.findRequiredView(source, R.id.toolbar_left_menu, "method 'onClick'");
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches the screen once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Passes the clicked view itself, so the screen's onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the screen holds no views after
   * teardown. The listener set on the left menu view is not removed here.
   */
  @Override public void unbind(T target) {
    // After this runs, any access to these fields on the target finds null, so code that reads
    // them later must expect that.
    target.mToolbarTitle = null;
    target.orderDetailIvIcon = null;
    target.orderDetailTvStore = null;
    target.orderDetailTvTake = null;
    target.mRecyclerView = null;
    target.orderDetailTvNumber = null;
    target.orderDetailTvTime = null;
    target.orderDetailTvCustomer = null;
    target.orderDetailTvCard = null;
    target.orderDetailTvAddress = null;
    target.orderDetailTvMark = null;
    target.orderDetailTvPrice = null;
    target.orderDetailIvTime = null;
    target.mRecyclerViewArr = null;
    target.recyclerViewCheck = null;
    target.orderDetailTvCompany = null;
    target.smallLlCompany = null;
    target.orderDetailTvPerson = null;
    target.smallLlPerson = null;
    target.orderDetailTvAssignTime = null;
    target.smallLlTime = null;
    target.tvCancelName = null;
    target.orderDetailTvCancelTime = null;
    target.smallLlCancelTime = null;
    target.orderDetailTvRecycleTime = null;
    target.smallLlRecycleTime = null;
    target.orderDetailTvRecycleReason = null;
    target.tvTitleCode = null;
    target.ivScanCodeOne = null;
    target.rlScanCodeOne = null;
    target.ivScanCodeTwo = null;
    target.rlScanCodeTwo = null;
    target.orderDetailTvDismantleCompany = null;
    target.llBtnNext = null;
    target.tvTitleImg = null;
    target.recyclerViewRecycle = null;
    target.smallLlDismantleCompany = null;
    target.orderDetailTvDismantleTime = null;
    target.tvTitleImgDismantle = null;
    target.smallLlDismantleTime = null;
    target.recyclerViewDismantle = null;
    target.llDetailCode = null;
    target.orderLlReason = null;
  }
}
