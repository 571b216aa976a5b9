/*
 * Drives the main screen's loading indicator and requests through MainModel, turning JSON replies
 * into MainView callbacks or toasts. Each network method shows loading on the attached view and
 * passes an ICallBack to the model. When the reply or error arrives, that callback stops loading
 * first. A reply counts as success only when its code is 200. Other codes log the code and message
 * and toast the message, and error strings are toasted as they are. clickRequest makes no request
 * and just hands the city id back after a delay.
 */
package com.dallazo.recyclestore.main;

import android.content.Context;
import android.os.Handler;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.ToastUtil;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * One model instance serves both network requests of this presenter.
     */
    private final MainModel mMainModel = new MainModel();

    /**
     * 监听请求切换城市方法，延迟
     */
    public void clickRequest(final String cityId) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread; the runnable then fires there 6000 ms later and reports
        // the unchanged cityId.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpView().stopLoading();
                getMvpView().requestSuccess(cityId);
            }
        }, 6000);
    }

    /**
     * 获取主界面列表请求
     */
    public void getMainList(final Context mContext, String authorization,String mainListUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mMainModel.mainListData(authorization,mainListUrl, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------主界面列表返回数据-------"+data);
                getMvpView().stopLoading();
                // The whole reply is parsed into MainGoodBean; its code decides between
                // getMainListSuccess and the message toast.
                MainGoodBean mainGoodBean= JsonUtil.deserialize(data, MainGoodBean.class);
                if (mainGoodBean.getCode()==200) {
                    getMvpView().getMainListSuccess(mainGoodBean);
                }else {
                    LogUtil.d("------主界面列表返回错误信息-------"+mainGoodBean.getCode()+mainGoodBean.getMsg());
                    ToastUtil.showShort(mContext, mainGoodBean.getMsg());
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
     * 主界面退出
     */
    public void getAppExit(final Context mContext, String authorization,String exitUrl) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        // The exit reply is parsed as MainGoodBean only to read its code and message; on code 200
        // the user just sees a toast and the view receives no callback.
        mMainModel.appExitData(authorization,exitUrl, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------退出返回数据-------"+data);
                getMvpView().stopLoading();
                MainGoodBean mainGoodBean= JsonUtil.deserialize(data, MainGoodBean.class);
                if (mainGoodBean.getCode()==200) {
                    ToastUtil.showShort(mContext, "退出成功");
                }else {
                    LogUtil.d("------退出返回错误信息-------"+mainGoodBean.getCode()+mainGoodBean.getMsg());
                    ToastUtil.showShort(mContext, mainGoodBean.getMsg());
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
