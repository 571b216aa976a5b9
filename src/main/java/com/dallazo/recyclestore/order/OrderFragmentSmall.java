/*
 * Lists recycle orders page by page with oldGoodsMold=2 on every request, filtered by the int type
 * passed to newInstance. Pull-to-refresh and load-more both call loadData, which builds the query
 * in getUrl and hands it, with the saved login token, to the presenter. getOrderListSuccess
 * receives each page and either replaces or extends orderListBeanList, with pageIndex and
 * mIsRefreshing linking the request to its response. Gesture and button listeners exist only after
 * the first time the page is visible, and a sticky EventBus event with one specific code triggers
 * a refresh.
 */
package com.dallazo.recyclestore.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.utils.EventBusEvent;
import com.dallazo.basemodel.utils.EventBusUtils;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.Constant;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.GoodListPresenter;
import com.dallazo.recyclestore.main.GoodListView;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小件商品订单列表页面
 */

public class OrderFragmentSmall extends BaseFragment<GoodListView, GoodListPresenter> implements GoodListView {

    /**
     * Rows the adapter displays; cleared on a refresh result and extended by each accepted page.
     */
    private List<GoodOrderListBean.PageBean.ListBean> orderListBeanList = new ArrayList<>();
    private GoodOrderListAdapterSmall mAdapter;

    /**
     * 这里设置为int类型
     */
    private int type;
    /**
     * Page last requested, starting at 1; a refresh resets it to 1 and load-more adds
     * Constant.PAGE_INDEX.
     */
    private int pageIndex = 1;
    /**
     * True only between a refresh gesture and the next getOrderListSuccess, which then replaces
     * the list instead of appending.
     */
    private boolean mIsRefreshing = false;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Position of the row whose cancel button was tapped last.
     */
    private int adapterPosition;

    /**
     * 工厂方法，用于生成该Fragment的实例对象
     */
    public static OrderFragmentSmall newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragmentSmall orderFragment = new OrderFragmentSmall();
        // initViewsAndEvents reads this value back under the same key.
        bundle.putInt("type", type);
        LogUtil.d("OrderFragmentBig我的type》》》》》》" + type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_one;
    }

    @Override
    protected void initViewsAndEvents(View view) {

        LogUtil.d("Fragment2》》》》》》在这里初始化控件");

        // Needs non-null arguments, so the fragment must be built with newInstance.
        type = getArguments().getInt("type");
        LogUtil.d("OrderFragmentBig我的type》》》》》》" + type);

        //注册EventBus
        EventBusUtils.register(this);
        //设置上拉加载和下拉刷新的属性
        mSmartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setPrimaryColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);

        //RecycleView初始化
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives orderListBeanList, which getOrderListSuccess changes before calling
        // notifyDataSetChanged.
        mAdapter = new GoodOrderListAdapterSmall(type, orderListBeanList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Balances the register call in initViewsAndEvents so a destroyed fragment receives no more
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onFirstUserVisible() {
        LogUtil.d("Fragment2》》》》》》第一次加载数据");
        //进入该页面首次自动刷新
        mSmartRefreshLayout.autoRefresh();
        // Listeners are attached only on first visibility, so gestures and row buttons have no
        // handlers before that.
        initListener();
    }

    //设置监听
    private void initListener() {
        //设置下拉刷新监听器
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsRefreshing = true;
                // Every refresh restarts at page 1.
                pageIndex = 1;
                loadData(pageIndex, Constant.PAGE_SIZE);
                // The refresh spinner is closed right after the request is issued, not when the
                // response is handled.
                refreshlayout.finishRefresh();
            }
        });
        //设置上拉加载监听器
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mIsRefreshing is not set here, so the next response is appended to the current
                // rows.
                pageIndex += Constant.PAGE_INDEX;
                loadData(pageIndex, Constant.PAGE_SIZE);
                refreshlayout.finishLoadmore();
            }
        });

        //添加子view监听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel and detail buttons react; other child views are ignored.
                if (view.getId() == R.id.btn_order_cancel) {
                    adapterPosition = position;
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);
                    int orderId = item.getId();//订单id
                    Bundle bundle = new Bundle();
                    // The cancel screen gets just the order id, converted to a String.
                    bundle.putString("orderId", String.valueOf(orderId));
                    readyGo(GoodOrderCancelActivity.class, bundle);

                } else if (view.getId() == R.id.btn_look_detail) {
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);

                    Bundle bundle = new Bundle();
                    // The detail screen gets the full row; putSerializable needs ListBean to be
                    // Serializable.
                    bundle.putSerializable("itemDetail", item);
                    readyGo(GoodOrderDetailActivity.class, bundle);
                }
            }
        });
    }


    private void loadData(int pageIndex, int rows) {
        // Expects a LoginBean stored under "token"; its token becomes the user key for the
        // request.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        String userKey = loginBean.getToken();
        String userName = String.valueOf(loginBean.getUser().getUsername());
        String url = getUrl(type, pageIndex, rows);
        // Only types 1 to 3 add condition[status], so only those URLs are rewritten, e.g.
        // condition[status]=0 becomes condition%5Bstatus%5D=0.
        if (url.contains("[") && url.contains("]")) {
            getPresenter().getGoodOrderList(mActivity, url.replace("[", "%5B").replace("]", "%5D"), userKey);
        } else {
            getPresenter().getGoodOrderList(mActivity, url, userKey);
        }
    }

    //根据不同的类型拼接请求地址
    private String getUrl(int type, int pageIndex, int rows) {
        StringBuilder stringBuilder = new StringBuilder();
        String url;
        switch (type) {
            case 0:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&oldGoodsMold=").append("2").toString();
                break;
            case 1:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("1").append("&oldGoodsMold=").append("2").toString();
                break;
            case 2:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("0").append("&oldGoodsMold=").append("2").toString();
                break;
            case 3:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("4,5").append("&oldGoodsMold=").append("2").toString();
                break;
            default:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&oldGoodsMold=").append("2").toString();
                break;
        }
        return url;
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
        // Clearing before the emptiness check means a refresh with no rows leaves an empty list
        // showing the empty view.
        if (mIsRefreshing) {
            orderListBeanList.clear();
            mIsRefreshing = false;
        }
        // A null result or a page with no rows installs the empty view, and the adapter is still
        // refreshed below.
        if (goodOrderListBean == null || goodOrderListBean.getPage().getList().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else if (goodOrderListBean.getPage().getPageNum() == pageIndex || !goodOrderListBean.getPage().isIsLastPage()) {
            orderListBeanList.addAll(goodOrderListBean.getPage().getList());
        } else {
            // In that case nothing is added and the early return skips notifyDataSetChanged, so
            // the visible rows are unchanged.
            ToastUtil.showShort(mActivity, "没有更多数据了");
            return;
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getCancelReasonSuccess(GoodOrderCancelBean goodOrderCancelBean) {
    }

    @Override
    public void getCancelSubmitSuccess(GoodOrderCancelBean goodOrderCancelBean) {
    }


    /**
     * EventBus通知刷新页面
     *
     * @param event dataBean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventBusEvent event) {
        // As a sticky subscriber it also receives a matching event posted before registering, on
        // the main thread. Only this code starts autoRefresh, which runs the refresh listener and
        // reloads from page 1.
        if (event != null && event.getCode() == 1118481) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
