/*
 * Loads an order's detail and its review attributes, and submits the finished order with photos,
 * all through MainModel. Every method shows loading on the FinishView and hands the model a
 * callback. That callback stops loading as soon as a reply or error comes back. Replies are parsed
 * from JSON and forwarded to the matching view method only when their code is 200. Otherwise the
 * server message is logged and toasted, and error strings are toasted unchanged.
 */
package com.dallazo.recyclestore.order;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.main.AttributeBean;
import com.dallazo.recyclestore.main.MainModel;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Describe: 订单完成页面的Presenter
 */
public class FinishPresenter extends BasePresenter<FinishView> {
    /**
     * Separate from MainPresenter's instance; the order requests live on the same MainModel class.
     */
    private final MainModel mMainModel = new MainModel();

    /**
     * 获取商品详情请求
     */
    public void getGoodOrderDetail(final Context mContext,  String authorization,String orderDetailUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The model takes the URL before the authorization token, the reverse of this method's own
        // parameter order.
        mMainModel.getGoodOrderDetailData(orderDetailUrl,authorization, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------获取商品详情请求返回数据-------"+data);
                getMvpView().stopLoading();
                GoodOrderDetailBean goodOrderDetailBean= JsonUtil.deserialize(data, GoodOrderDetailBean.class);
                if (goodOrderDetailBean.getCode()==200) {
                    getMvpView().getGoodOrderDataSuccess(goodOrderDetailBean);
                }else {
                    LogUtil.d("------获取商品详情请求返回错误信息-------"+goodOrderDetailBean.getCode()+goodOrderDetailBean.getMsg());
                    ToastUtil.showShort(mContext, goodOrderDetailBean.getMsg());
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
     * 复核属性列表
     */
    public void getCheckAttribute(final Context mContext, String authorization,String attributeUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // Same URL-then-token argument order as the detail request.
        mMainModel.getCheckAttributeData(attributeUrl,authorization, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------复核属性返回数据-------"+data);
                getMvpView().stopLoading();
                // The attribute reply uses AttributeBean from the main package; a code other than
                // 200 only logs and toasts its message.
                AttributeBean attributeBean= JsonUtil.deserialize(data, AttributeBean.class);
                if (attributeBean.getCode()==200) {
                    getMvpView().getAttributeDataSuccess(attributeBean);
                }else {
                    LogUtil.d("------家电属性列表返回错误信息-------"+attributeBean.getCode()+attributeBean.getMsg());
                    ToastUtil.showShort(mContext, attributeBean.getMsg());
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
     * 订单完成提交
     */
    public void getGoodOrderFinish(final Context mContext, Map<String, String> map, List<File> photoFile) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // Form fields and photo files go to the model in one call; this method adds nothing to the
        // map.
        mMainModel.goodOrderFinishSubmit(map,photoFile, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------订单完成提交返回数据-------"+data);
                getMvpView().stopLoading();
                // The submit reply is also read as AttributeBean, so its code alone decides
                // whether the bean reaches getOrderFinishSuccess.
                AttributeBean attributeBean= JsonUtil.deserialize(data, AttributeBean.class);
                if (attributeBean.getCode()==200) {
                    getMvpView().getOrderFinishSuccess(attributeBean);
                }else {
                    LogUtil.d("------订单完成提交返回错误信息-------"+attributeBean.getCode()+attributeBean.getMsg());
                    ToastUtil.showShort(mContext, attributeBean.getMsg());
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
