/*
 * Screen where an order is closed out as recycled. It reads the order, its attribute list, the
 * required picture list and the number of codes to scan from the Intent, then lets the user fill
 * up to four photo slots by camera or gallery and scan one or two QR codes through ScanActivity.
 * While it is open it records the latest location fix as a LocationListener. The save click checks
 * price, photos, codes and location, then hands the form map and photo files to the presenter's
 * getGoodOrderFinish. On success it shows a tip and, after 1.5 seconds, closes this screen and
 * GoodOrderDetailActivity.
 */
package com.dallazo.recyclestore.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.LocationToolUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.MPermissionUtil;
import com.dallazo.basemodel.utils.QMUITipDialogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.AttributeBean;
import com.dallazo.recyclestore.main.AttributeSelectBean;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.main.MainGoodOrderAdapter;
import com.dallazo.scancodelib.scanUtils.RxQRCode;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description:订单回收完成界面
 */
public class RecyclerFinishActivity extends BaseActivity<FinishView, FinishPresenter> implements FinishView, LocationListener {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;//属性列表
    @Bind(R.id.recyclerViewPic)
    RecyclerView mRecyclerViewPic;//图片列表
    @Bind(R.id.order_finish_et_price)
    EditText orderFinishEtPrice;//价格
    @Bind(R.id.good_order_btn_save)
    QMUIRoundButton mGoodOrderBtnSave;//保存按钮
    @Bind(R.id.good_order_iv_one)
    ImageView mGoodOrderIvOne;//图片1
    @Bind(R.id.good_order_iv_two)
    ImageView mGoodOrderIvTwo;//图片2
    @Bind(R.id.good_order_iv_three)
    ImageView mGoodOrderIvThree;//图片3
    @Bind(R.id.good_order_iv_four)
    ImageView mGoodOrderIvFour;//图片4

    @Bind(R.id.iv_scan_code_one)
    ImageView ivScanCodeOne;//二维码1
    @Bind(R.id.iv_scan_code_two)
    ImageView ivScanCodeTwo;//二维码2
    @Bind(R.id.tv_scan_code_one)
    TextView tvScanCodeOne;//二维码内容1
    @Bind(R.id.tv_scan_code_two)
    TextView tvScanCodeTwo;//二维码内容2
    @Bind(R.id.rl_scan_code_one)
    RelativeLayout rlScanCodeOne;
    @Bind(R.id.rl_scan_code_two)
    RelativeLayout rlScanCodeTwo;

    private GoodOrderPicAdapter goodOrderPicAdapter;//产品图片适配器
    private MainGoodOrderAdapter mAdapter;
    /**
     * Slot whose image view was tapped last, "1" to "4". It is written by initListener, read in
     * onActivityResult to route the picked image, and kept across recreation under the key
     * "ButtonType".
     */
    private String photoSlot;
    /**
     * Replaced with the picker's result list on each CHOOSE_REQUEST result; only its first element
     * is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Keyed by slot, so picking again for the same slot replaces that slot's file instead of
     * adding one. Example: slot 2 picked twice, then slot 4 once, leaves two entries. Its values
     * are the files sent on save.
     */
    private HashMap<String, File> photoFile = new HashMap<>();

    /**
     * Its size is the least number of photos save accepts; it is also what the picture grid shows.
     */
    private ArrayList<String> pictureList;
    private LinearLayoutManager layoutManager;

    private GoodOrderListBean.PageBean.ListBean itemDetail;//订单详细信息
    /**
     * 1 hides the second scan row and sends a single code; any other value sends both codes joined
     * by a comma, and only 2 also checks the second code.
     */
    private int scanCode;//二维码个数

    @Override
    protected FinishPresenter createPresenter() {
        return new FinishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.good_order_activity_finish;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("订单回收");
        initLocation();
        locationCheck();
        initData();
        initListener();

    }

    public LocationManager mLocationManager;
    private String locationProvider;

