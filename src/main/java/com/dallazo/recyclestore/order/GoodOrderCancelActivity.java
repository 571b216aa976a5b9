/*
 * Lets the user stop collection of one order by picking a single cancel reason, adding a remark
 * and submitting. initView reads the order id, attaches an adapter over the shared reason list and
 * asks GoodListPresenter for reasons with the saved login token. The presenter's reply fills that
 * list and preselects the first reason. A tap moves the single selection and updates the reason
 * field. On submit the id, reason, remark and token go to the presenter. Success shows a tip
 * dialog, sends an event and closes the screen.
 */
package com.dallazo.recyclestore.order;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.EventBusEvent;
import com.dallazo.basemodel.utils.EventBusUtils;
import com.dallazo.basemodel.utils.QMUITipDialogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.GoodListPresenter;
import com.dallazo.recyclestore.main.GoodListView;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodOrderCancelActivity extends BaseActivity<GoodListView, GoodListPresenter> implements GoodListView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.good_order_cancel_et_mark)
    EditText goodOrderCancelEtMark;

    private LinearLayoutManager layoutManager;
    private GoodOrderCancelAdapter mAdapter;
    /**
     * This same list instance backs mAdapter, so rows update by changing it and calling
     * notifyDataSetChanged.
     */
    private ArrayList<GoodOrderCancelBean.ListBean> goodOrderCancelList = new ArrayList<>();
    private String orderId;
    /**
     * Reason text of the selected row, sent as cancelReason; it stays null until a non-empty
     * reason list arrives.
     */
    private String reason;

    @Override
    protected GoodListPresenter createPresenter() {
        return new GoodListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.good_order_activity_cancel;
    }

    @Override
    protected void initView() {
        //标题设置
        mToolbarTitle.setText("终止回收");
        // The starting intent must carry extras with an orderId; it is sent back as id on submit.
        orderId = getIntent().getExtras().getString("orderId");
        layoutManager = new LinearLayoutManager(mContext);
        //垂直
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new GoodOrderCancelAdapter(goodOrderCancelList);
        mRecyclerView.setAdapter(mAdapter);
        // Reasons are requested after the adapter is attached, so the reply can fill the shared
        // list directly.
        initData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /* 把所有原因设置成未选中*/
                for (int i = 0; i < goodOrderCancelList.size(); i++) {
                    goodOrderCancelList.get(i).setIsSelected(0);
                }
                /*获取当前点击状态，设置选中*/
                goodOrderCancelList.get(position).setIsSelected(1);
                reason=goodOrderCancelList.get(position).getReason();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // The login result is stored under the key token as a LoginBean, and its token string is
        // sent as the authorization value.
        LoginBean loginBean= (LoginBean) SpUtil.getBean(mContext,"token") ;
        String authorization=loginBean.getToken();
        String cancelUrl="https://recycle.example/app/reason/mold?mold=2";
        getPresenter().getCancelData(mContext,authorization,cancelUrl);
    }

    @Override
    public void showLoading() {
        QMUITipDialogUtil.showDialogLoading(mContext);
    }

    @Override
    public void stopLoading() {
        QMUITipDialogUtil.stopDialogLoading();
    }

    @Override
    public void getOrderListSuccess(GoodOrderListBean goodOrderListBean) {

    }

    @Override
    public void getCancelReasonSuccess(GoodOrderCancelBean goodOrderCancelBean) {
        // A non-empty reply preselects its first reason, so a submit without any tap still sends
        // one; three reasons end with flags 1, 0, 0.
        if (goodOrderCancelBean != null && goodOrderCancelBean.getList().size() != 0) {
            for (int i = 0; i < goodOrderCancelBean.getList().size(); i++) {
                if (i==0) {
                    goodOrderCancelBean.getList().get(i).setIsSelected(1);
                    reason=goodOrderCancelBean.getList().get(i).getReason();
                }else {
                    goodOrderCancelBean.getList().get(i).setIsSelected(0);
                }
            }
            // Appends to the shared list rather than replacing it.
            goodOrderCancelList.addAll(goodOrderCancelBean.getList());
        } else {
            // With no reasons, the adapter shows the empty view filling the whole list area.
            View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCancelSubmitSuccess(GoodOrderCancelBean goodOrderCancelBean) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("终止成功")
                .create();
        tipDialog.show();
        Handler handler = new Handler();
        // After 1500 ms the dialog closes and a sticky event with a fixed code is sent through
        // EventBusUtils. The activity is then finished through AppActManager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //关闭提示框
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    EventBusUtils.sendStickyEvent(new EventBusEvent<>(1118481));
                    AppActManager.instance.finishActivity();
                }
            }
        }, 1500);
    }

    @OnClick({R.id.toolbar_left_menu, R.id.good_order_btn_cancel})
    public void onClick(View view) {
        // The back menu closes the screen; the cancel button builds and submits the request.
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.good_order_btn_cancel:
                btnSubmit();
                break;
        }
    }

    private void btnSubmit() {
        LoginBean loginBean= (LoginBean) SpUtil.getBean(mContext,"token") ;
        // Keys are id, cancelReason, cancelRemark and Authorization; the remark is read at submit
        // time and may be empty.
        Map<String, String> map = new HashMap<>();
        map.put("id",orderId);
        map.put("cancelReason",reason);
        map.put("cancelRemark",goodOrderCancelEtMark.getText().toString());
        map.put("Authorization",loginBean.getToken());
        getPresenter().getOrderCancelSubmit(mContext,map);
    }
}
