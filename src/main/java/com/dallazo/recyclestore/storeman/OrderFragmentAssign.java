package com.dallazo.recyclestore.storeman;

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
import com.dallazo.recyclestore.order.GoodOrderCancelActivity;
import com.dallazo.recyclestore.order.GoodOrderCancelBean;
import com.dallazo.recyclestore.order.GoodOrderDetailActivity;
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
 * 回收人员 新任务列表页面
 * type：0 全部 1 今日任务 2 明日任务 3 未来三天
 */

public class OrderFragmentAssign extends BaseFragment<GoodListView, GoodListPresenter> implements GoodListView {

    private List<GoodOrderListBean.PageBean.ListBean> orderListBeanList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    private int type;
    private int pageIndex = 1;
    private boolean mIsRefreshing = false;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private LinearLayoutManager layoutManager;

    /**
     * 工厂方法，用于生成该Fragment的实例对象
     */
    public static OrderFragmentAssign newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragmentAssign orderFragment = new OrderFragmentAssign();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_one;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        type = getArguments().getInt("type");
        LogUtil.d(getClass().getSimpleName() + "我的type》》》》》》" + type);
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
        mAdapter = createAdapter(type, orderListBeanList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onFirstUserVisible() {
        //进入该页面首次自动刷新
        mSmartRefreshLayout.autoRefresh();
        initListener();
    }

    //设置监听
    private void initListener() {
        //设置下拉刷新监听器
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mIsRefreshing = true;
                pageIndex = 1;
                intData(pageIndex, Constant.PAGE_SIZE);
                refreshlayout.finishRefresh();
            }
        });
        //设置上拉加载监听器
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex += Constant.PAGE_INDEX;
                intData(pageIndex, Constant.PAGE_SIZE);
                refreshlayout.finishLoadmore();
            }
        });

        //添加子view监听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.btn_order_cancel) {
                    bundle.putString("orderId", String.valueOf(item.getId()));
                    readyGo(GoodOrderCancelActivity.class, bundle);
                } else if (view.getId() == R.id.btn_look_detail) {
                    bundle.putSerializable("itemDetail", item);
                    readyGo(GoodOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    protected BaseQuickAdapter createAdapter(int type, List<GoodOrderListBean.PageBean.ListBean> list) {
        return new GoodOrderListAssignAdapter(type, list);
    }

    /**
     * 新任务为待回收（status=2）的订单，按预约日期筛选：condition[status]=2&condition[day]=type
     */
    protected String getCondition(int type) {
        return "&condition[status]=2&condition[day]=" + type;
    }

    /**
     * list?page=1&rows=3 加上各页的筛选条件，方括号转义为 %5B %5D
     */
    private void intData(int pageIndex, int rows) {
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        String userKey = loginBean.getToken();
        String url = new StringBuilder().append(Constant.MAIN_GOOD_ORDER_LIST).append("?page=").append(pageIndex).append("&rows=").append(rows)
                .append(getCondition(type)).toString();
        getPresenter().getGoodOrderList(mActivity, url.replace("[", "%5B").replace("]", "%5D"), userKey);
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
        if (mIsRefreshing) {
            orderListBeanList.clear();
            mIsRefreshing = false;
        }
        if (goodOrderListBean == null || goodOrderListBean.getPage().getList().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else if (goodOrderListBean.getPage().getPageNum() == pageIndex || !goodOrderListBean.getPage().isIsLastPage()) {
            orderListBeanList.addAll(goodOrderListBean.getPage().getList());
        } else {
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
     * EventBus通知刷新页面（终止回收后）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(EventBusEvent event) {
        if (event != null && event.getCode() == 1118481) {
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
