/*
 * Runs a dismantle step for a recycling order. It shows the order's type, scan code and example
 * pictures, has the user attach one photo to each of up to four image slots, tracks the device
 * location, and then submits all of it through the presenter. initView sets things up in order:
 * location provider, location check and updates, page data from the intent, then slot listeners. A
 * slot tap records its key in photoSlot and opens a camera-or-gallery sheet, and onActivityResult
 * stores the picked file under that key in photoFile. Submit requires enough photos and a non-zero
 * position. The success callback then opens the finish screen.
 */
package com.dallazo.recyclestore.storediss;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.image.GlideUtil;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.LocationToolUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.MPermissionUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;
import com.dallazo.recyclestore.order.GoodOrderPicAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements DismantleView so the presenter can report back, and LocationListener so the activity
 * itself can be handed to requestLocationUpdates.
 */
public class StartDismantleActivity extends BaseActivity<DismantleView, DismantlePresenter> implements DismantleView, LocationListener {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.miss_type_name)
    TextView missTypeName;
    @Bind(R.id.iv_scan_code_one)
    ImageView ivScanCodeOne;
    @Bind(R.id.tv_scan_code_num)
    TextView tvScanCodeNum;
    @Bind(R.id.recyclerViewExample)
    RecyclerView mRecyclerViewExample;
    @Bind(R.id.good_order_iv_one)
    ImageView mGoodOrderIvOne;
    @Bind(R.id.good_order_iv_two)
    ImageView mGoodOrderIvTwo;
    @Bind(R.id.good_order_iv_three)
    ImageView mGoodOrderIvThree;
    @Bind(R.id.good_order_iv_four)
    ImageView mGoodOrderIvFour;


    private GridLayoutManager layoutManager;
    private List<LocalMedia> selectList = new ArrayList<>();
    private GoodOrderPicAdapter picExampleAdapter;
    /**
     * Full URLs of the example pictures. Its size also sets how many photos submit requires.
     */
    private ArrayList<String> splitExampleList;

    /**
     * 按按钮序号保存已选择的图片
     */
    private HashMap<String, File> photoFile = new HashMap<>();

    /**
     * Stays null when the intent's goodOrderDetail extra is null, and the page-data code falls
     * back to placeholders in that case.
     */
    private GoodOrderDetailBean.RecoveryOrderBean recoveryOrder = null;

    public LocationManager mLocationManager;
    private String locationProvider;

    /**
     * Both stay 0.0 until onLocationChanged delivers a fix. Submit reads 0.0 in either one as "no
     * position yet".
     */
    private double longitude, latitude;
    /**
     * photoSlot is the slot key "1" to "4" set by the image view that opened the picker.
     * onActivityResult reads it to decide which view and which photoFile entry get the result, so
     * it must be set before showBottomSheetList runs.
     */
    private String photoSlot, stringExtraCode;
    /**
     * Set only when location updates are actually registered. onDestroy uses it as the flag for
     * whether there is anything to unregister.
     */
    private LocationListener mLocationListener;
    private GpsStatus.Listener mGpsStatusListener;

    /**
     * Left empty, so calls from the presenter have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected DismantlePresenter createPresenter() {
        return new DismantlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_dismantle;
    }

    /**
     * initLocation must run before locationCheck, because getLocation uses mLocationManager and
     * locationProvider, which are assigned there.
     */
    @Override
    protected void initView() {
        mToolbarTitle.setText("开始拆解");
        //获取定位服务
        initLocation();
        //判断定位是否开启
        locationCheck();
        //获取页面初始数据
        initData();
        //设置图片点击事件
        initListener();
    }

    private void initData() {
        // Reads the two extras the caller put into the starting intent. goodOrderDetail may be
        // absent; stringExtraCode is shown as-is and later sent as "code".
        GoodOrderDetailBean  goodOrderDetail = (GoodOrderDetailBean) getIntent().getExtras().getSerializable("goodOrderDetail");
        stringExtraCode = getIntent().getExtras().getString("stringExtraCode");
        if (goodOrderDetail != null) {
            recoveryOrder = goodOrderDetail.getRecoveryOrder();
        }
        // Shows the value of the first orderInfoArr entry as the type name, or "未知" when no order
        // was passed.
        missTypeName.setText(recoveryOrder != null ? recoveryOrder.getOrderInfoArr().get(0).getValue() : "未知");
        tvScanCodeNum.setText(stringExtraCode);
        //只有一张codeImg地址时直接加载
        if (recoveryOrder!=null){
            List<String> codeImgArr = recoveryOrder.getCodeImgArr();
            // Only a list with exactly one entry is loaded. Zero or several image paths leave the
            // scan-code image unchanged.
            if (codeImgArr.size() == 1){
                GlideUtil.loadUrlPhoto(mContext,"http://www.recyclestore.example"+codeImgArr.get(0),ivScanCodeOne);
            }
        }

        //examplePicture,传入String[] 数组
        //设置示例图
        String[] splitDismantle = new String[0];
        if (recoveryOrder != null) {
            // examplePicture is a comma-separated list of relative paths. For example,
            // "a.png,b.png" gives two entries, each prefixed with the host below.
            splitDismantle = recoveryOrder.getExamplePicture().split(",");
        }
        splitExampleList = new ArrayList<>();
        for (int i = 0; i < splitDismantle.length; i++) {
            String imageUrl = "http://www.recyclestore.example" + splitDismantle[i];
            splitExampleList.add(imageUrl);
        }

        // Lays out the example pictures four per row.
        layoutManager = new GridLayoutManager(mContext, 4);
        picExampleAdapter = new GoodOrderPicAdapter(splitExampleList);
        mRecyclerViewExample.setLayoutManager(layoutManager);
        mRecyclerViewExample.setAdapter(picExampleAdapter);
    }

    private void initListener() {
        // Each slot writes its own key, "1" to "4", into photoSlot before opening the sheet. That
        // key later decides which view and which photoFile entry the picked image goes to.
        mGoodOrderIvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoSlot = "1";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoSlot = "2";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoSlot = "3";
                showBottomSheetList(mContext);
            }
        });
        mGoodOrderIvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoSlot = "4";
                showBottomSheetList(mContext);
            }
        });
    }

    /**
     * Handles the two views bound through the annotation. The back menu closes the screen through
     * AppActManager, and the submit button validates and sends.
     */
    @OnClick({R.id.toolbar_left_menu, R.id.good_dismantle_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.good_dismantle_btn_submit:
                //传递多张图片发送Post请求
                LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                // The token is read from the LoginBean stored under "token" in SpUtil and is sent
                // as the Authorization entry of the request map.
                String authorization = loginBean.getToken();

                photoFile.keySet();
                // photoFile holds one file per slot, so this list has at most four entries. A slot
                // picked twice counts once.
                List<File> mapValuesList = new ArrayList<>(photoFile.values());
                //判断是否上传了拆解完成图片和上传拆解图片  ,因为splitExampleList 是几张图,就需要上传多少张图
                if (mapValuesList.size() == 0 || mapValuesList.size() < splitExampleList.size()) {
                    ToastUtil.showShort(mContext, "请上传图片");
                }else {
                    //判定 当前位置是否准备好,不能为零
                    if (longitude != 0.0 && latitude != 0.0) {
                        //通过以上条件才能提交当前数据
                        Map<String, String> map = new HashMap<>();
                        // The form fields are the order id, the position, the scan code and the
                        // token. The files travel alongside as a separate list.
                        map.put("recoveryOrderId", String.valueOf(recoveryOrder.getId()));
                        // Longitude comes first, joined by a comma, for example "116.4,39.9".
                        map.put("origins", longitude + "," + latitude);
                        map.put("code", stringExtraCode);
                        map.put("Authorization", authorization);
                        // If either coordinate is still 0.0, the tap does nothing, with no
                        // message. Otherwise the presenter sends the request.
                        getPresenter().getGoodDismantleFinish(mContext, map, mapValuesList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取位置管理器和位置提供器
     */
    private void initLocation() {
        //1.获取位置管理器
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //2.获取位置提供器，GPS或是NetWork
        List<String> providerLists = mLocationManager.getProviders(true);
        // Prefers the network provider when both providers are enabled. getProviders(true) lists
        // only the enabled ones.
        if (providerLists.contains(LocationManager.GPS_PROVIDER)
                && providerLists.contains(LocationManager.NETWORK_PROVIDER)) {
            //GPS和Network都可用时使用Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providerLists.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providerLists.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // No enabled provider means locationProvider stays unset, and the method returns after
            // the toast.
            ToastUtil.showShort(this, "没有可用的位置提供器");
            return;
        }

    }

    /**
     * 判断定位是否开启,未开启时提示去系统设置中打开
     */
    private void locationCheck() {
        //判断定位是否开启
        if (!LocationToolUtil.isLocationEnabled(this)) {
            // The settings button only opens the system location settings. Updates are requested
            // only in the else branch or after a permission grant, never from this dialog.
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
            //定位已开启,开始获取位置
            getLocation();
        }
    }

    /**
     * 获取gps定位服务,获取相关权限
     */
    private void getLocation() {
        //检查定位权限
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Updates are requested only when at least one of the two location permissions is
            // held. This branch asks for them, with request code 1; onRequestPermissionsResult
            // starts the updates once one is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            // Updates come at most every 3000 ms and after at least 1 m of movement, and they are
            // delivered to this activity's onLocationChanged. Kept so onDestroy removes them.
            mLocationListener = this;
            mLocationManager.requestLocationUpdates(locationProvider, 3000, 1, this);
            // 监听卫星数量变化
            mLocationManager.addGpsStatusListener(mGpsStatusListener = new GpsStatus.Listener() {

                // Only the satellite-status event does any work. The other events just print, and
                // STOPPED also shows a toast.
                @Override
                public void onGpsStatusChanged(int event) {
                    switch (event) {
                        // 第一次定位
                        case GpsStatus.GPS_EVENT_FIRST_FIX:
                            System.out.println("GPS_EVENT_FIRST_FIX");
                            break;
                        // 卫星状态改变
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            System.out.println("GPS_EVENT_SATELLITE_STATUS");
                            // Reading the GPS status needs fine-location permission, so the
                            // handler returns early without it.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Walks the satellite list and counts its entries.
                            GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
                            // 遍历所有卫星计数
                            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                            int count = 0;
                            while (iters.hasNext()) {
                                count++;
                                iters.next();
                            }
                            break;
                        // 定位启动
                        case GpsStatus.GPS_EVENT_STARTED:
                            System.out.println("GPS_EVENT_STARTED");
                            break;
                        // 定位结束
                        case GpsStatus.GPS_EVENT_STOPPED:
                            System.out.println("GPS_EVENT_STOPPED");
                            ToastUtil.showShort(mContext, "已停止定位");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Each fix overwrites both coordinates, and submit reads the latest pair.
     */
    @Override
    public void onLocationChanged(Location location) {
        // 更新当前经纬度
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        System.out.println("经度: " + location.getLongitude() + "\n" + "纬度: " + location.getLatitude());
    }

    /**
     * The provider and status callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Checks storage-write and camera permissions, then offers a two-item sheet, camera or
     * gallery. Both paths start PictureSelector with CHOOSE_REQUEST, so the result arrives in
     * onActivityResult, where photoSlot decides the target slot.
     */
    public void showBottomSheetList(Context mContext) {
        //申请writeStorage
        int writePermissionCheck = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int checkCameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);

        // API level 23 and above ask at runtime; lower levels take the branch that shows the menu
        // directly. When a permission is missing, a tap only requests it, and the user must
        // tap the slot again to get the menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态获取读写权限
            if (writePermissionCheck != PackageManager.PERMISSION_GRANTED || checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
                //没有授权，编写申请权限代码
                MPermissionUtil.requestPermissionsResult(this, 1, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        new MPermissionUtil.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(StartDismantleActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtil.showTipsDialog(StartDismantleActivity.this);
                            }
                        });
            } else {
                //已经授权
                //点击事件执行相关操作
                QMUIBottomSheet.BottomListSheetBuilder mBottomListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(mContext);
                // Item 0 is the camera and item 1 is the gallery. The positions follow the addItem
                // order.
                mBottomListSheetBuilder
                        .addItem("     拍照")
                        .addItem("     从手机相册选择")
                        .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // Both pickers allow exactly one image and request compression, so
                                // onActivityResult only reads the first entry and may receive a
                                // compressed path.
                                if (position == 0) {
                                    PictureSelector.create(StartDismantleActivity.this)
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
                                    // The gallery uses MULTIPLE mode, but maxSelectNum(1) still
                                    // limits it to one image.
                                    PictureSelector.create(StartDismantleActivity.this)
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
            //低版本不做动态权限申请,直接显示选择菜单
            QMUIBottomSheet.BottomListSheetBuilder mBottomListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(mContext);
            // Same sheet and picker settings as the granted branch above, used below API level 23
            // without any permission check.
            mBottomListSheetBuilder
                    .addItem("     拍照")
                    .addItem("     从手机相册选择")
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            if (position == 0) {
                                PictureSelector.create(StartDismantleActivity.this)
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
                                PictureSelector.create(StartDismantleActivity.this)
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
     * mLocationListener is non-null only after requestLocationUpdates ran in getLocation. Its GPS
     * status listener was registered at the same time, so both are removed together.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager.removeGpsStatusListener(mGpsStatusListener);
        }
    }

    /**
     * The location request and the storage/camera request both use request code 1. The two are
     * told apart by whether ACCESS_FINE_LOCATION is among the requested permissions, and only then
     * is getLocation retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限申请通过后开始定位
        if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION) && LocationToolUtil.isLocationGranted(this)) {
            getLocation();
        }
    }

    /**
     * Stores photoSlot under the "ButtonType" key, and onRestoreInstanceState reads it back from
     * the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 相机或相册打开期间页面可能被系统重建，保存是哪个图片位打开的
        outState.putString("ButtonType", photoSlot);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the slot, so a picker result that arrives after recreation still goes to the
        // slot that opened it.
        photoSlot = savedInstanceState.getString("ButtonType");
    }

    /**
     * Passes the order's oldGoodsName to DismantleFinishActivity, then closes this screen through
     * AppActManager, so going back does not return here.
     */
    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {
        String oldGoodsName = recoveryOrder.getOldGoodsName();
        Bundle bundle = new Bundle();
        bundle.putString("oldGoodsName",oldGoodsName);
        readyGo(DismantleFinishActivity.class,bundle);
        AppActManager.instance.finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CHOOSE_REQUEST is handled. A cancelled picker leaves the slot's
        // image and its photoFile entry unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片、视频、音频选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        //selectList.get(0).getCompressPath()拿到的就是压缩后的图片.
                        LogUtil.d(selectList.get(0).getPath());
                        // The four branches differ only in target view and key. A new pick
                        // replaces any earlier file under the same key, so each slot keeps only
                        // its latest photo.
                        if (photoSlot.equals("1")) {
                            if (selectList.size() != 0) {
                                if (selectList.get(0).getPath() != null) {
                                    // A compressed pick is shown and stored from its compressed
                                    // path, and otherwise the original path is used, so the
                                    // uploaded file is the one that was previewed.
                                    if (selectList.get(0).isCompressed()) {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath());
                                        mGoodOrderIvOne.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("1", new File(selectList.get(0).getCompressPath()));
                                    } else {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getPath());
                                        mGoodOrderIvOne.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("1", new File(selectList.get(0).getPath()));
                                    }
                                }
                            }
                        } else if (photoSlot.equals("2")) {
                            if (selectList.size() != 0) {
                                if (selectList.get(0).getPath() != null) {
                                    if (selectList.get(0).isCompressed()) {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath());
                                        mGoodOrderIvTwo.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("2", new File(selectList.get(0).getCompressPath()));
                                    } else {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getPath());
                                        mGoodOrderIvTwo.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("2", new File(selectList.get(0).getPath()));
                                    }
                                }
                            }
                        } else if (photoSlot.equals("3")) {
                            if (selectList.size() != 0) {
                                if (selectList.get(0).getPath() != null) {
                                    if (selectList.get(0).isCompressed()) {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath());
                                        mGoodOrderIvThree.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("3", new File(selectList.get(0).getCompressPath()));
                                    } else {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getPath());
                                        mGoodOrderIvThree.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("3", new File(selectList.get(0).getPath()));
                                    }
                                }
                            }
                        } else if (photoSlot.equals("4")) {
                            if (selectList.size() != 0) {
                                if (selectList.get(0).getPath() != null) {
                                    if (selectList.get(0).isCompressed()) {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getCompressPath());
                                        mGoodOrderIvFour.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("4", new File(selectList.get(0).getCompressPath()));
                                    } else {
                                        Bitmap localBitmap = GlideUtil.getLocalBitmap(selectList.get(0).getPath());
                                        mGoodOrderIvFour.setImageBitmap(localBitmap);
                                        //引入map集合,每次值存在一张图
                                        photoFile.put("4", new File(selectList.get(0).getPath()));
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }
}
