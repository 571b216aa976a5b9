/*
 * View contract for the code and registration flows; RegisterPresenter also uses
 * getRegisterSuccess for password reset.
 */
package com.dallazo.recyclestore.login.view.login;

import com.dallazo.basemodel.base.BaseView;
import com.dallazo.recyclestore.login.bean.LoginBean;

public interface RegisterView extends BaseView {

    void getCodeSuccess(String code);

    void getRegisterSuccess(LoginBean loginBean);

}
