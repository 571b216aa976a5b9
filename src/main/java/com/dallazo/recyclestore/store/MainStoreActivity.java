/*
 * Hosts the main screen: a top bar, a three-page fragment pager linked to a bottom tab segment,
 * and an empty/error layout. initView does all setup in order: update check, login flag, top-bar
 * buttons, runtime permission request, fragment list and adapter, then initTabs, which links the
 * tabs to the pager set up just before it. Presenter results come back through the RequestView
 * callbacks, and only a failure changes the screen. The back key is intercepted so that a quick
 * second press sends the task to the background.
 */
package com.dallazo.recyclestore.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.base.BaseFragmentAdapter;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.MPermissionUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.basemodel.widget.EmptyLayout;
import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.presenter.RequestPresenter;
import com.dallazo.recyclestore.login.view.RequestView;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.util.ArrayList;

/**
 * 主页面
 */
public class MainStoreActivity extends BaseActivity<RequestView, RequestPresenter> implements RequestView {


    /**
     * Zero-based page positions.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    @Bind(R.id.pager)
    NoScrollViewPager mContentViewPager;
    @Bind(R.id.tabs)
    QMUITabSegment mTabSegment;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.topbar)
    QMUITopBar topbar;

    private BaseFragmentAdapter baseAdapter;
    private ArrayList<BaseFragment> mList;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is static, so it
     * lives as long as the process and is shared by every instance. Its start value of 0 makes the
     * first press always show the hint.
     */
    private static long DOUBLE_CLICK_TIME = 0;

    @Override
    protected RequestPresenter createPresenter() {
        return new RequestPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        XiaomiUpdateAgent.update(MainStoreActivity.this);
        // Records in shared preferences, under "login_state", that the user is logged in, each
        // time this screen is set up.
        SpUtil.putBoolean(mContext, "login_state", true);

        topbar.setTitle("首页");
        topbar.addLeftTextButton("返回", R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("点击返回");
            }
        });
        topbar.addRightImageButton(R.drawable.icon_letter, R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("点击QQ");
            }
        });

        // The share button is a custom layout inflated without a parent. The top bar's
        // image-button layout params size it like the other right-hand buttons before it is added
        // under R.id.share.
        View root = LayoutInflater.from(this).inflate(R.layout.view_right, null);
        RelativeLayout.LayoutParams layoutParams = topbar.generateTopBarImageButtonLayoutParams();
        topbar.addRightView(root, R.id.share, layoutParams);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("点击分享");
            }
        });

        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("重新加载");
            }
        });

        /**
         * 动态权限管理
         */
        int hasCameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int hasWritePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The request only runs from API 23 on, and only if camera or external-write access is
        // missing. With both granted, or on an older version, no dialog appears. Request code 1
        // marks this request when the result returns through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                // 没有权限
                // 申请授权，参数分别是上下文、请求码、权限名

                MPermissionUtil.requestPermissionsResult(this, 1, new String[]{
                                Manifest.permission.CAMERA
                                , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Toast.makeText(MainStoreActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtil.showTipsDialog(MainStoreActivity.this);
                            }
                        });

            }
        }

        // The order of the adds fixes the page positions: 0 MyFragmentSmall, 1 MyFragmentBig, 2
        // MyFragment4. This must match the order of the three tabs added in initTabs.
        mList = new ArrayList<BaseFragment>();
        MyFragmentSmall smallOrderFragment = new MyFragmentSmall();
        MyFragmentBig bigOrderFragment = new MyFragmentBig();
        MyFragment4 profileFragment = new MyFragment4();
        mList.add(smallOrderFragment);
        mList.add(bigOrderFragment);
        mList.add(profileFragment);

        baseAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mList);
        mContentViewPager.setAdapter(baseAdapter);
        // Starting at page 0 agrees with selectTab(0) in initTabs.
        mContentViewPager.setCurrentItem(0);

        mContentViewPager.setNoScroll(true);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTabs();
    }

    private void initTabs() {
        // Colors come from theme attributes: gray for unselected tabs, blue for the selected one,
        // with icons placed above the text.
        int normalColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_gray_6);
        int selectedColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectedColor);
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);

        @SuppressLint("ResourceType")
        QMUITabSegment.Tab first = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_1n),
                ContextCompat.getDrawable(this, R.drawable.menu_1h), "节能回收", false);
        QMUITabSegment.Tab second = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_2n),
                ContextCompat.getDrawable(this, R.drawable.menu_2h), "订单", false);
        QMUITabSegment.Tab third = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_3n),
                ContextCompat.getDrawable(this, R.drawable.menu_3h), "个人中心", false);

        // Tabs are added in the same order as the fragments, so a tab's index equals its pager
        // position.
        mTabSegment
                .addTab(first)
                .addTab(second)
                .addTab(third);
        mTabSegment.selectTab(0);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // false keeps the three tabs added above instead of taking titles from the adapter. The
        // link keeps the selected tab and the current page in step.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestSuccess(String result) {

    }

    @Override
    public void resultFailure(String result) {
        // Any failed request replaces the content with emptyLayout's error state. Its button, set
        // in initView, only logs.
        emptyLayout.showError("网络连接错误，请检查网络");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results go to MPermissionUtil first, which was given the listener for request code
        // 1 in initView, and then to the base class.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Suppose the last hint was at 10000 ms. A press at 11500 gives 1500, which is not
            // over 2000, so the task moves to the background without finishing the activity. A
            // press at 12500 gives 2500, so the hint shows again and the window restarts.
            if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                ToastUtil.showShort(mContext, "再按一次退出");
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                this.moveTaskToBack(false);
            }
            // Back is reported as handled in both branches, so the default back behavior never
            // runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
