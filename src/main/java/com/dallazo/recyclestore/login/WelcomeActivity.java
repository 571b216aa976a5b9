/*
 * Acts as the entry screen offering login or registration. initView hides the toolbar's left menu
 * and sets the title, and each button opens the corresponding activity. The loading callbacks are
 * empty because this screen's own code starts no request.
 */
package com.dallazo.recyclestore.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.presenter.login.WelcomePresenter;
import com.dallazo.recyclestore.login.view.login.WelcomeView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class WelcomeActivity extends BaseActivity<WelcomeView,WelcomePresenter> implements WelcomeView {

    @Bind(R.id.login_btn_login)
    QMUIRoundButton mLoginBtnLogin;
    @Bind(R.id.login_btn_register)
    QMUIRoundButton mLoginBtnRegister;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout mToolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;


    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.login_act_welcome;
    }

    @Override
    protected void initView() {
        // INVISIBLE rather than GONE keeps the menu's space in the toolbar layout.
        mToolbarLeftMenu.setVisibility(View.INVISIBLE);
        mToolbarTitle.setText("节能产品");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }
    @OnClick({R.id.login_btn_login, R.id.login_btn_register})
    public void onClick(View v) {
       // This activity is not finished when navigating; RegisterActivity closes it by class after
       // a successful registration.
       switch (v.getId()) {
            case R.id.login_btn_login:
                readyGo(LoginActivity.class);
                break;
            case R.id.login_btn_register:
                readyGo(RegisterActivity.class);
                break;
            default:
                break;
        }
    }
}
