/*
 * Lists the user's ID cards in one of two roles, chosen by the info extra. With "getInfoData", a
 * tapped card returns its name and number to the caller as the result; otherwise a tapped card
 * opens a delete confirmation. initView sets up the refresh layout and RecyclerView, then initData
 * asks CenterPresenter for the list using the stored token, and getCardListSuccess appends the
 * returned rows to cardBeanList, which backs the adapter. The add button starts CardNewActivity
 * with request code 10, and a successful return clears the list and reloads it. A confirmed delete
 * goes to the presenter, and getAddressDelSuccess drops the row.
 */
package com.dallazo.recyclestore.center;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.bean.AddressBean;
import com.dallazo.recyclestore.center.bean.CardBean;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardListActivity extends BaseActivity<CenterView, CenterPresenter> implements CenterView {


    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    private LinearLayoutManager layoutManager;
    private CardListAdapter mAdapter;

    /**
     * Backing list handed to the adapter in initView; rows appended or cleared here become visible
     * after notifyDataSetChanged, and the delete dialog looks up card ids in it by adapter
     * position.
     */
    private List<CardBean.ListBean> cardBeanList = new ArrayList<>();


    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.center_activity_card;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("身份证管理");

        //刷新列表
        mSmartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setPrimaryColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);
        //List
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CardListAdapter(cardBeanList);
        mRecyclerView.setAdapter(mAdapter);


        //刷新数据
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the pull gesture without requesting data again, so pulling down does not
                // reload the list.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        //加载数据
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more likewise just ends the footer animation; no further page is requested.
                mSmartRefreshLayout.finishLoadmore();
            }
        });

        //初始化数据
        initData();

        //初始化监听
        initListener();
    }

    private void initListener() {
        String info = getIntent().getExtras().getString("info");
        // info must be present in the extras; only the exact value getInfoData selects pick mode,
        // and every other value gives delete mode.
        if (info.equals("getInfoData")) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // The adapter returns the row at the tapped position, and that row's holder
                    // name and ID number go back as infoName and infoCard.
                    CardBean.ListBean item = (CardBean.ListBean) adapter.getItem(position);
                    intent.putExtra("infoName", item.getName());
                    intent.putExtra("infoCard", item.getIdcard());
                    setResult(RESULT_OK, intent);
                    AppActManager.instance.finishActivity();
                }
            });
        } else {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.i("tag", "点击了第" + position + "删除");
                    // Passes the tapped position on so the confirm action can find the card id in
                    // cardBeanList.
                    showMessageDialog(mContext, "是否确定删除该地址？", position);
                }
            });
        }

    }

    private void initData() {
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        String url = "https://shop.example/app/user/idcard/list";
        String token = loginBean.getToken();
        getPresenter().getCardList(mContext, token, url);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getAddressListSuccess(AddressBean addressBean) {

    }

    @Override
    public void getAddressAddSuccess(AddressBean addressBean) {

    }

    @Override
    public void getAddressDelSuccess(AddressBean addressBean, int position) {
        // Removes the row at the position captured when the delete dialog opened; the adapter was
        // built on cardBeanList, so the entry leaves that list as well.
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void getCardListSuccess(CardBean cardBean) {
        // A null bean or an empty list installs the empty-state view sized to fill the list area;
        // rows already in the list are left untouched.
        if (cardBean == null || cardBean.getList().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        } else {
            // Appends rather than replaces, so a reload must clear cardBeanList first, as
            // onActivityResult does; otherwise rows would repeat.
            cardBeanList.addAll(cardBean.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCardAddSuccess(CardBean cardBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one used when starting CardNewActivity, so only a successful
        // return from that screen triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 10) {
            cardBeanList.clear();
            initData();
        }
    }

    @OnClick({R.id.toolbar_left_menu, R.id.card_new_btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.card_new_btn_quit:
                readyGoForResult(CardNewActivity.class, 10);
                break;
        }
    }

    public void showMessageDialog(final Context mContext, String message, final int position) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("温馨提示：")
                .setMessage(message)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //发送请求
                        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                        Map<String, String> param = new HashMap<>();
                        // The card id is converted to text because the request parameters are a
                        // String map, and the position is passed along to getCardDel.
                        param.put("id", String.valueOf(cardBeanList.get(position).getId()));
                        param.put("Authorization", loginBean.getToken());
                        getPresenter().getCardDel(mContext, param, position);
                    }
                }).show();
    }
}