    /**
     * Picks the provider from the enabled list, preferring network. Example: GPS and network both
     * enabled gives network; only GPS enabled gives GPS. With neither, only a toast is shown and
     * locationProvider keeps its current value, null on first use.
     */
    private void initLocation() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providerLists = mLocationManager.getProviders(true);
        //选择可用的位置提供器，GPS和网络都可用时使用网络定位
        if (providerLists.contains(LocationManager.GPS_PROVIDER) &&
                providerLists.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providerLists.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providerLists.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtil.showShort(this, "没有可用的位置提供器");
        }
    }

    /**
     * Location updates are requested here only when location is already on; the dialog's action
     * just opens the system settings.
     */
    private void locationCheck() {
        //弹出定位未打开的Dialog
        boolean locationEnabled = LocationToolUtil.isLocationEnabled(this);
        if (!locationEnabled) {
            new QMUIDialog.MessageDialogBuilder(mContext)
                    .setTitle("定位未打开")
                    .setMessage("您需要在系统设置中打开定位")
                    .addAction("去设置", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            LocationToolUtil.openGpsSettings(mContext);
                        }
                    })
                    .show();
        } else {
            getLocation();
        }
    }

    /**
     * The permission request goes out only when neither fine nor coarse location is granted, using
     * request code 1. onRequestPermissionsResult calls this method again once fine location is
     * granted. Otherwise it registers this activity for updates from locationProvider at no less
     * than 3000 ms and 1 m apart, and adds a GPS status listener.
     */
    private void getLocation() {
        //检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            mLocationManager.getLastKnownLocation(locationProvider);
            // Storing the listener marks that registration happened, which onDestroy checks before
            // unregistering.
            mLocationListener = this;
            mLocationManager.requestLocationUpdates(locationProvider, 3000, 1, this);
            mLocationManager.addGpsStatusListener(mGpsStatusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int status) {
                    switch (status) {
                        //卫星状态改变
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            System.out.println("GPS_EVENT_SATELLITE_STATUS");
                            //获取当前状态
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
                                //遍历所有卫星
                                Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                                int count = 0;
                                while (iters.hasNext()) {
                                    count++;
                                    iters.next();
                                }
                            }
                            break;

                        //定位启动
                        case GpsStatus.GPS_EVENT_STARTED:
                            System.out.println("GPS_EVENT_STARTED");
                            break;
                        //定位结束
                        case GpsStatus.GPS_EVENT_STOPPED:
                            System.out.println("GPS_EVENT_STOPPED");
                            // The only GPS event the user sees; the other events are just printed.
                            ToastUtil.showShort(mContext, "已停止定位");
                            break;

                        case GpsStatus.GPS_EVENT_FIRST_FIX:
                            System.out.println("GPS_EVENT_FIRST_FIX");
                            break;
                    }
                }
            });
        }
    }

    //显示经纬度
    private void showLocation(Location location) {
        String locationStr = "维度：" + location.getLatitude() +
                "\n" + "经度：" + location.getLongitude();
    }

    /**
     * Each image view stores its own slot before opening the sheet. The strings must match those
     * compared in onActivityResult, or the picked image is not placed anywhere.
     */
    private void initListener() {
        mGoodOrderIvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "1";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "2";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "3";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSlot = "4";
                showBottomSheetList(mContext);
            }
        });
    }

    private void initData() {
        // Without an itemDetail extra, nothing else is read or bound, and the lists and mAdapter
        // are left unset.
        itemDetail = (GoodOrderListBean.PageBean.ListBean) getIntent().getExtras().getSerializable("itemDetail");
        if (itemDetail != null) {
            scanCode = getIntent().getExtras().getInt("scanCode");
            ArrayList<AttributeBean.ListBean.AttributeArrBean> attributeArrList = (ArrayList<AttributeBean.ListBean.AttributeArrBean>) getIntent().getExtras().getSerializable("attributeArrList");
            pictureList = getIntent().getExtras().getStringArrayList("pictureList");
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The attribute list adapter; its getDataSelect supplies the chosen attributes that
            // save sends.
            mAdapter = new MainGoodOrderAdapter(attributeArrList);
            mRecyclerView.setAdapter(mAdapter);

            // The required pictures are laid out four per row.
            GridLayoutManager gridLayoutManagerImg = new GridLayoutManager(mContext, 4);
            mRecyclerViewPic.setLayoutManager(gridLayoutManagerImg);
            goodOrderPicAdapter = new GoodOrderPicAdapter(pictureList);
            mRecyclerViewPic.setAdapter(goodOrderPicAdapter);
            if (scanCode == 1) {
                rlScanCodeTwo.setVisibility(View.GONE);
            } else {
                rlScanCodeTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        QMUITipDialogUtil.showDialogLoading(mContext);
    }

    @Override
    public void stopLoading() {
        QMUITipDialogUtil.stopDialogLoading();
    }

    @OnClick({R.id.iv_scan_code_one, R.id.iv_scan_code_two, R.id.toolbar_left_menu, R.id.good_order_btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.iv_scan_code_one:
                int cameraPermissionOne = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA);
                int storagePermissionOne = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Runtime permission checks run from API 23 on; below it the scanner opens at
                // once. When camera or storage permission is missing, a grant only shows a toast,
                // so the user taps again to scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (cameraPermissionOne != PackageManager.PERMISSION_GRANTED || storagePermissionOne != PackageManager.PERMISSION_GRANTED) {
                        MPermissionUtil.requestPermissionsResult(this, 1,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                , new MPermissionUtil.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Toast.makeText(RecyclerFinishActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtil.showTipsDialog(RecyclerFinishActivity.this);
                                    }
                                });
                    } else {
                        readyGoForResult(ScanActivity.class, 101);
                    }
                } else {
                    readyGoForResult(ScanActivity.class, 101);
                }
                break;
            case R.id.iv_scan_code_two:
                int cameraPermissionTwo = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA);
                int storagePermissionTwo = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Same flow as the first scan row, but with request code 201, so the result fills
                // the second row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (cameraPermissionTwo != PackageManager.PERMISSION_GRANTED || storagePermissionTwo != PackageManager.PERMISSION_GRANTED) {
                        MPermissionUtil.requestPermissionsResult(this, 1,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                , new MPermissionUtil.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Toast.makeText(RecyclerFinishActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtil.showTipsDialog(RecyclerFinishActivity.this);
                                    }
                                });
                    } else {
                        readyGoForResult(ScanActivity.class, 201);
                    }
                } else {
                    readyGoForResult(ScanActivity.class, 201);
                }
                break;
            case R.id.good_order_btn_save:
                //保存
                LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                String token = loginBean.getToken();

                photoFile.keySet();
                // The order follows the HashMap's iteration, not slot order or tap order.
                List<File> fileNew = new ArrayList<>(photoFile.values());

                List<AttributeSelectBean.ListBean> dataSelect = mAdapter.getDataSelect();
                // An empty attribute selection ends the save before any other check.
                if (dataSelect == null || dataSelect.size() == 0) {
                    ToastUtil.showShort(mContext, "产品属性获取失败");
                    return;
                } else {
                    // The selected attributes are sent as a JSON array string in reviewOrderInfo.
                    String reviewOrderInfo = JSON.toJSONString(dataSelect);
                    LogUtil.d(reviewOrderInfo);
                    Map<String, String> params = new HashMap<>();
                    params.put("id", String.valueOf(itemDetail.getId()));
                    params.put("price", orderFinishEtPrice.getText().toString());
                    params.put("reviewOrderInfo", reviewOrderInfo);

                    // With scanCode 1 only the first row's text is sent; otherwise both texts are
                    // joined by a comma, for example "A1,B2".
                    if (scanCode == 1) {
                        params.put("codes", tvScanCodeOne.getText().toString());
                    } else {
                        params.put("codes", tvScanCodeOne.getText().toString() + "," + tvScanCodeTwo.getText().toString());
                    }
                    params.put("Authorization", token);
                    // Longitude comes first, for example "116.3,39.9", and both are 0 if no fix
                    // has arrived.
                    params.put("origins", longitude + "," + latitude);

                    // Checks run in this order: price empty, too few photos, codes not scanned or
                    // identical, no location. The first failure shows a toast and stops, so the
                    // presenter is called only when all of them pass.
                    if (orderFinishEtPrice.getText().toString().isEmpty()) {
                        ToastUtil.showShort(mContext, "请输入价格");
                        return;
                    }
                    // Example: pictureList holds 3 entries and slots 1 and 4 are filled, so 2 < 3
                    // and the user is asked for photos; filling a third slot lets this check pass.
                    if (fileNew.size() == 0 || fileNew.size() < pictureList.size()) {
                        ToastUtil.showShort(mContext, "请上传图片");
                        return;
                    } else {
                        if (scanCode == 1) {
                            // The row text still equal to the scan prompt means no code has been
                            // scanned yet, because a scan result replaces it in onActivityResult.
                            if (tvScanCodeOne.getText().toString().equals("开始扫码")) {
                                ToastUtil.showShort(mContext, "请扫描二维码");
                                return;
                            }
                        } else if (scanCode == 2) {
                            if (tvScanCodeOne.getText().toString().equals("开始扫码") || tvScanCodeTwo.getText().toString().equals("开始扫码")) {
                                ToastUtil.showShort(mContext, "请扫描二维码");
                                return;
                            } else if (tvScanCodeOne.getText().toString().equals(tvScanCodeTwo.getText().toString())) {
                                ToastUtil.showShort(mContext, "二维码不能相同");
                                return;
                            }

                        }
                        // Both fields stay 0 until onLocationChanged runs, so an exact 0 in either
                        // one is taken to mean there is no fix yet.
                        if (longitude == 0 || latitude == 0) {
                            ToastUtil.showShort(mContext, "请打开定位");
                        } else {
                            getPresenter().getGoodOrderFinish(mContext, params, fileNew);
                        }
                    }

                }

                break;
        }
    }

    //显示弹窗
    public void showBottomSheetList(final Context mContext) {
        int storagePermission = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (storagePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
                MPermissionUtil.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                        , new MPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(RecyclerFinishActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtil.showTipsDialog(RecyclerFinishActivity.this);
                            }
                        });
            } else {
                new QMUIBottomSheet.BottomListSheetBuilder(mContext)
                        .addItem("     拍照")
                        .addItem("     从手机相册选择")
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet closes before the picker opens, so it is not still on
                                // screen when the user comes back.
                                dialog.dismiss();
                                if (position == 0) {
                                    PictureSelector.create(RecyclerFinishActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .imageFormat(".png")
                                            .previewImage(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .minimumCompressSize(100)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else if (position == 1) {
                                    PictureSelector.create(RecyclerFinishActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .minSelectNum(1)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .imageFormat(".png")
                                            .previewImage(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .minimumCompressSize(100)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                            }
                        })
                        .build()
                        .show();
            }
        } else {
            new QMUIBottomSheet.BottomListSheetBuilder(mContext)
                    .addItem("     拍照")
                    .addItem("     从手机相册选择")
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            if (position == 0) {
                                PictureSelector.create(RecyclerFinishActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .minSelectNum(1)
                                        .selectionMode(PictureConfig.SINGLE)
                                        .imageFormat(".png")
                                        .previewImage(true)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else if (position == 1) {
                                PictureSelector.create(RecyclerFinishActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .minSelectNum(1)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .imageFormat(".png")
                                        .previewImage(true)
                                        .compress(true)
                                        .synOrAsy(true)
                                        .minimumCompressSize(100)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                        }
                    })
                    .build()
                    .show();
        }

    }

    /**
     * Only RESULT_OK is handled; a cancelled pick or scan leaves the current image, text and
     * photoFile entry as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reached by the forResult(PictureConfig.CHOOSE_REQUEST) calls in
                // showBottomSheetList.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LogUtil.d(selectList.get(0).getPath());
                    // photoSlot holds the slot, "1" to "4", whose image view was tapped. The
                    // picked image goes to that slot's view and photoFile entry.
                    if (photoSlot.equals("1")) {
                        if (selectList.size() != 0 && selectList.get(0).getPath() != null) {
                            // When the library compressed the image, the compressed path is used
                            // for both the preview and the upload; otherwise the original path is.
                            if (selectList.get(0).isCompressed()) {
                                mGoodOrderIvOne.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                photoFile.put("1", new File(selectList.get(0).getCompressPath()));
                            } else {
                                mGoodOrderIvOne.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                photoFile.put("1", new File(selectList.get(0).getPath()));
                            }

                        }
                    } else if (photoSlot.equals("2")) {
                        if (selectList.size() != 0 && selectList.get(0).getPath() != null) {

                            if (selectList.get(0).isCompressed()) {
                                mGoodOrderIvTwo.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                photoFile.put("2", new File(selectList.get(0).getCompressPath()));
                            } else {
                                mGoodOrderIvTwo.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                photoFile.put("2", new File(selectList.get(0).getPath()));
                            }

                        }
                    } else if (photoSlot.equals("3")) {
                        if (selectList.size() != 0 && selectList.get(0).getPath() != null) {

                            if (selectList.get(0).isCompressed()) {
                                mGoodOrderIvThree.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                photoFile.put("3", new File(selectList.get(0).getCompressPath()));
                            } else {
                                mGoodOrderIvThree.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                photoFile.put("3", new File(selectList.get(0).getPath()));
                            }

                        }
                    } else if (photoSlot.equals("4")) {
                        if (selectList.size() != 0 && selectList.get(0).getPath() != null) {

                            if (selectList.get(0).isCompressed()) {
                                mGoodOrderIvFour.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath()));
                                photoFile.put("4", new File(selectList.get(0).getCompressPath()));
                            } else {
                                mGoodOrderIvFour.setImageBitmap(GlideUtil.getLocalBitmap(selectList.get(0).getPath()));
                                photoFile.put("4", new File(selectList.get(0).getPath()));
                            }

                        }
                    }
                    break;
                case 101:
                    // Writing the scanned text into the row replaces the prompt, which is what
                    // lets the save checks pass for this row.
                    String HXCODE = data.getStringExtra("HXCODE");//读取扫描的二维码
                    data.getExtras().getByteArray("HXCODE_BITMAP");
                    tvScanCodeOne.setText(HXCODE);
                    // Draws the scanned text as a new 600-pixel black-on-white QR image in the
                    // row's image view.
                    RxQRCode.builder(HXCODE)
                            .backColor(getResources().getColor(R.color.white))
                            .codeColor(getResources().getColor(R.color.black))
                            .codeSide(600)
                            .into(ivScanCodeOne);
                    break;
                case 201:
                    String HXCODE2 = data.getStringExtra("HXCODE");//读取扫描的二维码
                    tvScanCodeTwo.setText(HXCODE2);
                    RxQRCode.builder(HXCODE2)
                            .backColor(getResources().getColor(R.color.white))
                            .codeColor(getResources().getColor(R.color.black))
                            .codeSide(600)
                            .into(ivScanCodeTwo);
                    break;
            }
        }
    }

    /**
     * The result is forwarded to MPermissionUtil first, which the camera, storage and photo
     * requests rely on. Location restarts only when fine location was among the requested
     * permissions; those other requests never include it, so they do not restart location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限申请通过后开始定位
        if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION) && LocationToolUtil.isLocationGranted(this)) {
            getLocation();
        }
    }

    /**
     * Left empty: nothing shown here calls it.
     */
    @Override
    public void getAttributeDataSuccess(AttributeBean attributeBean) {

    }

    @Override
    public void getGoodOrderDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {

    }

    /**
     * The Handler is created on the thread that calls this method, and the runnable fires 1500 ms
     * later. It closes this screen and the order detail screen, so the user does not go back to
     * the order just finished.
     */
    @Override
    public void getOrderFinishSuccess(AttributeBean attributeBean) {
        //订单完成，弹窗
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("回收成功")
                .create();
        tipDialog.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    AppActManager.instance.finishActivity();
                    AppActManager.instance.finishActivity(GoodOrderDetailActivity.class);
                }
            }
        }, 1500);
    }

    /**
     * Each fix overwrites the last one; save reads these fields when it is pressed, so it always
     * sends the most recent fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        System.out.println("经度: " + location.getLongitude() + "\n" + "纬度: " + location.getLatitude());
    }

    /**
     * Default 0.0 until the first fix arrives; save treats 0 as "no location".
     */
    private double latitude; //纬度
    private double longitude; //经度

    /**
     * Provider status and enable/disable changes are ignored; only onLocationChanged affects the
     * form.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    //定位监听
    private LocationListener mLocationListener;
    /**
     * Set together with mLocationListener inside getLocation, so onDestroy can remove it.
     */
    private GpsStatus.Listener mGpsStatusListener;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 相机或相册打开期间页面可能被系统重建，保存是哪个图片位打开的
        outState.putString("ButtonType", photoSlot);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only the slot is restored; the other form state in fields is not written to the bundle.
        photoSlot = savedInstanceState.getString("ButtonType");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates and the GPS status listener are removed only if getLocation registered them.
        if (mLocationListener != null) {
            //移除定位监听
            mLocationManager.removeUpdates(mLocationListener);
            // The GPS status listener is registered in the same branch as the updates, so it is
            // set whenever mLocationListener is.
            mLocationManager.removeGpsStatusListener(mGpsStatusListener);
        }
    }
}
