/*
 * Searches recovery orders by the phone number or name typed into the search box and shows the
 * results as a paged list. A tap on the search field, or a pull-to-refresh, resets paging to page
 * 1 and sets mIsRefreshing. Pulling up for more advances pageIndex instead. Each path calls
 * loadData, which builds the request URL from the saved login token and the search text and hands
 * it to GoodListPresenter. The presenter's result comes back through getOrderListSuccess, which
 * replaces or appends to the list shared with the adapter. A row's child buttons open either the
 * cancel screen or the detail screen.
 */
package com.dallazo.recyclestore.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity<GoodListView, GoodListPresenter> implements GoodListView {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * orderListBeanList is the same list object given to the adapter. The callbacks change it and
     * then call notifyDataSetChanged instead of replacing the adapter's data.
     */
    private LinearLayoutManager layoutManager;
    private GoodOrderSearchListAdapter mAdapter;
    private List<GoodOrderListBean.PageBean.ListBean> orderListBeanList = new ArrayList<>();//列表集合
    /**
     * Pages are 1-based. A refresh or a new search resets this to 1, and load-more adds
     * Constant.PAGE_INDEX to it.
     */
    private int pageIndex = 1;//当前页 默认1
    /**
     * Set true before a first-page request so that getOrderListSuccess clears the old results
     * instead of appending to them, then sets it back to false.
     */
    private boolean mIsRefreshing = false;//下来刷新参数

    @Override
    protected GoodListPresenter createPresenter() {
        return new GoodListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_list;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("搜索列表");
        //下拉刷新
        mSmartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setPrimaryColorId(R.color.colorPrimary));
        //上拉加载
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GoodOrderSearchListAdapter(orderListBeanList);
        mRecyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is created, because initListener sets the item click listener on
        // mAdapter.
        initListener();
    }

    //初始化监听
    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flag and page are reset before the text is checked, so with an empty box the
                // flag stays set until the next successful response.
                mIsRefreshing = true;
                pageIndex = 1;
                if (!etSearch.getText().toString().isEmpty()) {
                    loadData(pageIndex, Constant.PAGE_SIZE);
                } else {
                    ToastUtil.showShort(mContext, "请输入手机号或姓名查询");
                }
                // The spinner is closed as soon as the request is issued, not when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the text check, so a load-more with an empty box still
                // moves pageIndex forward.
                pageIndex = pageIndex + Constant.PAGE_INDEX;
                if (!etSearch.getText().toString().isEmpty()) {
                    loadData(pageIndex, Constant.PAGE_SIZE);
                } else {
                    ToastUtil.showShort(mContext, "请输入手机号或姓名查询");
                }
                refreshlayout.finishLoadmore();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cancel passes only the order ID, converted to a String under "orderId".
                // View-details passes the whole row bean, serialized under "itemDetail".
                if (view.getId() == R.id.btn_order_cancel) {//取消订单
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);
                    int id = item.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", String.valueOf(id));
                    readyGo(GoodOrderCancelActivity.class, bundle);//跳转取消订单
                } else if (view.getId() == R.id.btn_look_detail) {//查看详情
                    GoodOrderListBean.PageBean.ListBean item = (GoodOrderListBean.PageBean.ListBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemDetail", item);
                    readyGo(GoodOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    //获取服务器数据
    private void loadData(int page, int rows) {
        //获取token
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        String authorization = loginBean.getToken();
        // The search text is URL-encoded as UTF-8, so a space becomes '+' and non-ASCII characters
        // become percent escapes. For example, "a b" is sent as "a+b".
        String url = new StringBuilder().append("https://recycle-service.example/app/recovery/order/list").append("?page=").append(page).append("&rows=").append(rows)
                .append("&condition[likeName]=").append(encodeQueryValue(etSearch.getText().toString())).toString();
        // URLEncoder has already escaped any brackets in the search text, so this replacement
        // changes only the parameter name. "condition[likeName]=" becomes
        // "condition%5BlikeName%5D=".
        if (url.contains("[") && url.contains("]")) {
            String requestUrl = url.replace("[", "%5B").replace("]", "%5D");
            getPresenter().getGoodOrderList(mContext, requestUrl, authorization);
        } else {
            getPresenter().getGoodOrderList(mContext, url, authorization);
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown as
     * an unchecked one instead of being handled.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getOrderListSuccess(GoodOrderListBean goodOrderListBean) {
        // Example: a search sets pageIndex to 1 and the flag to true. A response with 10 rows
        // clears the old rows, adds the 10 new ones, and refreshes the view.
        if (mIsRefreshing) {
            orderListBeanList.clear();
            mIsRefreshing = false;
        }
        // With a null body or an empty page, the adapter's empty view is shown. After a refresh
        // the list has already been cleared, so only that view appears.
        if (goodOrderListBean == null || goodOrderListBean.getPage().getList().size() == 0) {
            View view = getLayoutInflater().inflate(R.layout.view_empty, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(view);
        } else {
            // Example: load-more asks for page 3, and the server answers with a page number other
            // than 3 that is marked last. The rows are dropped, a "no more data" toast is shown,
            // and the method returns early without notifying the adapter.
            if (goodOrderListBean.getPage().getPageNum() != pageIndex && goodOrderListBean.getPage().isIsLastPage()) {
                ToastUtil.showShort(mContext, "没有更多数据了");
                return;
            }
            orderListBeanList.addAll(goodOrderListBean.getPage().getList());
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
     * The back menu closes the screen through AppActManager. A tap on the search field starts a
     * new first-page search, but only when the text is not empty.
     */
    @OnClick({R.id.toolbar_left_menu, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();//返回上一页
                break;
            case R.id.et_search:
                if (etSearch.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入手机号或姓名查询");
                    return;
                }
                mIsRefreshing = true;
                pageIndex = 1;
                loadData(pageIndex, Constant.PAGE_SIZE);
                break;
        }
    }
}
