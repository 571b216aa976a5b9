/*
 * Phone and password login screen that sends credentials through LoginPresenter and receives the
 * result as a LoginView. onClick validates the input and sends the request, or else opens
 * registration or password recovery, or closes the screen. getLoginSuccess picks the home screen
 * from the returned user's mold, then closes both the welcome screen and this one.
 */
package com.dallazo.recyclestore.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.QMUITipDialogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.presenter.login.LoginPresenter;
import com.dallazo.recyclestore.login.view.login.LoginView;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.dallazo.recyclestore.storediss.MainDismantleActivity;
import com.dallazo.recyclestore.storeenergy.MainEnergyActivity;
import com.dallazo.recyclestore.storeman.MainStorePersonActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @Bind(R.id.login_et_phone)
    EditText mLoginEtPhone;
    @Bind(R.id.login_et_password)
    EditText mLoginEtPassword;
    @Bind(R.id.login_btn_login)
    QMUIRoundButton mLoginBtnLogin;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout mToolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.login_bottom_btn)
    LinearLayout loginBottomBtn;


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_act_login;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("登录");
        // INVISIBLE hides the bottom row but, unlike GONE, keeps its space in the layout.
        loginBottomBtn.setVisibility(View.INVISIBLE);
    }


    @Override
    public void showLoading() {
        QMUITipDialogUtil.showDialogLoading(mContext);
    }

    @Override
    public void stopLoading() {
        QMUITipDialogUtil.stopDialogLoading();
    }

    @Override
    public void getLoginSuccess(LoginBean data) {
        // A mold outside 1 to 4 matches no case and opens no screen, yet both finish calls below
        // still run.
        int mold = data.getUser().getMold();
        switch (mold) {
            case 1:
                readyGo(MainStoreActivity.class);
                break;
            case 2:
                readyGo(MainStorePersonActivity.class);
                break;
            case 3:
                readyGo(MainDismantleActivity.class);
                break;
            case 4:
                readyGo(MainEnergyActivity.class);
                break;
        }
        // Closes WelcomeActivity as well as this screen once the new home has been started.
        AppActManager.instance.finishActivity(WelcomeActivity.class);
        AppActManager.instance.finishActivity();
    }

    @OnClick({R.id.tv_btn_forget, R.id.tv_btn_new, R.id.toolbar_left_menu, R.id.login_btn_login})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.login_btn_login://登入
                String phone = mLoginEtPhone.getText().toString();
                String password = mLoginEtPassword.getText().toString();
                // The phone is checked before the password, and the first empty one shows a toast
                // and stops the request.
                if (phone.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入手机号");
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入密码");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                map.put("password", password);
                // The login request always sends mold "1", whichever kind of user logs in; the
                // user's actual mold comes back in the response and drives getLoginSuccess.
                map.put("mold", "1");
                getPresenter().sendLogin(mContext, map);
                break;
            case R.id.tv_btn_new://前往注册
                readyGo(RegisterActivity.class);

                break;
            case R.id.tv_btn_forget://忘记密码
                // If no login bean is stored yet, ForgetPasswordActivity sends an empty mold with
                // both of its requests.
                readyGo(ForgetPasswordActivity.class);
                break;
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
        }

    }
}
