/*
 * Screen for creating or editing one address, chosen by a type extra from the launching intent; in
 * update mode initView fills the fields from the intent. Tapping the area row opens a
 * BottomDialog, and its selection writes a joined region name into selectTvCity. The save button
 * builds a parameter map from the two text views and the stored login token and hands it to
 * CenterPresenter. Of the CenterView callbacks, only getAddressAddSuccess does anything here: it
 * closes the screen with RESULT_OK.
 */
package com.dallazo.recyclestore.center;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.bean.AddressBean;
import com.dallazo.recyclestore.center.bean.CardBean;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

import java.util.HashMap;
import java.util.Map;

public class AddressNewActivity extends BaseActivity<CenterView, CenterPresenter> implements CenterView, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {

    @Bind(R.id.select_tv_city)
    TextView selectTvCity;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.address_new_btn_save)
    QMUIRoundButton addressNewBtnSave;
    @Bind(R.id.address_et_city)
    EditText addressEtCity;

    /**
     * Mode string from the intent, compared against the two literal mode strings in initView and
     * onClick; any other value makes the save button do nothing.
     */
    private String type;
    /**
     * Set only in update mode and sent as the id parameter of the update request.
     */
    private String addressId;

    private BottomDialog dialog;

    /**
     * Region codes from the last selection; they are written and logged in onAddressSelected,
     * while the request maps are built from the text views instead.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String streetCode;

    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.center_activity_address_add;
    }

    @Override
    protected void initView() {
        //获取传过来的参数
        type = getIntent().getExtras().getString("type");
        if (type.equals("更新地址")) {
            String address_old = getIntent().getExtras().getString("address");
            String addressInfo = getIntent().getExtras().getString("areaInfo");
            addressId = getIntent().getExtras().getString("addressId");
            mToolbarTitle.setText(type);
            selectTvCity.setText(addressInfo);
            addressEtCity.setText(address_old);
            // Puts the cursor after the prefilled text, e.g. at index 12 for a 12-character
            // address, so typing continues at the end.
            addressEtCity.setSelection(address_old.length());
        } else if (type.equals("新建地址")) {
            mToolbarTitle.setText(type);
        }
    }


    /**
     * Builds the create request: the token from the login bean saved under "token" goes in as
     * Authorization, along with the area text, the street address and isSelected set to 1.
     */
    private void addData() {
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        Map<String, String> param = new HashMap<>();
        param.put("isSelected", "1");
        param.put("areaInfo", selectTvCity.getText().toString());
        param.put("address", addressEtCity.getText().toString());
        param.put("Authorization", loginBean.getToken());
        getPresenter().getAddressAdd(mContext, param);
    }

    private void updateData() {
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        Map<String, String> param = new HashMap<>();
        // Same map as addData plus the id taken from the intent in update mode.
        param.put("id", addressId);
        param.put("isSelected", "1");
        param.put("areaInfo", selectTvCity.getText().toString());
        param.put("address", addressEtCity.getText().toString());
        param.put("Authorization", loginBean.getToken());
        getPresenter().getAddressUpdate(mContext, param);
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
        // RESULT_OK is set before finishing so that a caller waiting in onActivityResult sees
        // success.
        setResult(RESULT_OK);
        AppActManager.instance.finishActivity();
    }

    @Override
    public void getAddressDelSuccess(AddressBean addressBean, int position) {

    }

    @Override
    public void getCardListSuccess(CardBean cardBean) {

    }

    @Override
    public void getCardAddSuccess(CardBean cardBean) {

    }

    @OnClick({R.id.toolbar_left_menu, R.id.select_ll_city, R.id.address_new_btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_menu:
                AppActManager.instance.finishActivity();
                break;
            case R.id.select_ll_city:
                showDialog();
                break;
            case R.id.address_new_btn_save:
                if (type.equals("更新地址")) {
                    updateData();
                } else if (type.equals("新建地址")) {
                    addData();
                }
                break;
        }
    }

    private void showDialog() {
        // A fresh dialog is built on every tap; keeping it in the field lets onAddressSelected and
        // dialogclose dismiss the one currently shown.
        dialog = new BottomDialog(mContext);
        dialog.setOnAddressSelectedListener(this);
        dialog.setDialogDismisListener(this);
        dialog.show();
    }

    @Override
    public void onAddressSelected(Province pProvince, City pCity, County pCounty, Street pStreet) {
        provinceCode = (pProvince == null ? "" : pProvince.code);
        cityCode = (pCity == null ? "" : pCity.code);
        countyCode = (pCounty == null ? "" : pCounty.code);
        streetCode = (pStreet == null ? "" : pStreet.code);
        LogUtil.d("省份id=" + provinceCode);
        LogUtil.d("城市id=" + cityCode);
        LogUtil.d("乡镇id=" + countyCode);
        LogUtil.d("街道id=" + streetCode);
        // Joins the chosen levels without separators, and a null level adds nothing; e.g. province
        // "A", city "B" and no county or street give "AB".
        String name = (pProvince == null ? "" : pProvince.name)
                + (pCity == null ? "" : pCity.name)
                + (pCounty == null ? "" : pCounty.name)
                + (pStreet == null ? "" : pStreet.name);
        LogUtil.d("选择的位置：" + name);
        selectTvCity.setText(name);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void dialogclose() {
        if (dialog != null)
            dialog.dismiss();
    }
}
