/*
 * Shows the recycle history screen: a toolbar with a search button over three tabs, 全部/已终止/已回收,
 * each backed by an OrderFragmentHistory page in a pager. initViewsAndEvents sets up the toolbar
 * once the views are bound. Pager and tabs are built in onFirstUserVisible, with initData before
 * initTabs so the pager already has its adapter when the tab segment attaches to it. Listeners
 * keep the selected tab and the pager page in step. The GoodListView callbacks do nothing here.
 */
package com.dallazo.recyclestore.storeman;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.dallazo.recyclestore.store.SearchOrderActivity;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;

/**
 * @Description 回收历史：全部/已终止/已回收
 */
public class FragmentHistory extends BaseFragment<GoodListView, GoodListPresenter> implements GoodListView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.tabs)
    QMUITabSegment mTabSegment;
    @Bind(R.id.pager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.toolbar_right_menu)
    RelativeLayout toolbarRightMenu;
    @Bind(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    /**
     * Page indices handed to newInstance; ONE, TWO and THREE match tab positions 0, 1 and 2.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    public static final int FOUR = 3;

    @Override
    protected int getContentViewLayoutID() {
        // The same layout is used by FragmentNewAssign, so both screens share these view ids.
        return R.layout.fragment_main_two;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        LogUtil.d("Fragment2》》》》》》在这里初始化控件");
        mToolbarTitle.setText("回收历史");
        // INVISIBLE rather than GONE keeps the left menu's space in the toolbar layout.
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        toolbarRightMenu.setVisibility(View.VISIBLE);
        toolbarIvRight.setImageResource(R.drawable.search);
    }

    @Override
    protected GoodListPresenter createPresenter() {
        return new GoodListPresenter();
    }

    /**
     * The list order fixes the pager positions, and it must match the tab order in initTabs:
     * position 0 is ONE (全部), 1 is TWO, 2 is THREE.
     */
    private void initData() {
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(OrderFragmentHistory.newInstance(ONE));
        mFragments.add(OrderFragmentHistory.newInstance(TWO));
        mFragments.add(OrderFragmentHistory.newInstance(THREE));
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(baseFragmentAdapter);
        // Starts on the first page, matching selectTab(0) in initTabs.
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);
    }

    private void initTabs() {
        // The colours are read from theme attributes through mActivity, so the fragment must
        // already be attached.
        int normalColor = QMUIResHelper.getAttrColor(mActivity, R.attr.qmui_config_color_gray_6);
        int selectColor = QMUIResHelper.getAttrColor(mActivity, R.attr.qmui_config_color_blue);
        mTabSegment.setDefaultNormalColor(normalColor);
        mTabSegment.setDefaultSelectedColor(selectColor);
        mTabSegment.setDefaultTabIconPosition(QMUITabSegment.ICON_POSITION_TOP);

        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab("全部");
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab("已终止");
        QMUITabSegment.Tab tab3 = new QMUITabSegment.Tab("已回收");

        // Tabs are added in page order, so tab index i drives pager page i.
        mTabSegment.addTab(tab1)
                .addTab(tab2)
                .addTab(tab3);

        mTabSegment.selectTab(0);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);

        // Passing false keeps the tabs added above instead of taking titles from the adapter.
        mTabSegment.setupWithViewPager(mViewPager, false);
        // Selecting or reselecting a tab hides the sign count shown on that tab.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // 这里的index是tab的索引
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // Swiping the pager selects the tab at the same index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 这里的position表示的是ViewPager的索引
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
        // initData has to come first so the pager has pages before initTabs links the tabs to it.
        initData();
        initTabs();
    }

    /**
     * Present only to satisfy GoodListView; this screen shows no loading state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.toolbar_left_menu, R.id.toolbar_right_menu})
    public void onClick(View view) {
        // Only the right menu acts; a left menu click falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_right_menu:
                readyGo(SearchOrderActivity.class);
                break;
            default:
        }
    }

    /**
     * Order list results are not used by this screen; the pages handle their own data.
     */
    @Override
    public void getOrderListSuccess(GoodOrderListBean bean) {

    }

    @Override
    public void getCancelReasonSuccess(GoodOrderCancelBean bean) {

    }

    @Override
    public void getCancelSubmitSuccess(GoodOrderCancelBean bean) {

    }
}
