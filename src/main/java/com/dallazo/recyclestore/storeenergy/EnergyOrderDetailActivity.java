/*
 * Shows the full detail of one recycle order, using data handed over in the launching intent
 * instead of data fetched here. initView takes a serialized GoodOrderDetailBean from the extras
 * and reads its recovery order. From it, it fills the header, the status icon, three photo grids,
 * two name/value lists, the company, staff and time rows, and the QR code images, building each
 * image URL by putting a fixed host in front of a stored path. Tapping the customer line goes
 * through checkPermissonPhone before the dialer opens, and the toolbar's left menu closes the
 * screen. The presenter is created, but the view interface methods are empty.
 */
package com.dallazo.recyclestore.storeenergy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.order.GoodOrderAttributeAdapter;
import com.dallazo.recyclestore.order.GoodOrderCheckAttributeAdapter;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;
import com.dallazo.recyclestore.order.GoodOrderPicAdapter;
import com.dallazo.recyclestore.order.GoodOrderPicDismantleAdapter;
import com.dallazo.recyclestore.order.GoodOrderPicRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class EnergyOrderDetailActivity extends BaseActivity<EnergyView, EnergyPresenter> implements EnergyView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.order_detail_iv_icon)
    ImageView orderDetailIvIcon;//此处为旧物图片
    @Bind(R.id.order_detail_tv_store)
    TextView orderDetailTvStore;//此处为回收门店
    @Bind(R.id.order_detail_tv_take)
    TextView orderDetailTvTake;//此处为上门取货或送至门店
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;//此处为用户图片列表
    @Bind(R.id.order_detail_tv_number)
    TextView orderDetailTvNumber;//此处为订单编号
    @Bind(R.id.order_detail_tv_time)
    TextView orderDetailTvTime;//此处为下单时间
    @Bind(R.id.order_detail_tv_customer)
    TextView orderDetailTvCustomer;//此处为用户名与电话
    @Bind(R.id.order_detail_tv_card)
    TextView orderDetailTvCard;//此处为身份证号
    @Bind(R.id.order_detail_tv_address)
    TextView orderDetailTvAddress;//此处为地址
    @Bind(R.id.order_detail_tv_mark)
    TextView orderDetailTvMark;//此处为备注
    @Bind(R.id.order_detail_tv_price)
    TextView orderDetailTvPrice;//此处为价格
    @Bind(R.id.order_detail_iv_time)
    ImageView orderDetailIvTime;//此处为订单状态图片
    @Bind(R.id.recyclerViewArr)
    RecyclerView mRecyclerViewArr;//此处为商品信息
    @Bind(R.id.recyclerView_check)
    RecyclerView recyclerViewCheck;//此处为验货信息
    @Bind(R.id.order_detail_tv_company)
    TextView orderDetailTvCompany;//此处为回收公司
    @Bind(R.id.small_ll_company)
    LinearLayout smallLlCompany;//此处为回收公司布局
    @Bind(R.id.order_detail_tv_person)
    TextView orderDetailTvPerson;//此处为回收员工
    @Bind(R.id.small_ll_person)
    LinearLayout smallLlPerson;//此处为回收员工布局
    @Bind(R.id.order_detail_tv_assign_time)
    TextView orderDetailTvAssignTime;//此处为分配时间
    @Bind(R.id.small_ll_time)
    LinearLayout smallLlTime;//此处为分配时间布局
    @Bind(R.id.tv_cancel_name)
    TextView tvCancelName;
    @Bind(R.id.order_detail_tv_cancel_time)
    TextView orderDetailTvCancelTime;//此处为取消时间
    @Bind(R.id.small_ll_cancel_time)
    LinearLayout smallLlCancelTime;//此处为取消时间布局
    @Bind(R.id.order_detail_tv_recycle_time)
    TextView orderDetailTvRecycleTime;//此处为实际回收时间
    @Bind(R.id.small_ll_recycle_time)
    LinearLayout smallLlRecycleTime;//此处为实际回收时间布局
    @Bind(R.id.order_detail_tv_reason)
    TextView orderDetailTvRecycleReason;//此处为取消原因
    @Bind(R.id.tv_title_code)
    TextView tvTitleCode;//此处为扫码
    @Bind(R.id.iv_scan_code_one)
    ImageView ivScanCodeOne;//此处为扫码图片一
    @Bind(R.id.rl_scan_code_one)
    RelativeLayout rlScanCodeOne;//此处为扫码图片一的布局
    @Bind(R.id.iv_scan_code_two)
    ImageView ivScanCodeTwo;//此处为扫码图片二
    @Bind(R.id.rl_scan_code_two)
    RelativeLayout rlScanCodeTwo;//此处为扫码图片二的布局
    @Bind(R.id.order_detail_tv_dismantle_company)
    TextView orderDetailTvDismantleCompany;//此处为拆机公司信息
    @Bind(R.id.ll_btn_next)
    LinearLayout llBtnNext;//此处为下一步按钮
    @Bind(R.id.tv_title_img)
    TextView tvTitleImg;//此处为回收图片标题
    @Bind(R.id.recyclerView_recycle)
    RecyclerView recyclerViewRecycle;//此处为回收图片列表
    @Bind(R.id.small_ll_dismantle_company)
    LinearLayout smallLlDismantleCompany;//此处为拆机公司布局
    @Bind(R.id.order_detail_tv_dismantle_time)
    TextView orderDetailTvDismantleTime;//此处为拆机时间
    @Bind(R.id.tv_title_img_dismantle)
    TextView tvTitleImgDismantle;//此处为拆机图片标题
    @Bind(R.id.small_ll_dismantle_time)
    LinearLayout smallLlDismantleTime;//此处为拆机时间布局
    @Bind(R.id.recyclerView_dismantle)
    RecyclerView recyclerViewDismantle;//此处为拆机图片列表
    @Bind(R.id.ll_detail_code)
    LinearLayout llDetailCode;//此处为二维码信息布局
    @Bind(R.id.order_ll_reason)
    LinearLayout orderLlReason;//此处为取消原因布局


    /**
     * Adapters and layout managers are created in initView and kept as fields for the life of the
     * screen.
     */
    private GoodOrderPicAdapter picAdapter;
    private GoodOrderAttributeAdapter attributeAdapter;
    private GoodOrderCheckAttributeAdapter attributeCheckAdapter;
    private GridLayoutManager layoutManager;//用户图片列表布局
    private LinearLayoutManager linearlayoutManager;//规格列表
    private LinearLayoutManager CheckLinearLayoutManager;//验货信息
    private GridLayoutManager recycleLayoutManager;//回收图片列表布局
    private GoodOrderPicRecycleAdapter picRecycleAdapter;//此处为回收图片列表
    private GridLayoutManager dismantleLayoutManager;//拆机图片列表布局
    private GoodOrderPicDismantleAdapter picDismantleAdapter;//拆机图片列表数据

    /**
     * Both lists are created once with the activity. initView fills them with name/value copies in
     * the item type the attribute adapters take, and hands these same list objects to the
     * adapters.
     */
    private List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> orderInfoArr = new ArrayList<>();//规格List
    private List<GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean> orderInfoCheck = new ArrayList<>();//验货List
    //接收传过来的数据
    private GoodOrderDetailBean.RecoveryOrderBean recoveryOrder = null;//新建一个订单Bean用来接收数据

    /**
     * Both loading hooks are empty; nothing in this screen starts a request through the presenter.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    protected EnergyPresenter createPresenter() {
        return new EnergyPresenter();
    }

    /**
     * This layout must contain every id the view binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.good_order_activity_detail;
    }


    /**
     * Runs with the bound views already in place. It first fixes which sections show: the
     * next-step button and the cancel reason and cancel time rows are hidden, while the recycle
     * and dismantle photo sections, the dismantle rows, the QR block and the inspection list are
     * made visible whatever the order's data holds.
     */
    @Override
    protected void initView() {
        mToolbarTitle.setText("订单详情");
        llBtnNext.setVisibility(View.GONE);
        orderLlReason.setVisibility(View.GONE);
        smallLlCancelTime.setVisibility(View.GONE);
        tvTitleImg.setVisibility(View.VISIBLE);
        recyclerViewRecycle.setVisibility(View.VISIBLE);
        tvTitleImgDismantle.setVisibility(View.VISIBLE);
        smallLlDismantleCompany.setVisibility(View.VISIBLE);
        smallLlDismantleTime.setVisibility(View.VISIBLE);
        recyclerViewDismantle.setVisibility(View.VISIBLE);
        llDetailCode.setVisibility(View.VISIBLE);//显示二维码信息
        tvTitleCode.setVisibility(View.VISIBLE);
        recyclerViewCheck.setVisibility(View.VISIBLE);


        //data
        GoodOrderDetailBean goodOrderDetail = (
                GoodOrderDetailBean) getIntent().getExtras().getSerializable("goodOrderDetail");
        getIntent().getExtras().getString("stringExtraCode");

        // Only the recovery order part of the detail bean is used by the rest of this method.
        if (goodOrderDetail != null) {
            recoveryOrder = goodOrderDetail.getRecoveryOrder();
        }


        //1、订单详情头部
        // 旧物类型，1：取货，2送货


        GlideUtil.loadUrlPhoto(mContext, "http://www.store.example" + recoveryOrder.getOldGoodsPicture(), orderDetailIvIcon);
        orderDetailTvStore.setText("回收门店：" + recoveryOrder.getDepartmentName());

        //根据旧物类型显示上门取货或送至门店，并按状态显示状态图片
        int oldGoodsMold = recoveryOrder.getOldGoodsMold();//类型
        int status = recoveryOrder.getStatus();//状态
        // Mold 1 labels the order for pickup and mold 2 for delivery to the store, and each branch
        // picks a status icon for statuses 0 to 5. Mold 1 uses order_wait for 2 and the big images
        // for 3 to 5, while mold 2 shows order_new for both 1 and 2 and smaller images for 3 to 5.
        // For example, mold 2 with status 3 shows order_stop, and mold 1 with status 3 shows
        // order_stop_big. Any other mold leaves the pickup text unset, and any other status leaves
        // the icon unset.
        if (oldGoodsMold == 1) {
            orderDetailTvTake.setText("上门取货");
            if (status == 0) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_cancel), orderDetailIvTime);
            } else if (status == 1) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new), orderDetailIvTime);
            } else if (status == 2) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_wait), orderDetailIvTime);
            } else if (status == 3) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_stop_big), orderDetailIvTime);
            } else if (status == 4) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review_big), orderDetailIvTime);
            } else if (status == 5) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_miss_big), orderDetailIvTime);
            }

        } else if (oldGoodsMold == 2) {
            orderDetailTvTake.setText("送至门店");
            if (status == 0) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_cancel), orderDetailIvTime);
            } else if (status == 1) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new), orderDetailIvTime);
            } else if (status == 2) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_new), orderDetailIvTime);
            } else if (status == 3) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_stop), orderDetailIvTime);
            } else if (status == 4) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_review), orderDetailIvTime);
            } else if (status == 5) {
                GlideUtil.loadDrawableImage(mContext, AppUtil.getDrawable(R.drawable.order_miss_small), orderDetailIvTime);
            }
        }
        //用户图片
        String[] splitCustomer = recoveryOrder.getCustomerPicture().split(",");//动态显示图片
        // The customer picture string is a comma-separated list of paths, and each path becomes
        // one URL with the host prefix, so "a.jpg,b.jpg" yields two grid items. An empty string
        // still splits into one empty element and yields one URL.
        ArrayList<String> strPicList = new ArrayList<>();

        for (int i = 0; i < splitCustomer.length; i++) {
            String imageUrl = "http://www.store.example" + splitCustomer[i];
            strPicList.add(imageUrl);
        }

        // Four columns per row, so 5 pictures fill one full row plus one item of a second row.
        layoutManager = new GridLayoutManager(mContext, 4);
        picAdapter = new GoodOrderPicAdapter(strPicList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(picAdapter);


        //2、基本信息：订单编号、下单时间、用户信息、地址、备注、价格
        orderDetailTvNumber.setText(recoveryOrder.getOrderNumber());
        orderDetailTvTime.setText(recoveryOrder.getOrderTime());
        orderDetailTvCustomer.setText(recoveryOrder.getIdcardName() + "   " + recoveryOrder.getPhone());
        orderDetailTvCard.setText(recoveryOrder.getIdcard());
        orderDetailTvAddress.setText(recoveryOrder.getAddress());
        String remark;
        // An empty remark shows the placeholder 暂无 instead of a blank line.
        if (recoveryOrder.getRemark().equals("")) {
            remark = "暂无";
        } else {
            remark = recoveryOrder.getRemark();
        }
        orderDetailTvMark.setText(remark);
        //价格
        if (recoveryOrder.getPrice() == 0) {
            // Only an exact zero counts as no price. Any other value, for example 30, shows as the
            // yuan sign, a space and the value: "¥ 30".
            orderDetailTvPrice.setText("暂无");
        } else {
            orderDetailTvPrice.setText("¥ " + recoveryOrder.getPrice());
        }


        //回收公司
        orderDetailTvCompany.setText(recoveryOrder.getRecoveryCompanyName());
        //回收人员
        orderDetailTvPerson.setText(recoveryOrder.getRecoveryRealName() + "   " + recoveryOrder.getRecoveryUserName());
        //取消时间
        orderDetailTvCancelTime.setText(recoveryOrder.getCancelTime());
        orderDetailTvAssignTime.setText(recoveryOrder.getAssignTime());//分配时间
        // Both a null and an empty recycle time show the placeholder.
        if (recoveryOrder.getRecoveryTime() == null || recoveryOrder.getRecoveryTime().isEmpty()) {
            orderDetailTvRecycleTime.setText("暂无");//回收时间
        } else {
            orderDetailTvRecycleTime.setText(recoveryOrder.getRecoveryTime());//回收时间
        }

            // Joins the cancel remark and the cancel reason with one space into a single line. The
            // row holding this text was hidden at the start of this method.
            orderDetailTvRecycleReason.setText(recoveryOrder.getCancelRemark() + " " + recoveryOrder.getCancelReason());//取消备注与取消原因


        //3、规格信息的处理
        List<GoodOrderDetailBean.RecoveryOrderBean.OrderInfoArrBean> orderInfoArrBeanList = recoveryOrder.getOrderInfoArr();
        // Copies only the name and value of each detail item into the list-bean item type, because
        // the attribute adapter is built on that type. An empty source list leaves the spec list
        // empty.
        for (int i = 0; i < orderInfoArrBeanList.size(); i++) {
            GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean orderInfoArrBean = new GoodOrderListBean.PageBean.ListBean.OrderInfoArrBean();
            orderInfoArrBean.setName(orderInfoArrBeanList.get(i).getName());
            orderInfoArrBean.setValue(orderInfoArrBeanList.get(i).getValue());
            orderInfoArr.add(orderInfoArrBean);
        }
        // Turning off nested scrolling lets the enclosing scroll container move this list with the
        // page, instead of the list scrolling on its own. The inspection list below does not get
        // this setting.
        mRecyclerViewArr.setNestedScrollingEnabled(false);
        linearlayoutManager = new LinearLayoutManager(mContext);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerViewArr.setLayoutManager(linearlayoutManager);
        attributeAdapter = new GoodOrderAttributeAdapter(orderInfoArr);
        mRecyclerViewArr.setAdapter(attributeAdapter);


        //二维码处理
        List<String> codeImgArr = recoveryOrder.getCodeImgArr();


        // Exactly one image fills the first slot, and exactly two fill both. With none, or with
        // more than two, neither slot's visibility is changed here, so both keep whatever the
        // layout gives them.
        if (codeImgArr.size() == 1) {
            GlideUtil.loadUrlPhoto(mContext, "http://www.store.example" + codeImgArr.get(0), ivScanCodeOne);
            rlScanCodeOne.setVisibility(View.VISIBLE);
        } else if (codeImgArr.size() == 2) {
            GlideUtil.loadUrlPhoto(mContext, "http://www.store.example" + codeImgArr.get(0), ivScanCodeOne);
            GlideUtil.loadUrlPhoto(mContext, "http://www.store.example" + codeImgArr.get(1), ivScanCodeTwo);
            rlScanCodeOne.setVisibility(View.VISIBLE);
            rlScanCodeTwo.setVisibility(View.VISIBLE);
        }


        //回收图片列表
        String[] splitRecovery = recoveryOrder.getRecoveryPicture().split(",");//动态显示图片
        // Recycle pictures follow the same comma split, host prefix and four-column grid as the
        // customer pictures, with their own adapter.
        ArrayList<String> strPicRecoveryList = new ArrayList<>();

        for (int i = 0; i < splitRecovery.length; i++) {
            String imageUrl = "http://www.store.example" + splitRecovery[i];
            strPicRecoveryList.add(imageUrl);
        }
        recycleLayoutManager = new GridLayoutManager(mContext, 4);
        picRecycleAdapter = new GoodOrderPicRecycleAdapter(strPicRecoveryList);
        recyclerViewRecycle.setLayoutManager(recycleLayoutManager);
        recyclerViewRecycle.setAdapter(picRecycleAdapter);

        //拆机公司
        orderDetailTvDismantleCompany.setText(recoveryOrder.getDisCompanyName());
        //拆机时间
        orderDetailTvDismantleTime.setText(recoveryOrder.getDisassemblyTime());
        //拆机图片列表
        String[] splitDismantle = recoveryOrder.getDisassemblyPicture().split(",");//动态显示图片
        ArrayList<String> splitDismantleList = new ArrayList<>();

        // Dismantle pictures are built the same way, each path prefixed and added in the order of
        // the stored string.
        for (int i = 0; i < splitDismantle.length; i++) {
            String imageUrl = "http://www.store.example" + splitDismantle[i];
            splitDismantleList.add(imageUrl);
        }
        dismantleLayoutManager = new GridLayoutManager(mContext, 4);
        picDismantleAdapter = new GoodOrderPicDismantleAdapter(splitDismantleList);
        recyclerViewDismantle.setLayoutManager(dismantleLayoutManager);
        recyclerViewDismantle.setAdapter(picDismantleAdapter);

        //验货布局的处理
        List<GoodOrderDetailBean.RecoveryOrderBean.ReviewOrderInfoArrBean> reviewOrderInfoArr = recoveryOrder.getReviewOrderInfoArr();

        // Inspection items get the same name/value copy into the list-bean type as the spec items,
        // and that list feeds the check adapter.
        for (int i = 0; i < reviewOrderInfoArr.size(); i++) {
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



        //拨打电话
        orderDetailTvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads recoveryOrder at tap time and passes its phone number to the permission
                // check, which either requests permission or opens the dialer.
                checkPermissonPhone(mContext, recoveryOrder.getPhone());
            }
        });

    }


    /**
     * 检查拨号权限，未授权时申请权限，否则打开拨号界面
     *
     * @param mContext 上下文
     * @param phone    电话号码
     */

    public void checkPermissonPhone(final Context mContext, final String phone) {

        int callPhonePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
        // The permission is checked from API 23 on. Below 23, the dialer opens straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//高版本需动态申请权限
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // When permission is not granted, it is requested with code 1, and the listener
                // only reports the outcome. A grant shows a toast without dialing, so the user has
                // to tap the customer line again. A denial shows the utility's tips dialog.
                MPermissionUtil.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CALL_PHONE}
                        , new MPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(EnergyOrderDetailActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtil.showTipsDialog(EnergyOrderDetailActivity.this);
                            }
                        });
            } else {
                // The number goes into a tel: URI on an ACTION_DIAL intent, which opens the dialer
                // with the number filled in for the user to confirm.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        } else {
            // Same dial intent as the granted branch, used on systems below API 23.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);

        }
    }


    /**
     * Left empty; this screen takes its data from the intent, not from this callback.
     */
    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {

    }


    /**
     * Only the toolbar's left menu is routed here. It closes the screen through AppActManager
     * instead of calling finish directly, and any other id passes through the switch with no
     * effect.
     */
    @OnClick({R.id.toolbar_left_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
        }
    }


}
