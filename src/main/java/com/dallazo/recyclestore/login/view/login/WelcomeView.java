/*
 * Empty view contract that WelcomePresenter binds to; only BaseView members apply.
 */
package com.dallazo.recyclestore.login.view.login;

import com.dallazo.basemodel.base.BaseView;

public interface WelcomeView extends BaseView  {
}
