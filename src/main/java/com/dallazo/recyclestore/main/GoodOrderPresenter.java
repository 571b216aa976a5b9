/*
 * Presents the order-creation screen: it loads item attributes, loads store and city data, and
 * submits a new order with photos, all through one MainModel. Each call shows loading on the bound
 * GoodOrderView, stops loading when the callback returns and parses the body into a bean. A code
 * field of 200 is passed to the matching view method, and any other code toasts the server's msg.
 * A network error only stops loading and toasts the error text.
 */
package com.dallazo.recyclestore.main;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GoodOrderPresenter extends BasePresenter<GoodOrderView> {

    private final MainModel mMainModel = new MainModel();

    public void getAttributeList(final Context mContext,String authorization,String attributeUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // Unlike the list presenter, authorization is passed first and the URL second here,
        // matching this method's own parameter order.
        mMainModel.goodAttributeData(authorization, attributeUrl, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------家电属性列表返回数据-------" + data);
                getMvpView().stopLoading();
                AttributeBean attributeBean = JsonUtil.deserialize(data, AttributeBean.class);
                if (attributeBean.getCode() == 200) {
                    getMvpView().getAttributeDataSuccess(attributeBean);
                } else {
                    LogUtil.d("------家电属性列表返回错误信息-------" + attributeBean.getCode() + attributeBean.getMsg());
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

    public void getStoreCityList(final Context mContext, String authorization, String storeUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The store URL is used as given, so any city filter must already be part of it.
        mMainModel.storeListData(authorization, storeUrl, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------门店列表返回数据-------" + data);
                getMvpView().stopLoading();
                CityStoreBean cityStoreBean = JsonUtil.deserialize(data, CityStoreBean.class);
                if (cityStoreBean.getCode() == 200) {
                    getMvpView().getCityDataSuccess(cityStoreBean);
                } else {
                    LogUtil.d("------门店列表返回错误信息-------" + cityStoreBean.getCode() + cityStoreBean.getMsg());
                    ToastUtil.showShort(mContext, cityStoreBean.getMsg());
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
     * The form map and photo list go to the model together, so the order fields and images are
     * sent in one submission.
     */
    public void getOrderInfoAdd(final Context mContext, Map<String, String> map, List<File> photoFile) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.storeListSubmit(map,photoFile,new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------订单提交返回数据-------" + data);
                getMvpView().stopLoading();
                // The order-submit response is parsed as CityStoreBean, and the same type is
                // passed to getOrderSubmitSuccess, so only its code and msg matter here.
                CityStoreBean cityStoreBean = JsonUtil.deserialize(data, CityStoreBean.class);
                if (cityStoreBean.getCode() == 200) {
                    getMvpView().getOrderSubmitSuccess(cityStoreBean);
                } else {
                    LogUtil.d("------订单提交返回错误信息-------" + cityStoreBean.getCode() + cityStoreBean.getMsg());
                    ToastUtil.showShort(mContext, cityStoreBean.getMsg());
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
