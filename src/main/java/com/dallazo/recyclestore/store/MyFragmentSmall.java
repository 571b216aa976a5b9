/*
 * Shows a four-tab order screen with a toolbar search button, using OrderFragmentSmall pages. Its
 * third tab is "已取消" (cancelled) rather than a pending-collection tab. Toolbar setup happens in
 * initViewsAndEvents. On first visibility it builds the pager's four pages, then the tabs linked
 * to that pager. Listeners keep the tab selection matching the page. onDestroyView unbinds the
 * views, and the GoodListView callbacks are left empty.
 */
package com.dallazo.recyclestore.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.base.BaseFragmentAdapter;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.widget.NoScrollViewPager;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodListPresenter;
import com.dallazo.recyclestore.main.GoodListView;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.order.GoodOrderCancelBean;
import com.dallazo.recyclestore.order.OrderFragmentSmall;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;

public class MyFragmentSmall extends BaseFragment<GoodListView, GoodListPresenter> implements GoodListView {
    @Override
    protected int getContentViewLayoutID() {
        // This shares fragment_main_two with MyFragmentBig. Only the title, the page class and the
        // third tab label differ.
        return R.layout.fragment_main_two;
    }


    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tabs)
    QMUITabSegment mTabSegment;
    /**
     * position List
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    public static final int FOUR = 3;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.toolbar_right_menu)
    RelativeLayout toolbarRightMenu;
    @Bind(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;

    @Override
    protected void initViewsAndEvents(View view) {
        LogUtil.d("Fragment2》》》》》》在这里初始化控件");
        mToolbarTitle.setText("小家电订单");
        // INVISIBLE rather than GONE keeps the left menu's space, so the toolbar layout stays the
        // same while the menu is not shown.
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        toolbarRightMenu.setVisibility(View.VISIBLE);
        toolbarIvRight.setImageResource(R.drawable.search);
    }

    /**
     * 给 viewPager 加载数据
     */
    private void initData() {
        // Pages are added in position order, so page i holds the OrderFragmentSmall created with
        // position i.
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(OrderFragmentSmall.newInstance(ONE));
        mFragments.add(OrderFragmentSmall.newInstance(TWO));
        mFragments.add(OrderFragmentSmall.newInstance(THREE));
        mFragments.add(OrderFragmentSmall.newInstance(FOUR));
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), mFragments));
        // Page 0 is selected here and tab 0 in initTabs, so both start on the "全部" (all) entry.
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);
    }

    /**
     * 给顶部的四个组件初始化
     */
    private void initTabs() {
        // Both colors are resolved from the theme attributes of mActivity, so this needs the
        // fragment to be attached when initTabs runs.
        int normalColor = QMUIResHelper.getAttrColor(mActivity, R.attr.qmui_config_color_gray_6);
        int selectColor = QMUIResHelper.getAttrColor(mActivity, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);

        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("全部");
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab("新订单");
        QMUITabSegment.Tab tab3 = new QMUITabSegment.Tab("已取消");
        QMUITabSegment.Tab tab4 = new QMUITabSegment.Tab("已回收");

        // The tab indexes come from this adding order. They must match the four pages added in
        // initData, or the page listener would select the wrong tab.
        mTabSegment.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3)
                .addTab(tab4);

        mTabSegment.selectTab(0);

        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        // The pager must already have its adapter, which is why onFirstUserVisible calls initData
        // first.
        mTabSegment.setupWithViewPager(mViewPager, false);
        // Only select and reselect act, each clearing the sign-count badge on the tapped tab.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                //选中了就没气了
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                //选中了就没气了
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // A swipe to page n selects tab n, keeping the tab bar in line with pages changed by
        // swiping.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabSegment.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        LogUtil.d("Fragment2》》》》》》第一次加载数据");
        //加载数据
        initData();
        //初始化顶部控件
        initTabs();
    }


    @Override
    protected GoodListPresenter createPresenter() {
        return new GoodListPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getOrderListSuccess(GoodOrderListBean goodOrderListBean) {

    }

    @Override
    public void getCancelReasonSuccess(GoodOrderCancelBean goodOrderCancelBean) {

    }

    @Override
    public void getCancelSubmitSuccess(GoodOrderCancelBean goodOrderCancelBean) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.toolbar_left_menu, R.id.toolbar_right_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                break;
            case R.id.toolbar_right_menu:
                readyGo(SearchOrderActivity.class);
                break;
            default:
                break;
        }
    }
}
