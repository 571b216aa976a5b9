/*
 * Screen for resetting a password with a phone verification code, driven through RegisterPresenter
 * and answering as a RegisterView. initView reads the stored login bean once and keeps its user
 * mold, which both requests send. Tapping the code button starts a 60 second countdown that locks
 * the button, then asks the presenter to send a code. The confirm control checks phone, code and
 * new password before sending the reset map. A successful reset arrives in getRegisterSuccess,
 * which closes the screen, and onDestroy cancels the countdown.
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
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.presenter.login.RegisterPresenter;
import com.dallazo.recyclestore.login.view.login.RegisterView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity<RegisterView, RegisterPresenter> implements RegisterView {

    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.login_et_phone)
    EditText loginEtPhone;
    @Bind(R.id.register_et_check_num)
    EditText forgetEtCheckNum;
    @Bind(R.id.register_btn_code)
    QMUIRoundButton forgetBtnCode;
    @Bind(R.id.login_et_forget_password)
    EditText loginEtForgetPassword;

    /**
     * Countdown that relabels and locks forgetBtnCode; it is obtained in initView, configured and
     * started on each code request, and cancelled in onDestroy.
     */
    private CountDownTimerUtil countDownTimer;
    private LoginBean loginBean;//个人信息
    /**
     * String form of the stored user's mold, or empty when no bean is stored; it is sent as
     * userMold with the code request and as mold with the reset.
     */
    private String userMold;

    @Override
    public void showLoading() {
        QMUITipDialogUtil.showDialogLoading(mContext);
    }

    @Override
    public void stopLoading() {
        QMUITipDialogUtil.stopDialogLoading();
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_act_forget;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("修改密码");
        countDownTimer = CountDownTimerUtil.getCountDownTimer();
        // Read once on entry. Both requests below take the user's mold from this bean; with nobody
        // stored (forgot password from Login) they send an empty mold.
        loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        userMold = loginBean == null ? "" : String.valueOf(loginBean.getUser().getMold());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown from calling the tick or finish delegate, both of
        // which touch forgetBtnCode, after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.toolbar_left_menu, R.id.login_set_new, R.id.register_btn_code})
    public void onClick(View view) {
        // All three inputs are read on every tap, even for the back menu, and each branch uses
        // only the ones it needs.
        String phone = loginEtPhone.getText().toString();
        String checkNum = forgetEtCheckNum.getText().toString();
        String password = loginEtForgetPassword.getText().toString();
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity(this);
                break;
            case R.id.register_btn_code://获取验证码
                //验证码点击
                if (phone.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入手机号");
                    return;
                }
                // 60000 ms with a 1000 ms step gives about sixty ticks; the countdown starts
                // before the request is sent and does not depend on its outcome.
                countDownTimer.setMillisInFuture(60000)
                        .setCountDownInterval(1000)
                        .setTickDelegate(new CountDownTimerUtil.TickDelegate() {
                            @Override
                            public void onTick(long pMillisUntilFinished) {
                                Log.v("CountDownTimerTest", "pMillisUntilFinished = " + pMillisUntilFinished);
                                // Whole seconds come from integer division, so 59400 ms shows 59,
                                // and the button stays unclickable while the countdown runs.
                                forgetBtnCode.setText("重新发送（" + pMillisUntilFinished / 1000 + ")");
                                forgetBtnCode.setClickable(false);
                            }
                        })
                        .setFinishDelegate(new CountDownTimerUtil.FinishDelegate() {
                            @Override
                            public void onFinish() {
                                Log.v("CountDownTimerTest", "onFinish");
                                // The finish delegate restores the original label and lets the
                                // button be tapped again.
                                forgetBtnCode.setText("获取验证码");
                                forgetBtnCode.setClickable(true);
                            }
                        })
                        .start();
                // The phone is appended to the query as typed. mold is always 2 here, and userMold
                // comes from the stored bean (empty with nobody stored).
                String checkCodeUrl = "?phone=" + phone + "&mold=2&userMold=" + userMold;
                getPresenter().sentCheckCode(mContext, checkCodeUrl);
                break;
            case R.id.login_set_new:
                //确定
                if (phone.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入手机号");
                    return;
                }
                if (checkNum.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入验证码");
                    return;
                }

                if (password.isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入新密码");
                    return;
                }
                // The phone goes out as username, and the stored mold, possibly empty, goes out as
                // mold.
                Map<String, String> map = new HashMap<>();
                map.put("username", phone);
                map.put("verifCode", checkNum);
                map.put("password", password);
                map.put("mold", userMold);
                getPresenter().sendForgetPassword(mContext, map);

                break;

        }

    }

    @Override
    public void getCodeSuccess(String data) {

    }

    /**
     * Reached through RegisterView after the reset succeeds; the screen closes through
     * AppActManager's no-argument finishActivity.
     */
    @Override
    public void getRegisterSuccess(LoginBean data) {
        AppActManager.instance.finishActivity();
    }
}
