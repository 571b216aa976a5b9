/*
 * Presents the account flows that share RegisterModel: sending a verification code, registering
 * and resetting a password. Each call passes its input to the model and parses the returned JSON
 * into a bean (AppBean for the code, LoginBean otherwise). It then treats a code field of 200 as
 * success and shows the server's msg as a toast for any other code. Registration and password
 * reset show and stop the view's loading state, and only registration saves the returned bean. The
 * sentCheckCode step does not touch the loading state.
 */
package com.dallazo.recyclestore.login.presenter.login;

import android.content.Context;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.basemodel.http.ICallBack;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.login.bean.AppBean;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.model.login.RegisterModel;
import com.dallazo.recyclestore.login.view.login.RegisterView;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private RegisterModel mRegisterModel = new RegisterModel();

    /**
     * 发送验证码
     *
     * @param mContext
     * @param checkCodeUrl
     */
    public void sentCheckCode(final Context mContext, String checkCodeUrl) {
        // No loading indicator is shown here, so the view gets feedback only through
        // getCodeSuccess or a toast.
        mRegisterModel.sentCheckCodeData(checkCodeUrl, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------验证码返回数据-------" + data);
                AppBean appBean = JsonUtil.deserialize(data, AppBean.class);
                if (appBean.getCode() == 200) {
                    // The view receives the numeric code turned into a string, so on success it
                    // always gets "200" and not the verification code itself.
                    getMvpView().getCodeSuccess(appBean.getCode() + "");
                } else {
                    LogUtil.d("------验证码返回错误信息-------" + appBean.getCode());
                    // The code-send error toast shows the server's msg, while the log line records
                    // only the numeric code.
                    ToastUtil.showShort(mContext, appBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.d("------验证码返回错误信息-------" + error);
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    public void sentRegister(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mRegisterModel.sentRegisterData(map, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------注册返回数据-------" + data);
                getMvpView().stopLoading();
                LoginBean loginBean = JsonUtil.deserialize(data, LoginBean.class);
                if (loginBean.getCode() == 200) {
                    getMvpView().getRegisterSuccess(loginBean);
                    // Storing under "token" uses the same key as login, so a successful
                    // registration replaces any bean saved by an earlier login.
                    SpUtil.putBean(mContext, "token", loginBean);
                } else {
                    LogUtil.d("------注册返回错误信息-------" + loginBean.getMsg());
                    ToastUtil.showShort(mContext, loginBean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                LogUtil.d("------注册返回错误信息-------" + error);
                getMvpView().stopLoading();
                ToastUtil.showShort(mContext, error);
            }
        });
    }

    /**
     * Shares its loading and parsing steps with sentRegister, but the result is never written to
     * shared preferences.
     */
    public void sendForgetPassword(final Context mContext, Map<String, String> map) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        mRegisterModel.sendForgetPasswordData(map, new ICallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("------忘记密码返回数据-------" + data);
                getMvpView().stopLoading();
                LoginBean loginBean = JsonUtil.deserialize(data, LoginBean.class);
                if (loginBean.getCode() == 200) {
                    // Success is reported through the same getRegisterSuccess callback that
                    // registration uses, so the view cannot tell the two apart by callback.
                    getMvpView().getRegisterSuccess(loginBean);
                } else {
                    LogUtil.d("------忘记密码返回错误信息-------" + loginBean.getCode() + loginBean.getMsg());
                    ToastUtil.showShort(mContext, loginBean.getMsg());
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
