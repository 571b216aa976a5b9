/*
 * Shows one recycling order: it reads an order bean from the intent extra itemDetail and fills
 * texts, images and picture grids from that bean. Which sections appear is chosen by the goods
 * mode (1 home pickup, 2 store drop-off, per the code's comments) and by the order status.
 * initView also asks the presenter for the full detail using the saved login token.
 * getGoodOrderDataSuccess then adds the attribute rows, scan-code images, dismantle data and check
 * list from that detail. The cancel, back and next buttons are routed through onClick. The next
 * button fetches attributes, and getAttributeDataSuccess packs the first attribute group with the
 * order into a bundle for RecyclerFinishActivity.
 */
package com.dallazo.recyclestore.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.AppUtil;
import com.dallazo.basemodel.utils.MPermissionUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.AttributeBean;
import com.dallazo.recyclestore.main.GoodOrderListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The type arguments are the view and presenter types BaseActivity expects. Implementing
 * FinishView gives the activity the loading and success callbacks whose data fill the screen
 * below.
 */
public class GoodOrderDetailActivity extends BaseActivity<FinishView, FinishPresenter> implements FinishView{

    /**
     * The bound fields below are package-private because the ViewBinder assigns them directly;
     * making them private would stop binding.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_detail_tv_number)
    TextView orderDetailTvNumber;
    @Bind(R.id.order_detail_tv_time)
    TextView orderDetailTvTime;
    @Bind(R.id.order_detail_tv_customer)
    TextView orderDetailTvCustomer;
    @Bind(R.id.order_detail_tv_card)
    TextView orderDetailTvCard;
    @Bind(R.id.order_detail_tv_address)
    TextView orderDetailTvAddress;
    @Bind(R.id.ll_detail_address)
    LinearLayout llDetailAddress;
    @Bind(R.id.order_detail_tv_store)
    TextView orderDetailTvStore;
    @Bind(R.id.order_detail_tv_take)
    TextView orderDetailTvTake;
    @Bind(R.id.order_detail_tv_mark)
    TextView orderDetailTvMark;
    @Bind(R.id.order_detail_tv_price)
    TextView orderDetailTvPrice;
    @Bind(R.id.recyclerViewArr)
    RecyclerView mRecyclerViewArr;
    @Bind(R.id.order_detail_tv_company)
    TextView orderDetailTvCompany;
    @Bind(R.id.order_detail_tv_person)
    TextView orderDetailTvPerson;
    @Bind(R.id.order_detail_tv_assign_time)
    TextView orderDetailTvAssignTime;
    @Bind(R.id.tv_cancel_name)
    TextView tvCancelName;
    @Bind(R.id.order_detail_tv_cancel_time)
    TextView orderDetailTvCancelTime;
    @Bind(R.id.order_detail_tv_recycle_time)
    TextView orderDetailTvRecycleTime;
    @Bind(R.id.order_detail_iv_icon)
    ImageView orderDetailIvIcon;
    @Bind(R.id.order_detail_iv_time)
    ImageView orderDetailIvTime;
    @Bind(R.id.ll_btn_next)
    LinearLayout llBtnNext;
    @Bind(R.id.small_ll_company)
    LinearLayout smallLlCompany;
    @Bind(R.id.small_ll_person)
    LinearLayout smallLlPerson;
    @Bind(R.id.small_ll_time)
    LinearLayout smallLlTime;
    @Bind(R.id.small_ll_cancel_time)
    LinearLayout smallLlCancelTime;
    @Bind(R.id.small_ll_recycle_time)
    LinearLayout smallLlRecycleTime;
    @Bind(R.id.order_detail_tv_reason)
    TextView orderDetailTvRecycleReason;//取消或终止原因
    @Bind(R.id.order_ll_reason)
    LinearLayout orderLlRecycleReason;
    @Bind(R.id.tv_reason_name)
    TextView tvReasonName; //原因名字
    @Bind(R.id.recyclerView_recycle)
    RecyclerView recyclerViewRecycle;//回收图片
    @Bind(R.id.tv_title_img)
    TextView tvTitleImg;
    @Bind(R.id.tv_title_code)
    TextView tvTitleCode;
    @Bind(R.id.ll_detail_code)
    LinearLayout llDetailCode;
    @Bind(R.id.tv_scan_code_one)
    TextView tvScanCodeOne;
    @Bind(R.id.iv_scan_code_one)
    ImageView ivScanCodeOne;
    @Bind(R.id.rl_scan_code_one)
    RelativeLayout rlScanCodeOne;
    @Bind(R.id.iv_scan_code_two)
    ImageView ivScanCodeTwo;
    @Bind(R.id.tv_scan_code_two)
    TextView tvScanCodeTwo; // 扫码值2
    @Bind(R.id.rl_scan_code_two)
    RelativeLayout rlScanCodeTwo;
    @Bind(R.id.order_detail_tv_dismantle_company)
    TextView orderDetailTvDismantleCompany;//拆货公司
    @Bind(R.id.small_ll_dismantle_company)
    LinearLayout smallLlDismantleCompany;
    @Bind(R.id.order_detail_tv_dismantle_time)
    TextView orderDetailTvDismantleTime; //拆货时间
    @Bind(R.id.small_ll_dismantle_time)
    LinearLayout smallLlDismantleTime;
    @Bind(R.id.recyclerView_dismantle)
    RecyclerView recyclerViewDismantle;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_title_img_dismantle)
    TextView tvTitleIimgDismantle;
    @Bind(R.id.recyclerView_check)
    RecyclerView recyclerViewCheck;

    /**
     * All three grid managers are created with 4 columns. The grids and the two vertical lists are
     * each built either in initView or in getGoodOrderDataSuccess.
     */
    private GridLayoutManager layoutManager,recycleLayoutManager,dismantleLayoutManager;
    private LinearLayoutManager linearlayoutManager,CheckLinearLayoutManager;
    private GoodOrderPicAdapter picAdapter;
    private GoodOrderPicRecycleAdapter picRecycleAdapter;
    private GoodOrderPicDismantleAdapter picDismantleAdapter;
    /**
     * attributeBeanList, attributeArrBeanList and strPicList are cleared and refilled on each
     * getAttributeDataSuccess, then sent in its bundle.
     */
    private List<AttributeBean.ListBean> attributeBeanList = new ArrayList<>();
    private GoodOrderAttributeAdapter attributeAdapter;
    private GoodOrderCheckAttributeAdapter attributeCheckAdapter;
    private List<AttributeBean.ListBean.AttributeArrBean> attributeArrBeanList = new ArrayList<>();
    /**
     * orderInfoArr backs attributeAdapter from initView onward. getGoodOrderDataSuccess adds to it
     * in place and then notifies the adapter, so the list object must not be replaced.
     */
    private List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> orderInfoArr =new ArrayList<>();
    private ArrayList<String> strPicList = new ArrayList<>();
    /**
     * Holds the review rows converted in getGoodOrderDataSuccess for the check list.
     */
    private List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> orderInfoCheck = new ArrayList<>();
    /**
     * The order bean is set once in initView. onClick and getAttributeDataSuccess read it later,
     * so they rely on initView having found it.
     */
    private GoodOrderListBean.PageBean.ListBean itemDetail;

