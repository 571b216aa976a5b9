/*
 * Presents order-list screens: it fetches the order list, fetches cancellation reasons and submits
 * a cancellation, all through one MainModel. Every call shows loading on the bound GoodListView,
 * waits for the model's ICallBack, stops loading, and parses the body into a bean. A code field of
 * 200 goes to the matching view callback; any other code shows the server's msg as a toast. A
 * network error only stops loading and toasts the error text. Cancellation reasons and cancel
 * submission both parse into GoodOrderCancelBean.
 */
package com.dallazo.recyclestore.main;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.order.GoodOrderCancelBean;

import java.util.Map;

public class GoodListPresenter extends BasePresenter<GoodListView> {

    /**
     * One model instance serves all three requests, and the presenter keeps no other state between
     * calls.
     */
    private final MainModel mMainModel = new MainModel();

    public void getGoodOrderList(final Context mActivity, String orderListUrl, String authorization) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The list URL and authorization value are passed on unchanged; building the query and
        // auth header is left to the caller and MainModel.
        mMainModel.goodOrderListData(orderListUrl, authorization, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------订单列表返回数据-------" + data);
                getMvpView().stopLoading();
                GoodOrderListBean goodOrderListBean = JsonUtil.deserialize(data, GoodOrderListBean.class);
                // The view is called only on code 200; on any other code it gets no callback, just
                // the toast, after loading has been stopped.
                if (goodOrderListBean.getCode() == 200) {
                    getMvpView().getOrderListSuccess(goodOrderListBean);
                } else {
                    LogUtil.d("------订单列表返回错误信息-------" + goodOrderListBean.getCode() + goodOrderListBean.getMsg());
                    ToastUtil.showShort(mActivity, goodOrderListBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mActivity, error);
            }
        });
    }

    public void getCancelData(final Context mContext, String authorization, String cancelUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The model takes the URL first and authorization second, the reverse of this method's own
        // parameter order, so the arguments are swapped here on purpose.
        mMainModel.getCancelListData(cancelUrl,authorization,new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------取消原因返回数据-------" + data);
                getMvpView().stopLoading();
                GoodOrderCancelBean goodOrderCancelBean = JsonUtil.deserialize(data, GoodOrderCancelBean.class);
                if (goodOrderCancelBean.getCode() == 200) {
                    getMvpView().getCancelReasonSuccess(goodOrderCancelBean);
                } else {
                    LogUtil.d("------取消原因返回错误信息-------" + goodOrderCancelBean.getCode() + goodOrderCancelBean.getMsg());
                    ToastUtil.showShort(mContext, goodOrderCancelBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    /**
     * Submits the cancellation as a form map; any authorization value must already be inside the
     * map, as no separate argument is passed.
     */
    public void getOrderCancelSubmit(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.getOrderCancelSubmitData(map,new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------取消原因返回数据-------" + data);
                getMvpView().stopLoading();
                // The submit response is parsed with the same bean type as the reasons list, so
                // only its code and msg need to match that shape.
                GoodOrderCancelBean goodOrderCancelBean = JsonUtil.deserialize(data, GoodOrderCancelBean.class);
                if (goodOrderCancelBean.getCode() == 200) {
                    getMvpView().getCancelSubmitSuccess(goodOrderCancelBean);
                } else {
                    LogUtil.d("------取消原因返回错误信息-------" + goodOrderCancelBean.getCode() + goodOrderCancelBean.getMsg());
                    ToastUtil.showShort(mContext, goodOrderCancelBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }
}
