/*
 * Runs the registration screen: it reads name, phone, password and verification code from the
 * form, validates them on click and hands them to RegisterPresenter, which answers through the
 * RegisterView callbacks. Requesting a code starts a 60-second countdown that relabels the code
 * button and blocks further taps until it finishes, and onDestroy cancels it. A successful
 * registration opens the store screen, then closes the welcome screen and this one.
 */
package com.dallazo.recyclestore.login;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.CountDownTimerUtil;
import com.dallazo.basemodel.utils.QMUITipDialogUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.presenter.login.RegisterPresenter;
import com.dallazo.recyclestore.login.view.login.RegisterView;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<RegisterView,RegisterPresenter> implements RegisterView{

    @Bind(R.id.register_et_name)
    EditText registerEtName;
    @Bind(R.id.register_et_phone)
    EditText registerEtPhone;
    @Bind(R.id.register_et_password)
    EditText registerEtPassword;
    @Bind(R.id.register_et_check_num)
    EditText registerEtCheckNum;
    @Bind(R.id.register_btn_code)
    QMUIRoundButton mRegisterBtnCode;
    @Bind(R.id.login_btn_login)
    QMUIRoundButton mLoginBtnLogin;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout mToolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Created in initView and reused for each code request; it may still be running when the
     * activity is destroyed.
     */
    private CountDownTimerUtil countDownTimer;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_act_register;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("注册");
        // Must run before any click, since the code-button branch dereferences this timer without
        // a null check.
        countDownTimer = CountDownTimerUtil.getCountDownTimer();

    }

    @Override
    public void showLoading() {
        QMUITipDialogUtil.showDialogLoading(mContext);
    }

    @Override
    public void stopLoading() {
        QMUITipDialogUtil.stopDialogLoading();
    }

    /**
     * Left empty: the countdown already started in onClick before the request went out, so success
     * needs no UI change here.
     */
    @Override
    public void getCodeSuccess(String data) {

    }

    @Override
    public void getRegisterSuccess(LoginBean data) {
        // The store screen is opened first, then WelcomeActivity is closed by class, and only then
        // does the manager's no-argument finish run.
        readyGo(MainStoreActivity.class);
        AppActManager.instance.finishActivity(WelcomeActivity.class);
        AppActManager.instance.finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null only if the activity is destroyed before initView ran; cancelling
        // stops tick callbacks that would otherwise keep writing to the button.
        if (countDownTimer!= null){
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.register_btn_code, R.id.toolbar_iv_left, R.id.login_btn_login})
    public void onClick(View v) {
    // All four fields are read on every click, even for the back icon, before the switch picks a
    // branch.
    String name = registerEtName.getText().toString(); //姓名
    String phone = registerEtPhone.getText().toString(); //手机号
    String password = registerEtPassword.getText().toString(); //密码
    String checkNum = registerEtCheckNum.getText().toString(); //验证码
        switch (v.getId()) {
            case R.id.register_btn_code:

                // A break inside the if leaves the whole switch, so no timer starts and no request
                // is sent for an empty phone.
                if (phone.isEmpty()){
                    ToastUtil.showShort(mContext,"请输入手机号");
                    break;
                }

                // The tick callback shows whole seconds left by integer division, for example
                // 59999 ms gives 59, and keeps the button unclickable; onFinish restores the label
                // and clickability.
                countDownTimer.setMillisInFuture(60000)
                        .setCountDownInterval(1000)
                        .setTickDelegate(new CountDownTimerUtil.TickDelegate() {
                            @Override
                            public void onTick(long pMillisUntilFinished) {
                                Log.v("CountDownTimerTest", "pMillisUntilFinished = " + pMillisUntilFinished);
                                mRegisterBtnCode.setText("重新发送（" + pMillisUntilFinished / 1000 + ")");
                                mRegisterBtnCode.setClickable(false);
                            }
                        })
                        .setFinishDelegate(new CountDownTimerUtil.FinishDelegate() {
                            @Override
                            public void onFinish() {
                                Log.v("CountDownTimerTest", "onFinish");
                                mRegisterBtnCode.setText("获取验证码");
                                mRegisterBtnCode.setClickable(true);
                            }
                        })
                        .start();
                // The query string is built by concatenation and passed to the presenter, which
                // performs the request; the countdown has already started whether or not it
                // succeeds.
                String url = "?phone=" +phone+"&mold=1&userMold=5";
                getPresenter().sentCheckCode(mContext,url);

                break;
            case R.id.login_btn_login:

                // Checks run in form order: name, phone, password, code. Only the first empty
                // field is reported, and the switch is left without contacting the presenter.
                if (name.isEmpty()){
                    ToastUtil.showShort(mContext,"请输入姓名");
                    break;
                }
                if (phone.isEmpty()){
                    ToastUtil.showShort(mContext,"请输入手机号");
                    break;
                }
                if (password.isEmpty()){
                    ToastUtil.showShort(mContext,"请输入密码");
                    break;
                }
                if (checkNum.isEmpty()){
                    ToastUtil.showShort(mContext,"请输入验证码");
                    break;
                }
                // The phone number is sent as the username, and mold is fixed to 5 for every
                // registration, matching userMold in the code request.
                Map<String,String> map = new HashMap<>();
                map.put("realname",name);
                map.put("username",phone);
                map.put("password",password);
                map.put("verifCode",checkNum);
                map.put("mold","5");
                getPresenter().sentRegister(mContext,map);
                break;
            case R.id.toolbar_iv_left:
                // The back icon only closes the screen through AppActManager; the values read
                // above are unused in this branch.
                AppActManager.instance.finishActivity();
                break;
            default:
                break;
        }
    }

}