    @Override
    protected FinishPresenter createPresenter() {
        return new FinishPresenter();
    }
    /**
     * Every id the ViewBinder requires must exist in this layout, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.good_order_activity_detail;
    }
    @Override
    protected void initView() {
        mToolbarTitle.setText("订单详情");

        // The caller must put a GoodOrderListBean.PageBean.ListBean under the key itemDetail.
        // Another type stored there throws ClassCastException, and a missing key gives null, which
        // skips the whole fill below.
        itemDetail = (GoodOrderListBean.PageBean.ListBean) getIntent().getExtras().getSerializable("itemDetail");
        if (itemDetail != null){
            // The login bean saved under the key token supplies two things: the request token and
            // the user's mold value used in the pickup status 2 branch.
            LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
            // The order id becomes the query parameter id; for example, order 42 ends the URL with
            // id=42.
            String detailUrl = "https://www.backend.example/app/recovery/order/detail?id=" + itemDetail.getId();
            String token = loginBean.getToken();
            // The request is sent before the rest of the screen is filled. The texts and grids
            // below come straight from itemDetail, while the attribute rows, scan codes, dismantle
            // data and check list wait for getGoodOrderDataSuccess.
            getPresenter().getGoodOrderDetail(mContext, token, detailUrl);

            // Picture paths in the bean are relative, so the backend host is prefixed before Glide
            // loads the image.
            GlideUtil.loadUrlPhoto(mContext,"http://www.backend.example" + itemDetail.getOldGoodsPicture(),orderDetailIvIcon);
            orderDetailTvStore.setText("回收门店：" + itemDetail.getDepartmentName());

            int mold = loginBean.getUser().getMold();
            int status = itemDetail.getStatus();

            // The outer choice is the goods mode and the inner one is the status. A mode other
            // than 1 or 2, or a status outside 0 to 5, changes no visibility, and only the shared
            // texts further down apply.
            if (itemDetail.getOldGoodsMold() == 1){ //是上门取货
                orderDetailTvTake.setText("上门取货");
                // The next button is hidden for every pickup order first. Only status 2 with a
                // user mold of 2 shows it again.
                llBtnNext.setVisibility(View.GONE);
                // For a cancelled pickup, the company, person, assign-time and recycle-time rows
                // are hidden. The remaining time row is relabelled as the cancel time, and the
                // reason row is shown.
                if (status == 0){ // 已取消的状态
                    smallLlCompany.setVisibility(View.GONE);
                    smallLlPerson.setVisibility(View.GONE);
                    smallLlTime.setVisibility(View.GONE);
                    smallLlRecycleTime.setVisibility(View.GONE);

                    tvCancelName.setText("取消时间：");
                    tvReasonName.setText("取消原因：");
                    orderLlRecycleReason.setVisibility(View.VISIBLE);

                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_cancel),orderDetailIvTime);
                }else if (status == 1){//新订单的状态
                    smallLlCompany.setVisibility(View.GONE);
                    smallLlPerson.setVisibility(View.GONE);
                    smallLlTime.setVisibility(View.GONE);
                    smallLlCancelTime.setVisibility(View.GONE);
                    smallLlRecycleTime.setVisibility(View.GONE);

                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new),orderDetailIvTime);
                }else if (status == 2){//待完成的状态
                    if (mold == 2){
                        llBtnNext.setVisibility(View.VISIBLE);
                    }else{
                        llBtnNext.setVisibility(View.GONE);
                    }
                    smallLlCancelTime.setVisibility(View.GONE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_wait),orderDetailIvTime);
                }else if (status == 3){//订单终止的状态
                    tvCancelName.setText("终止时间：");
                    tvReasonName.setText("终止原因：");
                    orderLlRecycleReason.setVisibility(View.VISIBLE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_stop_big),orderDetailIvTime);
                }else if (status == 4 ){
                    smallLlCancelTime.setVisibility(View.GONE);

                    llDetailCode.setVisibility(View.VISIBLE);
                    tvTitleCode.setVisibility(View.VISIBLE);
                    tvTitleImg.setVisibility(View.VISIBLE);
                    recyclerViewRecycle.setVisibility(View.VISIBLE);
                    recyclerViewCheck.setVisibility(View.VISIBLE);

                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review_big),orderDetailIvTime);
                }else if (status == 5){
                    smallLlCancelTime.setVisibility(View.GONE);

                    llDetailCode.setVisibility(View.VISIBLE);
                    tvTitleCode.setVisibility(View.VISIBLE);
                    tvTitleImg.setVisibility(View.VISIBLE);
                    recyclerViewRecycle.setVisibility(View.VISIBLE);

                    viewLine.setVisibility(View.VISIBLE);
                    smallLlDismantleTime.setVisibility(View.VISIBLE);
                    smallLlDismantleCompany.setVisibility(View.VISIBLE);
                    recyclerViewDismantle.setVisibility(View.VISIBLE);
                    tvTitleIimgDismantle.setVisibility(View.VISIBLE);

                    recyclerViewCheck.setVisibility(View.VISIBLE);

                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review_big),orderDetailIvTime);
                }
            }else if (itemDetail.getOldGoodsMold() == 2){ //是送至门店
                orderDetailTvTake.setText("送至门店");
                // The address row is hidden for every store-delivered order, whatever the status.
                llDetailAddress.setVisibility(View.GONE);

                if (status == 0 ){ //已取消
                    llBtnNext.setVisibility(View.GONE);
                    smallLlRecycleTime.setVisibility(View.GONE);
                    tvCancelName.setText("取消时间：");
                    tvReasonName.setText("取消原因：");
                    orderLlRecycleReason.setVisibility(View.VISIBLE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_cancel),orderDetailIvTime);
                }else if (status == 1){//新订单
                    // In this mode, only a new order (status 1) shows the next button.
                    llBtnNext.setVisibility(View.VISIBLE);
                    smallLlCancelTime.setVisibility(View.GONE);
                    smallLlRecycleTime.setVisibility(View.GONE);

                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new),orderDetailIvTime);
                }else if (status == 2 ){
                    llBtnNext.setVisibility(View.GONE);
                    smallLlCancelTime.setVisibility(View.GONE);
                    smallLlRecycleTime.setVisibility(View.GONE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new),orderDetailIvTime);
                }else if (status == 3){//已终止
                    llBtnNext.setVisibility(View.GONE);
                    tvCancelName.setText("终止时间：");
                    tvReasonName.setText("终止原因：");
                    orderLlRecycleReason.setVisibility(View.VISIBLE);
                    smallLlRecycleTime.setVisibility(View.GONE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_stop),orderDetailIvTime);
                }else if (status == 4){
                    llBtnNext.setVisibility(View.GONE);
                    smallLlCancelTime.setVisibility(View.GONE);

                    llDetailCode.setVisibility(View.VISIBLE);
                    tvTitleCode.setVisibility(View.VISIBLE);
                    tvTitleImg.setVisibility(View.VISIBLE);
                    recyclerViewRecycle.setVisibility(View.VISIBLE);
                    recyclerViewCheck.setVisibility(View.VISIBLE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review),orderDetailIvTime);
                }else if (status == 5){
                    llBtnNext.setVisibility(View.GONE);
                    smallLlCancelTime.setVisibility(View.GONE);


                    llDetailCode.setVisibility(View.VISIBLE);
                    tvTitleCode.setVisibility(View.VISIBLE);
                    tvTitleImg.setVisibility(View.VISIBLE);
                    recyclerViewRecycle.setVisibility(View.VISIBLE);

                    viewLine.setVisibility(View.VISIBLE);
                    smallLlDismantleTime.setVisibility(View.VISIBLE);
                    smallLlDismantleCompany.setVisibility(View.VISIBLE);
                    recyclerViewDismantle.setVisibility(View.VISIBLE);
                    tvTitleIimgDismantle.setVisibility(View.VISIBLE);

                    recyclerViewCheck.setVisibility(View.VISIBLE);
                    GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review),orderDetailIvTime);
                }
                // This runs after the status switch, so the company, person and assign-time rows
                // are hidden for every store-delivered order, including statuses 4 and 5.
                smallLlCompany.setVisibility(View.GONE);
                smallLlPerson.setVisibility(View.GONE);
                smallLlTime.setVisibility(View.GONE);
            }

            // The texts from here on are set for every mode and status, whether or not their rows
            // are visible.
            orderDetailTvNumber.setText(itemDetail.getOrderNumber());
            orderDetailTvTime.setText(itemDetail.getOrderTime());
            orderDetailTvCustomer.setText(itemDetail.getIdcardName() + "   " + itemDetail.getPhone());
            orderDetailTvCard.setText(itemDetail.getIdcard());
             orderDetailTvAddress.setText(itemDetail.getAddress());
            // A remark with no text is displayed as the placeholder 暂无.
            String remark = itemDetail.getRemark();
            if (remark.equals("")){
                remark = "暂无";
            }else {
                remark = itemDetail.getRemark();
            }
            orderDetailTvMark.setText(remark);
            // A price of 0 shows the placeholder. Any other value is printed after a yen sign and
            // a space.
            if (itemDetail.getPrice() == 0){
                orderDetailTvPrice.setText("暂无");
            }else{
                orderDetailTvPrice.setText("¥ " + itemDetail.getPrice());
            }
            orderDetailTvCompany.setText(itemDetail.getRecoveryCompanyName());
            orderDetailTvPerson.setText(itemDetail.getRecoveryRealName() + "   " + itemDetail.getRecoveryUserName());
            orderDetailTvCancelTime.setText(itemDetail.getCancelTime());
            orderDetailTvAssignTime.setText(itemDetail.getAssignTime());
            // A recovery time that is null or empty falls back to the same placeholder.
            if (itemDetail.getRecoveryTime() == null || itemDetail.getRecoveryTime().isEmpty()){
                orderDetailTvRecycleTime.setText("暂无");
            }else {
                orderDetailTvRecycleTime.setText(itemDetail.getRecoveryTime());
            }
            // The reason row joins cancelRemark and cancelReason with one space between them.
            orderDetailTvRecycleReason.setText(itemDetail.getCancelRemark() + " " +itemDetail.getCancelReason());

            // Customer pictures arrive as one comma-separated string of relative paths, and each
            // piece gets the host prefix. For example, a.jpg,b.jpg becomes two URLs, while a
            // string without a comma yields one. This local list is separate from the strPicList
            // field.
            String[] customerPictures = itemDetail.getCustomerPicture().split(",");
            ArrayList<String> strPicList = new ArrayList<>();
            for (int i =0; i<customerPictures.length; i++){
                String pic = "http://www.backend.example" + customerPictures[i];
                strPicList.add(pic);
            }

            // With 4 columns, six pictures lay out as a row of 4 and a row of 2.
            layoutManager = new GridLayoutManager(mContext,4);
            picAdapter = new GoodOrderPicAdapter(strPicList);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(picAdapter);

            // Recovery pictures are split the same way. Their grid is only made visible above for
            // statuses 4 and 5.
            String[] recoveryPictures = itemDetail.getRecoveryPicture().split(",");
            ArrayList<String> strPicRecoveryList = new ArrayList<>();
            for (int i = 0; i< recoveryPictures.length; i++){
                String pic = "http://www.backend.example" + recoveryPictures[i];
                strPicRecoveryList.add(pic);
            }
            recycleLayoutManager = new GridLayoutManager(mContext,4);
            picRecycleAdapter = new GoodOrderPicRecycleAdapter(strPicRecoveryList);
            recyclerViewRecycle.setLayoutManager(recycleLayoutManager);
            recyclerViewRecycle.setAdapter(picRecycleAdapter);


            // Turning off nested scrolling lets an enclosing scrolling parent handle the scroll
            // instead of this list.
            mRecyclerViewArr.setNestedScrollingEnabled(false);
            linearlayoutManager = new LinearLayoutManager(mContext);
            linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerViewArr.setLayoutManager(linearlayoutManager);
            // The adapter wraps orderInfoArr while it is still empty. It has to exist before
            // getGoodOrderDataSuccess runs, since that callback fills the list and calls
            // notifyDataSetChanged on this adapter.
            attributeAdapter = new GoodOrderAttributeAdapter(orderInfoArr);
            mRecyclerViewArr.setAdapter(attributeAdapter);

            // Tapping the customer line dials the order's phone number through
            // checkPermissonPhone.
            orderDetailTvCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissonPhone(mContext, itemDetail.getPhone());
                }
            });

           orderDetailTvPerson.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
           });

        }
    }
    /**
     * 拨打电话（打开拨号界面，需要时先申请权限）
     *
     * @param phone 号码
     */
    public void checkPermissonPhone(Context mContext, String phone) {
        // The permission state is read up front but only consulted on Android M and later.
        int callPhonePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (callPhonePermission == PackageManager.PERMISSION_GRANTED) { //有权限，打开拨号界面
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            } else {  //没有权限
                // Asks for CALL_PHONE under request code 1. On grant only a toast is shown and no
                // dialer opens, so the user taps again to dial.
                MPermissionUtil.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CALL_PHONE}
                        , new MPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(GoodOrderDetailActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                // On denial, MPermissionUtil shows its tips dialog.
                                MPermissionUtil.showTipsDialog(GoodOrderDetailActivity.this);
                            }
                        });
            }
        } else {
            // Before Android M, permissions are granted at install time, so this branch dials
            // without checking.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results go to MPermissionUtil first, which received the listener under request code
        // 1 in checkPermissonPhone, and then to super.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Loading callbacks do nothing, so requests run without a visible indicator.
     */
    @Override
    public void showLoading() {

    }
    @Override
    public void stopLoading() {

    }
    @Override
    public void getAttributeDataSuccess(AttributeBean attributeBean) {
        // A null bean or an empty list leaves the screen unchanged and does not navigate.
        if (attributeBean != null && attributeBean.getList().size() != 0) {
            for (int i = 0; i < attributeBean.getList().size(); i++) {
                // Only the first group is marked as selected: three groups end up as 1, 0 and 0.
                if (i == 0) {
                    attributeBean.getList().get(i).setIsSelected(1);
                } else {
                    attributeBean.getList().get(i).setIsSelected(0);
                }
            }
            // The lists are cleared and refilled rather than reassigned, so the same list
            // instances are reused on each call.
            attributeBeanList.clear();
            attributeBeanList.addAll(attributeBean.getList());

            attributeArrBeanList.clear();
            // Only the first group's attribute rows and example pictures are passed on to the next
            // screen.
            attributeArrBeanList.addAll(attributeBeanList.get(0).getAttributeArr());

            String examplePicture = attributeBeanList.get(0).getExamplePicture();
            strPicList.clear();
            // Example pictures use the same comma split and host prefix, this time filling the
            // strPicList field.
            String[] examplePictures = examplePicture.split(",");
            for (int x =0; x<examplePictures.length; x++){
                String pic = "http://www.backend.example" + examplePictures[x];
                strPicList.add(pic);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("itemDetail",itemDetail);
            // scanCode carries the first group's scan number.
            bundle.putInt("scanCode",attributeBean.getList().get(0).getScanNumber());
            // The cast works because attributeArrBeanList is created as an ArrayList, which is
            // Serializable.
            bundle.putSerializable("attributeArrList", (Serializable) attributeArrBeanList);
            bundle.putStringArrayList("pictureList", strPicList);
            // The bundle holds the order bean, the scan number, the attribute rows and the picture
            // URLs, and it goes to readyGo together with RecyclerFinishActivity.
            readyGo(RecyclerFinishActivity.class,bundle);
        }

    }
    @Override
    public void getGoodOrderDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {
       // Without a recovery order, everything stays as initView left it.
       if (goodOrderDetailBean.getRecoveryOrder() != null){
           GoodOrderDetailBean.RecoveryOrderBean recoveryOrder = goodOrderDetailBean.getRecoveryOrder();

           List<GoodOrderDetailBean.RecoveryOrderBean.OrderInfoArrBean> orderInfoArrBeanList = recoveryOrder.getOrderInfoArr();
           // Each detail entry is copied, name and value only, into the list bean type that
           // attributeAdapter holds.
           for (int i =0; i<orderInfoArrBeanList.size(); i++ ) {
               GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean orderInfoArrBean = new GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean();
               orderInfoArrBean.setName(orderInfoArrBeanList.get(i).getName());
               orderInfoArrBean.setValue(orderInfoArrBeanList.get(i).getValue());
               orderInfoArr.add(orderInfoArrBean);
           }
           attributeAdapter.notifyDataSetChanged();

           List<String> codeImgArr = recoveryOrder.getCodeImgArr();
           // One code image fills and shows the first slot, and two images fill both slots. Any
           // other count leaves both slots as they were.
           if (codeImgArr.size() == 1){
                GlideUtil.loadUrlPhoto(mContext,"http://www.backend.example" + codeImgArr.get(0),ivScanCodeOne);
               rlScanCodeOne.setVisibility(View.VISIBLE);
           }else if (codeImgArr.size() == 2){
               GlideUtil.loadUrlPhoto(mContext,"http://www.backend.example" + codeImgArr.get(0),ivScanCodeOne);
               GlideUtil.loadUrlPhoto(mContext,"http://www.backend.example" + codeImgArr.get(1),ivScanCodeTwo);
               rlScanCodeOne.setVisibility(View.VISIBLE);
               rlScanCodeTwo.setVisibility(View.VISIBLE);
           }
           // The dismantle texts are always set, but initView makes them visible only for status
           // 5.
           orderDetailTvDismantleCompany.setText(recoveryOrder.getDisCompanyName());
           orderDetailTvDismantleTime.setText(recoveryOrder.getDisassemblyTime());
           // Dismantle pictures use the same comma split and host prefix as the customer pictures.
           String[] dismantlePictures = recoveryOrder.getDisassemblyPicture().split(",");
           ArrayList<String> splitDismantleList = new ArrayList<>();
           for (int i =0; i<dismantlePictures.length; i++){
               String pic = "http://www.backend.example" + dismantlePictures[i];
               splitDismantleList.add(pic);
           }
           dismantleLayoutManager = new GridLayoutManager(mContext,4);
           picDismantleAdapter = new GoodOrderPicDismantleAdapter(splitDismantleList);
           recyclerViewDismantle.setLayoutManager(dismantleLayoutManager);
           recyclerViewDismantle.setAdapter(picDismantleAdapter);

           List<GoodOrderDetailBean.RecoveryOrderBean.ReviewOrderInfoArrBean> reviewOrderInfoArr = recoveryOrder.getReviewOrderInfoArr();
           // Review entries are converted the same way into orderInfoCheck. Unlike the attribute
           // list, the check list gets a new adapter on each call.
           for (int i =0; i<reviewOrderInfoArr.size(); i ++){
               GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean orderInfoArrBean = new GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean();
               orderInfoArrBean.setName(reviewOrderInfoArr.get(i).getName());
               orderInfoArrBean.setValue(reviewOrderInfoArr.get(i).getValue());
               orderInfoCheck.add(orderInfoArrBean);
           }
           CheckLinearLayoutManager = new LinearLayoutManager(mContext);
           CheckLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
           recyclerViewCheck.setLayoutManager(CheckLinearLayoutManager);
           attributeCheckAdapter = new GoodOrderCheckAttributeAdapter(orderInfoCheck);
           recyclerViewCheck.setAdapter(attributeCheckAdapter);
       }
    }
    @Override
    public void getOrderFinishSuccess(AttributeBean attributeBean) {

    }
    /**
     * These ids match the three debounced listeners that the ViewBinder attaches.
     */
    @OnClick({R.id.good_order_btn_cancel, R.id.toolbar_left_menu,R.id.good_order_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // 取消
            case R.id.good_order_btn_cancel:
                int orderId = itemDetail.getId();
                Bundle bundle = new Bundle();
                // The order id is passed as a string under the key orderId.
                bundle.putString("orderId", String.valueOf(orderId));
                readyGo(GoodOrderCancelActivity.class,bundle);
                // Called after readyGo, so the cancel screen is launched before this call runs.
                AppActManager.instance.finishActivity();
                break;
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            // 下一步 跳转到完成页面
            case R.id.good_order_btn_next:
                // The login bean is read again here just to get the token.
                LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                String token = loginBean.getToken();
                // The goods id and attribute id become query parameters; for example, ids 7 and 3
                // give oldgoodsid=7&oldGoodsAttrId=3.
                String urlFinish = "https://www.backend.example/app/oldgoodsattribute/info?oldgoodsid=" + itemDetail.getOldGoodsId() +"&oldGoodsAttrId=" + itemDetail.getOldGoodsAttrId();
                // Nothing navigates here. Moving on happens in getAttributeDataSuccess, which
                // opens RecyclerFinishActivity once attribute data arrives.
                getPresenter().getCheckAttribute(mContext, token, urlFinish);
                break;
            default:
                break;
        }
    }
}
