/*
 * Hosts the store staff home screen. It has a top bar, three swipe-locked pages (new assignments,
 * recovery history, profile) switched by an icon tab bar, and an empty layout that shows a network
 * error when a request fails. initView runs the update check, marks the user as logged in, asks
 * for camera and storage permissions when they are missing, and builds the fragment pager. It then
 * calls initTabs, which must come after the pager has its adapter because the tabs are tied to
 * that pager. Back presses need a second press within two seconds before the app goes to the
 * background.
 */
package com.dallazo.recyclestore.storeman;

import android.Manifest;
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
import com.dallazo.recyclestore.store.MyFragment4;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.util.ArrayList;

/**
 * 门店
 * 首页
 */

public class MainStorePersonActivity extends BaseActivity<RequestView, RequestPresenter> implements RequestView {

    /**
     * Filled by the generated ViewBinder, which requires each of these ids to be present.
     */
    @Bind(R.id.pager)
    NoScrollViewPager mContentViewPager;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tabs)
    QMUITabSegment mTabSegment;
    @Bind(R.id.topbar)
    QMUITopBar topbar;

    /**
     * Page indices in the order that fragments are added to mList.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;
    /**
     * Time of the last back press that showed the exit hint. Because it is static, it survives
     * recreation of the activity. Its starting value of 0 makes the first press always show the
     * hint.
     */
    private static long DOUBLE_CLICK_TIME = 0L;
    private BaseFragmentAdapter baseAdapter;
    private ArrayList<BaseFragment> mList;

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
        // Runs the update check before anything else on the screen is set up.
        XiaomiUpdateAgent.update(this);
        // 登陆状态
        SpUtil.putBoolean(mContext, "login_state", true);
        // 初始化 Top Bar
        topbar.setTitle("首页");
        // The top-bar buttons, the share view and the reload button below only write log lines.
        // None of them navigates or reloads.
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
        /** 右侧分享*/
        final View viewRigth = LayoutInflater.from(this).inflate(R.layout.view_right, null);
        RelativeLayout.LayoutParams layoutParams = topbar.generateTopBarImageButtonLayoutParams();
        topbar.addRightView(viewRigth, R.id.share, layoutParams);
        viewRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("点击分享");
            }
        });
        // 点击重新加载
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("重新加载");
            }
        });
        /**
         * 检查是否有摄像头权限和存储权限,如果没有申请权限
         */
        int checkCameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // Permission is requested only on API 23 or later, and only when camera or storage access
        // is missing. Both permissions are requested together under request code 1, and a denial
        // shows the helper's tips dialog.
        int checkStoragePermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        /** 6.0及以上版本需要运行时权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (checkCameraPermission != PackageManager.PERMISSION_GRANTED
                || checkStoragePermission != PackageManager.PERMISSION_GRANTED)) {
            /** 权限申请结果回调*/
            MPermissionUtil.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtil.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    Toast.makeText(MainStorePersonActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionDenied() {
                    MPermissionUtil.showTipsDialog(MainStorePersonActivity.this);
                }
            });
        }

        // The list order fixes the page order: index 0 is new assignments, 1 is history and 2 is
        // profile. initTabs mirrors this order with its three tabs.
        mList = new ArrayList<>();
        FragmentNewAssign newAssignFragment = new FragmentNewAssign();
        FragmentHistory historyFragment = new FragmentHistory();
        MyFragment4 profileFragment=new MyFragment4();
        mList.add(newAssignFragment);
        mList.add(historyFragment);
        mList.add(profileFragment);
        baseAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mList);
        mContentViewPager.setAdapter(baseAdapter);
        mContentViewPager.setCurrentItem(0);
        //禁止滑动
        mContentViewPager.setNoScroll(true);
        // The page-change listener is empty, so selecting a page has no side effect here.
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

        // Must run after setAdapter, since initTabs ties the tab bar to this pager.
        initTabs();
    }

    private void initTabs() {
        // Unselected tabs use the theme's gray attribute and the selected tab uses its blue
        // attribute, both resolved from the current theme.
        int normalColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_gray_6);
        int selectColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);
        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_1n), ContextCompat.getDrawable(this,
                R.drawable.menu_1h), "新任务", false);
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_2n), ContextCompat.getDrawable(this,
                R.drawable.menu_2h), "回收历史", false);
        QMUITabSegment.Tab tab3 = new QMUITabSegment.Tab(ContextCompat.getDrawable(this, R.drawable.menu_3n), ContextCompat.getDrawable(this,
                R.drawable.menu_3h), "个人中心", false);
        // Tabs are added in the same order as mList, so tab n shows fragment n. Selecting tab 0
        // matches the pager's starting item.
        mTabSegment.addTab(tab1).addTab(tab2).addTab(tab3);
        mTabSegment.selectTab(0);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Links tab selection to pager pages. The false flag means the adapter's page titles are
        // not used, which leaves the tabs built above.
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

    /**
     * The only request callback with an effect. Whatever the failure message, the empty layout
     * shows a fixed network-error text.
     */
    @Override
    public void resultFailure(String result) {
        emptyLayout.showError("网络连接错误，请检查网络");
    }

    /**
     * Results go first to MPermissionUtil, the helper that was given the listener in initView, and
     * then to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /** 设置回调*/
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the key code from the event rather than from the keyCode parameter. The menu key
        // is consumed with no action.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Suppose the last hint was at 10000 ms. A press at 11500 ms (gap 1500) sends the
                // task to the background, while a press at 12500 ms (gap 2500) shows the hint
                // again and resets the time. Returning true keeps the default back handling from
                // finishing the activity.
                if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2000) {
                    ToastUtil.showShort(mContext, "再按一次退出");
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                } else {
                    // The activity is not finished; the whole task just moves behind other apps.
                    moveTaskToBack(false);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
