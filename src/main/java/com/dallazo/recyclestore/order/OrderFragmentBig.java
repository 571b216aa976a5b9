/*
 * Shows a paged, pull-to-refresh list of recycle orders filtered by the int type from its
 * arguments, and every request carries oldGoodsMold=1. A refresh or load-more gesture calls
 * loadData, which builds the query with getUrl and passes it to the presenter. Results come back
 * through getOrderListSuccess, which clears or extends orderListBeanList and then redraws the
 * adapter. pageIndex and mIsRefreshing carry state from the gesture to that callback. Listeners
 * are attached only once the page is first visible, and a sticky EventBus event with one specific
 * code forces a refresh.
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
 * 大件商品订单列表页面
 */

public class OrderFragmentBig extends BaseFragment<GoodListView, GoodListPresenter> implements GoodListView {

    /**
     * Rows shown by the adapter; emptied when a refresh result arrives and appended to for each
     * accepted page.
     */
    private List<GoodOrderListBean.PageBean.ListBean> orderListBeanList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    /**
     * 这里设置为int类型
     */
    private int type;
    /**
     * Page last requested, starting at 1; reset to 1 on refresh and advanced by
     * Constant.PAGE_INDEX on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh and cleared in getOrderListSuccess, so only the first response after a
     * refresh replaces the list instead of appending to it.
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
    public static OrderFragmentBig newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragmentBig orderFragment = new OrderFragmentBig();
        // The type travels in the arguments bundle so initViewsAndEvents can read it back under
        // the same key.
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

        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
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
        // The adapter is given orderListBeanList, the list getOrderListSuccess changes before
        // calling notifyDataSetChanged.
        mAdapter = createAdapter(type, orderListBeanList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 列表行的适配器；回收人员的任务列表换成各自的行样式
     */
    protected BaseQuickAdapter createAdapter(int type, List<GoodOrderListBean.PageBean.ListBean> list) {
        // Protected so a subclass can supply a different row adapter; it gets the type and the
        // shared row list.
        return new GoodOrderListAdapterBig(type, list);
    }

    /**
     * Unregisters the subscription made in initViewsAndEvents, so events stop reaching this
     * fragment once it is destroyed.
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
        // Refresh, load-more and row-button listeners are set only here, not in
        // initViewsAndEvents, so none of them exist before the page is first shown.
        initListener();
    }

    //设置监听
    private void initListener() {
        //设置下拉刷新监听器
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsRefreshing = true;
                // A refresh always restarts from page 1.
                pageIndex = 1;
                loadData(pageIndex, Constant.PAGE_SIZE);
                // finishRefresh runs as soon as the request is issued, not when
                // getOrderListSuccess arrives.
                refreshlayout.finishRefresh();
            }
        });
        //设置上拉加载监听器
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // mIsRefreshing stays false on this path, so the response is appended rather than
                // replacing the list.
                pageIndex += Constant.PAGE_INDEX;
                loadData(pageIndex, Constant.PAGE_SIZE);
                refreshlayout.finishLoadmore();
            }
        });

        //添加子view监听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel and detail buttons are handled; taps on other child views do
                // nothing.
                if (view.getId() == R.id.btn_order_cancel) {
                    adapterPosition = position;
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);
                    int orderId = item.getId();//订单id
                    Bundle bundle = new Bundle();
                    // The cancel screen receives only the order id, as a String.
                    bundle.putString("orderId", String.valueOf(orderId));
                    readyGo(GoodOrderCancelActivity.class, bundle);

                } else if (view.getId() == R.id.btn_look_detail) {
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);

                    Bundle bundle = new Bundle();
                    // The detail screen receives the whole row object; putSerializable requires
                    // ListBean to be Serializable.
                    bundle.putSerializable("itemDetail", item);
                    readyGo(GoodOrderDetailActivity.class, bundle);
                }
            }
        });
    }


    private void loadData(int pageIndex, int rows) {
        // Requires a LoginBean saved under the key "token"; its token is sent as the user key with
        // the request.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        String userKey = loginBean.getToken();
        String userName = String.valueOf(loginBean.getUser().getUsername());

        String url = getUrl(type, pageIndex, rows);
        // Only status-filtered URLs (types 1 to 3) contain brackets, and they are percent-encoded
        // first, e.g. condition[status]=4,5 becomes condition%5Bstatus%5D=4,5.
        if (url.contains("[") && url.contains("]")) {
            getPresenter().getGoodOrderList(mActivity, url.replace("[", "%5B").replace("]", "%5D"), userKey);
        } else {
            getPresenter().getGoodOrderList(mActivity, url, userKey);
        }
    }

    /**
     * Type 0 and any unknown type send no status filter; type 1 sends 1, type 2 sends 2, type 3
     * sends 4,5. Example: type 3, page 2, rows 20 gives
     * ...list?page=2&rows=20&condition[status]=4,5&oldGoodsMold=1.
     */
    protected String getUrl(int type, int pageIndex, int rows) {
        StringBuilder stringBuilder = new StringBuilder();
        String url;
        switch (type) {
            case 0:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&oldGoodsMold=").append("1").toString();
                break;
            case 1:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("1").append("&oldGoodsMold=").append("1").toString();
                break;
            case 2:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("2").append("&oldGoodsMold=").append("1").toString();
                break;
            case 3:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&condition[status]=").append("4,5").append("&oldGoodsMold=").append("1").toString();
                break;
            default:
                url = stringBuilder.append("https://www.recycle-orders.example/app/recovery/order/list").append("?page=").append(pageIndex).append("&rows=").append(rows).append("&oldGoodsMold=").append("1").toString();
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
        // The list is cleared before the emptiness check, so a refresh that returns no rows leaves
        // it empty behind the empty view.
        if (mIsRefreshing) {
            orderListBeanList.clear();
            mIsRefreshing = false;
        }
        // A null result or an empty page installs the empty view; notifyDataSetChanged still runs
        // below.
        if (goodOrderListBean == null || goodOrderListBean.getPage().getList().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else if (goodOrderListBean.getPage().getPageNum() == pageIndex || !goodOrderListBean.getPage().isIsLastPage()) {
            orderListBeanList.addAll(goodOrderListBean.getPage().getList());
        } else {
            // Past the end nothing is appended and the early return skips notifyDataSetChanged,
            // leaving the shown rows as they are.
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
        // Being sticky, an event posted before registration is still delivered on register, and on
        // the main thread. Only this code is acted on; autoRefresh goes through the refresh
        // listener and reloads page 1.
        if (event != null && event.getCode() == 1118481) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
