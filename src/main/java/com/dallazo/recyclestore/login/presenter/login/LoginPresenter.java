/*
 * Drives login. It shows loading on the bound LoginView, posts the credential map through
 * LoginModel, parses the returned JSON into a LoginBean and branches on its code field. A code of
 * 200 notifies the view and stores the bean in shared preferences under "token". Any other code,
 * or a network error, is shown to the user as a short toast.
 */
package com.dallazo.recyclestore.login.presenter.login;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.model.login.LoginModel;
import com.dallazo.recyclestore.login.view.login.LoginView;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    private LoginModel mLoginModel = new LoginModel();

    public void sendLogin(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mLoginModel.sendLoginData(map, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------登录返回数据-------" + data);
                getMvpView().stopLoading();
                // The body is parsed before the code is checked, so a 200 HTTP response carrying
                // an error code still lands in the else branch.
                LoginBean loginBean = JsonUtil.deserialize(data, LoginBean.class);
                if (loginBean.getCode() == 200) {
                    getMvpView().getLoginSuccess(loginBean);
                    // The view is notified before the bean is saved, so a view reading the stored
                    // "token" inside getLoginSuccess would not yet find the new value.
                    SpUtil.putBean(mContext, "token", loginBean);
                } else {
                    LogUtil.d("------登录返回错误信息-------" + loginBean.getCode() + loginBean.getMsg());
                    ToastUtil.showShort(mContext, loginBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                // Loading is stopped on both paths so the indicator does not stay up after a
                // failure.
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }
}
