/*
 * Empty presenter bound to WelcomeView; it adds nothing to BasePresenter.
 */
package com.dallazo.recyclestore.login.presenter.login;

import com.dallazo.basemodel.base.BasePresenter;
import com.dallazo.recyclestore.login.view.login.WelcomeView;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
}
