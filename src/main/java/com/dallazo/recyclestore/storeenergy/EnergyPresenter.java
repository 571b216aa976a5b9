/*
 * Fetches the order for a scanned code through MainModel and reports the outcome to the attached
 * EnergyView. A parsed reply with status 200 goes to getGoodCodeDataSuccess. Any other status, or
 * a transport error, becomes a short toast, which is the only use of the passed context.
 */
package com.dallazo.recyclestore.storeenergy;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.main.MainModel;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;

public class EnergyPresenter extends BasePresenter<EnergyView> {

    private final MainModel mMainModel;

    public EnergyPresenter() {
        mMainModel = new MainModel();
    }

    public void getGoodCodeData(final Context mContext, String token, String goodCodeDataUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.GoodCodeData(token, goodCodeDataUrl, new ICallBack() {

            @Override
            public void onSuccess(String result) {
                LogUtil.d("------码值获取数据返回数据-------" + result);
                // Loading is stopped first on both the success and the error path, so the view
                // does not stay in its loading state after a reply.
                getMvpView().stopLoading();
                GoodOrderDetailBean baseResponse = JsonUtil.deserialize(result, GoodOrderDetailBean.class);
                // Only code 200 counts as success. For any other code, the server's msg text is
                // logged with the code and shown as the toast.
                if (baseResponse.getCode() == 200) {
                    getMvpView().getGoodCodeDataSuccess(baseResponse);
                } else {
                    LogUtil.d("------码值获取数据错误信息-------" + baseResponse.getCode() + baseResponse.getMsg());
                    ToastUtil.showShort(mContext, baseResponse.getMsg());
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
