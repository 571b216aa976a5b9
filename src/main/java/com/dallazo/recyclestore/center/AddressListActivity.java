/*
 * Shows the signed-in user's addresses in a pull-to-refresh list, fetched by CenterPresenter with
 * the stored token and handled through the CenterView callbacks getAddressListSuccess and
 * getAddressDelSuccess. Each row offers edit, which opens AddressNewActivity with request code 2,
 * delete after a confirm dialog, and a checkbox that keeps at most one address marked. When the
 * screen is started with the extra "address" set to "getAddressData", tapping a row returns that
 * address to the caller. A successful return from the new or edit screen clears the list and
 * fetches it again.
 */
package com.dallazo.recyclestore.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.Constant;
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

/**
 * content: 地址管理
 */
public class AddressListActivity extends BaseActivity<CenterView, CenterPresenter> implements CenterView {

    /**
     * AddressListActivity$$ViewBinder assigns these four fields directly, so they must stay
     * non-private.
     */
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    // 列表布局
    private LinearLayoutManager layoutManager;
    // 数据源
    private List<AddressBean.UserAddressListBean> addressBeanList = new ArrayList<>();
    // 适配器
    private AddressListAdapter mAdapter;
    // 用户信息
    private LoginBean loginBean;

    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.center_activity_address;
    }

    /**
     * The adapter is built before initData and initListener because initListener registers on
     * mAdapter and the list callback notifies it. The stored LoginBean is also kept in a field so
     * that the delete dialog can send its token.
     */
    @Override
    protected void initView() {
        // 设置标题
        mToolbarTitle.setText("地址管理");

        // token
        loginBean = (LoginBean) SpUtil.getBean(mContext, Constant.TOKEN_VALUE);

        // 下拉刷新，上拉加载
        mSmartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setPrimaryColorId(R.color.colorPrimary));
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // The refresh and load-more listeners set below only end their animations; the rows come
        // from initData, not from these gestures.
        mSmartRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadmore(true);

        // 获取布局控件样式
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局样式
        mRecyclerView.setLayoutManager(layoutManager);

        // 把数据源传递给适配器
        mAdapter = new AddressListAdapter(addressBeanList);
        // 设置适配器
        mRecyclerView.setAdapter(mAdapter);

        // 刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishRefresh();
            }
        });
        // 加载
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishLoadmore();
            }
        });

        // 初始化数据
        initData();
        // 初始化监听事件
        initListener();
    }

    /**
     * 请求数据
     */
    private void initData() {
        // 获取数据
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, Constant.TOKEN_VALUE);
        // The stored LoginBean is read again on each call, so a reload after returning from
        // another screen uses whatever token is stored at that point; rows are added only in
        // getAddressListSuccess.
        String addressUrl = Constant.CENTER_ADDRESS_LIST;
        String authorization = loginBean.getToken();
        // 调用接口
        getPresenter().getAddressList(mContext, authorization, addressUrl);
    }

    /**
     * 点击事件
     */
    private void initListener() {
        // 跳转过来的意图
        String getTypeMessage = getIntent().getExtras().getString("address");
        // Only a caller that passes "getAddressData" gets row taps that return an address;
        // otherwise rows react only to their update, delete and checkbox controls.
        if (getTypeMessage.equals("getAddressData")) {
            // 地址列表点击事件
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 返回选中的地址
                    Intent intent = new Intent();
                    AddressBean.UserAddressListBean item = (AddressBean.UserAddressListBean) adapter.getItem(position);
                    // The returned string joins area info and street address with nothing between
                    // them, so "AreaX" and "No. 5" come back as "AreaXNo. 5".
                    intent.putExtra("selectAddress", item.getAreaInfo() + item.getAddress());
                    // The result is set before the screen finishes so that the caller receives
                    // RESULT_OK with the text.
                    setResult(RESULT_OK, intent);
                    // 结束界面
                    AppActManager.instance.finishActivity();
                }
            });
        }

        // 子控件点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // These ids are the ones AddressListAdapter.convert registers with
                // addOnClickListener; a child view not registered there never reaches this
                // listener.
                if (view.getId() == R.id.address_tv_update) {
                    // update
                    Log.i("tag", "点击了第" + position + "更新");

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "更新地址");
                    bundle.putString("address", addressBeanList.get(position).getAddress());
                    bundle.putString("areaInfo", addressBeanList.get(position).getAreaInfo());
                    // The id is passed as a string, and request code 2 matches the
                    // onActivityResult branch that reloads the list after an edit.
                    bundle.putString("addressId", String.valueOf(addressBeanList.get(position).getId()));
                    readyGoForResult(AddressNewActivity.class, 2, bundle);
                } else if (view.getId() == R.id.address_tv_del) {
                    // del
                    Log.i("tag", "点击了第" + position + "删除");

                    // The delete request is not sent here; it waits for the confirm button in
                    // showMessageDialog.
                    showMessageDialog(mContext, "是否确定删除该地址？", position);
                } else if (view.getId() == R.id.address_cb) {
                    // 点击事件
                    CheckBox checkBox = (CheckBox) view;
                    boolean isChecked = checkBox.isChecked();
                    // Checking one box first clears isSelected on every other row, so at most one
                    // row holds 1. For example, with row 0 selected, checking row 2 sets row 0 to
                    // 0 and row 2 to 1. The change stays in the local list, and no request is sent
                    // in this code. notifyDataSetChanged then reruns convert, which redraws every
                    // checkbox from isSelected.
                    if (isChecked) {
                        // 判断是否选择了 默认地址
                        for (int i = 0; i < addressBeanList.size(); i++) {
                            if (addressBeanList.get(i).getIsSelected() == 1) {
                                addressBeanList.get(i).setIsSelected(0);
                            }
                        }
                        // 选择当前地址
                        addressBeanList.get(position).setIsSelected(1);
                        // 更改状态
                        checkBox.setChecked(true);
                    } else {
                        // Unchecking only clears this row, which can leave no row selected.
                        addressBeanList.get(position).setIsSelected(0);
                        checkBox.setChecked(false);
                    }
                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 确定或者取消操作
     * 显示对话框
     *
     * @param mContext
     */
    public void showMessageDialog(final Context mContext, String message, final int position) {
        // Cancel only closes the dialog. Confirm closes it and asks the presenter to delete the
        // address at the captured position, sending its id and the stored token as Authorization.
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

                        // 发送请求删除地址
                        Map<String, String> map = new HashMap<String, String>();
                        // The id is read when confirm is pressed, using the position captured when
                        // the dialog opened.
                        map.put("id", String.valueOf(addressBeanList.get(position).getId()));
                        map.put("Authorization", loginBean.getToken());
                        // The position goes with the request; getAddressDelSuccess removes the row
                        // at the position it receives.
                        getPresenter().getAddressDel(mContext, map, position);
                    }
                })
                .show();
    }

    /**
     * The loading callbacks from the view interface are left empty, so no progress indicator is
     * shown.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void getAddressListSuccess(AddressBean addressBean) {
        // 当前获取数据不为空
        if (addressBean != null && addressBean.getUserAddressList().size() != 0) {
            // 把数据源传给数组集合
            addressBeanList.addAll(addressBean.getUserAddressList());
        } else {
            // 没有数据需要显示
            View view = getLayoutInflater().inflate(R.layout.view_empty, null);
            // 设置控件属性
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 空数据视图
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressAddSuccess(AddressBean addressBean) {

    }

    @Override
    public void getAddressDelSuccess(AddressBean addressBean, int position) {
        // remove drops the item from the adapter's data, which is addressBeanList itself, so later
        // positions shift down by one.
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCardListSuccess(CardBean cardBean) {

    }

    @Override
    public void getCardAddSuccess(CardBean cardBean) {

    }

    // 获取点击事件
    @OnClick({R.id.address_new_btn_quit, R.id.toolbar_left_menu})
    public void onClick(View view) {
        // Request code 1 opens a blank new-address form and code 2 is used for edits;
        // onActivityResult tells them apart by that code.
        switch (view.getId()) {
            case R.id.address_new_btn_quit:
                Bundle bundle = new Bundle();
                bundle.putString("type", "新建地址");
                readyGoForResult(AddressNewActivity.class, 1, bundle);
                break;
            case R.id.toolbar_left_menu:
                // 结束界面
                AppActManager.instance.finishActivity();
                break;
            default:
                break;
        }
    }

    // 返回数据处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both OK branches clear the list before calling initData because getAddressListSuccess
        // appends. Any other result, such as backing out, leaves the list as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // 新建地址返回
        if (resultCode == RESULT_OK && requestCode == 1) {
            // 清除列表
            addressBeanList.clear();
            // 再次请求数据
            initData();
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            // 更新地址返回
            // 清除列表
            addressBeanList.clear();
            // 再次请求数据
            initData();
        }
    }
}
