/*
 * Fetches order data for the dismantling screens through MainModel and passes the parsed result to
 * the attached DismantleView. Each public method first shows the view's loading state and issues
 * one asynchronous request. In the callback it stops loading and deserializes the JSON into
 * GoodOrderDetailBean. It forwards the bean only when its code is 200; any other code, or a
 * transport error, becomes a short toast on the caller's Context. Both methods report success
 * through the same view method, so the view cannot tell from the callback which request finished.
 */
package com.dallazo.recyclestore.storediss;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.main.MainModel;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * @任务描述:拆解的请求数据
 */
public class DismantlePresenter extends BasePresenter<DismantleView> {
    /**
     * One model instance, created in the constructor, serves every request this presenter makes.
     */
    private final MainModel mMainModel;

    public DismantlePresenter() {
        mMainModel = new MainModel();
    }

    /**
     * Looks up an order by scanned code. The caller builds codeDetail as the complete request
     * address, and authorization is the login token sent with it.
     */
    public void getGoodCodeData(final Context mContext,String authorization, String codeDetail) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.GoodCodeData(authorization,codeDetail, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------码值获取数据返回数据-------"+result);
                getMvpView().stopLoading();
                GoodOrderDetailBean mGoodOrderDetailBean = JsonUtil.deserialize(result, GoodOrderDetailBean.class);
                // Only code 200 counts as success. For example, code 404 with msg "none" logs
                // "404none", since code and message are joined with no separator, and toasts
                // "none".
                if (mGoodOrderDetailBean.getCode()==200){
                    getMvpView().getGoodCodeDataSuccess(mGoodOrderDetailBean);
                }else {
                    LogUtil.d("------码值获取数据错误信息-------"+mGoodOrderDetailBean.getCode()+mGoodOrderDetailBean.getMsg());
                    ToastUtil.showShort(mContext, mGoodOrderDetailBean.getMsg());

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
     * Submits the finished dismantle: param carries the text fields and FileList the files
     * uploaded with them. The reply is parsed exactly like a code lookup.
     */
    public void getGoodDismantleFinish(final Context mContext, Map<String,String> param, List<File> FileList) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.goodDismantleFinish(param,FileList, new ICallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("------拆解完成获取数据请求返回数据-------"+result);
                getMvpView().stopLoading();
                GoodOrderDetailBean mGoodOrderDetailBean = JsonUtil.deserialize(result, GoodOrderDetailBean.class);
                if (mGoodOrderDetailBean.getCode()==200){
                    // Uses the same view callback as getGoodCodeData, so a finished dismantle
                    // reaches the view in the same way as freshly fetched order data.
                    getMvpView().getGoodCodeDataSuccess(mGoodOrderDetailBean);
                }else {
                    LogUtil.d("------拆解完成获取数据请求错误信息-------"+mGoodOrderDetailBean.getCode()+mGoodOrderDetailBean.getMsg());
                    ToastUtil.showShort(mContext, mGoodOrderDetailBean.getMsg());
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
