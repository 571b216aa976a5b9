/*
 * View contract for login; it receives the parsed LoginBean on code 200.
 */
package com.dallazo.recyclestore.login.view.login;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.login.bean.LoginBean;

public interface LoginView extends BaseView {

    void getLoginSuccess(LoginBean loginBean);

}
