/*
 * Shows a goods screen: a title bar, a two-image banner, and a two-column grid of goods inside a
 * pull-to-refresh layout. initViewsAndEvents builds all of this and wires the clicks. Data is only
 * requested in onFirstUserVisible, using the token stored at login. It arrives in
 * getMainListSuccess, which appends items to the list the adapter draws from or shows an empty
 * view. Tapping an item opens one of two screens and passes the chosen item along.
 */
package com.dallazo.recyclestore.store;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.GlideImageLoader;
import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.GoodOrderActivity;
import com.dallazo.recyclestore.main.GoodOtherActivity;
import com.dallazo.recyclestore.main.MainGoodBean;
import com.dallazo.recyclestore.main.MainGoodListAdapter;
import com.dallazo.recyclestore.main.MainPresenter;
import com.dallazo.recyclestore.main.MainView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class MyFragment1 extends BaseFragment<MainView, MainPresenter> implements MainView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;

    private GridLayoutManager layoutManager;
    /**
     * Backs the grid adapter and is read by position in the click handler. It must be filled in
     * place and keep the same order as shown on screen.
     */
    private List<MainGoodBean.ListBean> mainGoodBeanList = new ArrayList<>();
    private MainGoodListAdapter mAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_one;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        LogUtil.d("Fragment1》》》》》》在这里初始化控件");
        mToolbarTitle.setText("小绿回收");

        toolbarLeftMenu.setVisibility(View.INVISIBLE);

        List<Object> bannerImages = new ArrayList<>();

        bannerImages.add(R.drawable.banner1);
        bannerImages.add(R.drawable.banner2);

        // Two style calls run before start(). The circle-indicator call comes later, so that style
        // is the one set when the banner starts.
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置是否允许自动轮播
        mBanner.isAutoPlay(true);

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(bannerImages);
        mBanner.start();

        /**
         * 上拉刷新的控件实例管理
         */

        mSmartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setPrimaryColorId(R.color.colorPrimary));

        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale).
                setAnimatingColor(getResources().getColor(R.color.colorPrimary)));

        /**
         * 上拉刷新自动刷新数据
         */
        mSmartRefreshLayout.autoRefresh();

        /**
         * 上拉刷新状态操作
         */
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);


        // Two items per row.
        layoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MainGoodListAdapter(mainGoodBeanList);
        mRecyclerView.setAdapter(mAdapter);

        /**
         * 刷新状态监听
         */

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh callback only closes the refresh indicator, once right away and
                // again with a 2000 ms delay. It requests no new data, so the grid only changes
                // through getMainListSuccess.
                mSmartRefreshLayout.finishRefresh();
                refreshlayout.finishRefresh(2000);
            }
        });

        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position opens GoodOtherActivity and every other position opens
                // GoodOrderActivity. With 5 items, position 4 goes to the other screen and
                // positions 0 to 3 go to the order screen. Both receive the tapped item as a
                // Serializable under "oldGood".
                MainGoodBean.ListBean goodOne = mainGoodBeanList.get(position);
                if (mainGoodBeanList.size() - 1 == position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("oldGood", goodOne);
                    readyGo(GoodOtherActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("oldGood", goodOne);
                    readyGo(GoodOrderActivity.class, bundle);
                }
            }
        });
    }


    @Override
    protected void onFirstUserVisible() {
        LogUtil.d("Fragment1》》》》》》第一次加载数据");
        // The LoginBean saved under the "token" key supplies the request token. The list request
        // is made in this first-visible callback, not during view setup.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");

        String url = "https://www.recyclestore.example/app/oldgoods/list?mold=1";
        String token = loginBean.getToken();
        getPresenter().getMainList(mActivity, token, url);
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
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

    }


    @Override
    public void getMainListSuccess(MainGoodBean mainGoodBean) {
        // A null bean or an empty list installs the empty-state view. Otherwise the new items are
        // appended after any already held, without clearing. Either way, notifyDataSetChanged
        // redraws the grid.
        if (mainGoodBean != null && mainGoodBean.getList().size() != 0) {
            mainGoodBeanList.addAll(mainGoodBean.getList());
        } else {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            // Inflating with a null parent leaves the empty view without layout params, so
            // match-parent params are set here to make it fill the list area.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }



}
