/*
 * Home screen that hosts two pages, the scan page (EnergyFragment) and a profile page, behind a
 * tab bar, with a top bar and an empty-state layout for errors. initView does its setup in order:
 * the update agent check, the login flag, the top bar buttons, and a camera and storage permission
 * request on Android 6 and later. It then builds the pager and finally the tabs, whose order must
 * match the pager's fragment list. Back works as a press-twice gesture that sends the task to the
 * background instead of finishing it.
 */
package com.dallazo.recyclestore.storeenergy;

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

public class MainEnergyActivity extends BaseActivity<RequestView, RequestPresenter> implements RequestView {

    @Bind(R.id.pager)
    NoScrollViewPager mContentViewPager;
    @Bind(R.id.tabs)
    QMUITabSegment mTabSegment;
    @Bind(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @Bind(R.id.topbar)
    QMUITopBar topbar;

    /**
     * Page indexes. The pager holds two fragments, so only PAGE_ONE and PAGE_TWO address real
     * pages.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;

    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press always shows the hint. Being static, it is shared by all instances and outlives a
     * recreated activity in the same process.
     */
    private static long DOUBLE_CLICK_TIME = 0;
    /**
     * Pager pages in tab order: index 0 is the scan fragment and index 1 is the profile fragment.
     */
    private ArrayList<BaseFragment> mList;
    private BaseFragmentAdapter baseAdapter;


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
        XiaomiUpdateAgent.update(this);
        // Records login_state as true through SpUtil each time this screen is set up.
        SpUtil.putBoolean(mContext, "login_state", true);
        topbar.setTitle("首页");
        topbar.addLeftTextButton("返回", R.id.goback).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("点击返回");
                    }
                });

        topbar.addRightImageButton(R.drawable.icon_letter,
                R.id.qq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("点击QQ");
                    }
                });
        //使用自定义视图，注意：需要添加到右侧view
        View customView = LayoutInflater.from(this).inflate(R.layout.view_right, null);
        // The top bar supplies layout params for its image buttons so the custom view sits like
        // the icon added above. addRightView also gives the view the share id.
        RelativeLayout.LayoutParams param = topbar.generateTopBarImageButtonLayoutParams();
        topbar.addRightView(customView, R.id.share, param);
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("点击分享");
            }
        });


        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("重新加载");
            }
        });

        //取相机权限
        int hasCameraPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // Both checks run on every version, but their results are only acted on from API 23, where
        // runtime permissions exist.
        int hasSDPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6及以上才取权限
            // If either permission is missing, both are asked for in one request under request
            // code 1. A grant shows a toast, and a denial shows MPermissionUtil's tips dialog.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasSDPermission != PackageManager.PERMISSION_GRANTED) {
                MPermissionUtil.requestPermissionsResult(this, 1, new String[]{Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new MPermissionUtil.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Toast.makeText(MainEnergyActivity.this, "授权成功,可以执行相关操作!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtil.showTipsDialog(MainEnergyActivity.this);
                    }
                });
            }
        }

        mList = new ArrayList<BaseFragment>();
        EnergyFragment energyFragment = new EnergyFragment();
        MyFragment4 profileFragment = new MyFragment4();
        mList.add(energyFragment);
        mList.add(profileFragment);

        baseAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mList);
        mContentViewPager.setAdapter(baseAdapter);
        // Opens on the scan page.
        mContentViewPager.setCurrentItem(PAGE_ONE);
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
        // Tabs are set up after the adapter is attached, because initTabs links them to this
        // pager.
        initTabs();
    }

    private void initTabs() {
        // Tab colours come from theme attributes: gray for unselected tabs and blue for the
        // selected one.
        int normalColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_gray_6);
        int selectedColor = QMUIResHelper.getAttrColor(mContext, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectedColor);
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);
        // Each tab takes its normal icon, then its selected icon, then its label.
        QMUITabSegment.Tab tab0 = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.two_qr_code_grey),
                ContextCompat.getDrawable(this, R.drawable.two_qr_code),
                "开始扫码",
                false
        );
        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(this, R.drawable.menu_3n),
                ContextCompat.getDrawable(this, R.drawable.menu_3h),
                "个人中心",
                false
        );

        // Tab 0 pairs with the scan fragment and tab 1 with the profile fragment by position, so
        // reordering one list means reordering the other.
        mTabSegment.addTab(tab0)
                .addTab(tab1);
        mTabSegment.selectTab(PAGE_ONE);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Passing false keeps the tabs added above instead of building tabs from the adapter's
        // page titles. The call also links tab selection with the current page.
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
        // A failed request reported by the presenter puts the empty layout into its error state
        // with a network message.
        emptyLayout.showError("网络连接错误，请检查网络");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissionUtil, the helper that issued the request in initView, so
        // its grant or deny listener can run.
        MPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so no default menu handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint and records the time,
            // and a press within 2000 ms leaves. For example, with a hint at t=10000, a press at
            // 11500 is 1500 ms later and leaves, while a press at 12500 is 2500 ms later and shows
            // the hint again.
            if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                ToastUtil.showShort(mContext, "再按一次退出");
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                // moveTaskToBack keeps the activity alive in the background. With false, it only
                // moves the task when this activity is the task's root.
                moveTaskToBack(false);
            }
            return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);

    }
}
