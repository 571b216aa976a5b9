/*
 * Screen for adding an ID card. The user enters a name and a number, and the confirm button checks
 * both before sending them with the stored login token through CenterPresenter.getCardAdd. A
 * successful reply comes back through getCardAddSuccess, which returns RESULT_OK to the caller and
 * closes the screen. Of the CenterView callbacks, only getCardAddSuccess does anything here.
 */
package com.dallazo.recyclestore.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.bean.AddressBean;
import com.dallazo.recyclestore.center.bean.CardBean;
import com.dallazo.recyclestore.login.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建身份证
 */

public class CardNewActivity extends BaseActivity<CenterView, CenterPresenter> implements CenterView {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.card_et_new_num)
    TextView cardEtNewNum;
    @Bind(R.id.card_et_new_name)
    TextView cardEtNewName;


    @Override
    protected int getLayoutId() {
        return R.layout.center_activity_card_add;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("新建身份证");
    }

    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter();
    }


    @OnClick({R.id.toolbar_left_menu, R.id.card_new_btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.card_new_btn_quit:
                // The name is checked before the number, so with both fields empty only the name
                // prompt appears, and no request is sent until both are non-empty. Whitespace-only
                // input counts as non-empty.
                if (cardEtNewName.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入姓名");
                } else if (cardEtNewNum.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "请输入身份证号");
                } else {
                    addData();
                }
                break;
        }
    }

    private void addData() {
        // The map keys must match the ones CenterModel.cardAddData reads (name, idcard,
        // Authorization); a misspelled key would pass null instead. The token comes from the
        // LoginBean saved under the "token" key.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        Map<String, String> map = new HashMap<>();
        map.put("name", cardEtNewName.getText().toString());
        map.put("idcard", cardEtNewNum.getText().toString());
        map.put("Authorization", loginBean.getToken());
        getPresenter().getCardAdd(mContext, map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getAddressListSuccess(AddressBean addressBean) {

    }


    @Override
    public void getAddressAddSuccess(AddressBean addressBean) {

    }

    @Override
    public void getAddressDelSuccess(AddressBean addressBean, int position) {

    }

    @Override
    public void getCardListSuccess(CardBean cardBean) {

    }


    @Override
    public void getCardAddSuccess(CardBean cardBean) {
        // The result is set before the activity is finished so that it reaches the screen that
        // started this one.
        setResult(RESULT_OK);
        AppActManager.instance.finishActivity();
    }


}
