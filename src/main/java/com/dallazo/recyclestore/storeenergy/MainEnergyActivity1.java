/*
 * Activity version of the scan-to-order flow. It shows a banner and a scan button, starts
 * ScanActivity for a result, and looks the scanned code up through EnergyPresenter with the stored
 * login token. When the reply carries a recovery order, it opens EnergyOrderDetailActivity. The
 * scanned code lives in a field from the scan result until the success callback, so it can be
 * passed on with the order.
 */
package com.dallazo.recyclestore.storeenergy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.GlideImageLoader;
import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class MainEnergyActivity1 extends BaseActivity<EnergyView, EnergyPresenter> implements EnergyView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.banner)
    Banner mBanner;
    /**
     * Holds the most recent scan so getGoodCodeDataSuccess can pass it on. It is null until a scan
     * returns.
     */
    private String scannedCode;


    @Override
    protected EnergyPresenter createPresenter() {
        return new EnergyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("节能中心");
        toolbarLeftMenu.setVisibility(View.INVISIBLE);


        // Slides are drawable ids loaded through GlideImageLoader, and start() is called only once
        // all settings are in place.
        List<Object> imgList = new ArrayList<>();
        imgList.add(R.drawable.banner1);
        imgList.add(R.drawable.banner2);
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(imgList);
        mBanner.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick(R.id.energy_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.energy_btn:
                // 101 is the request code that onActivityResult checks for.
                readyGoForResult(ScanActivity.class, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 with a non-empty code triggers a lookup.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    scannedCode = data.getStringExtra("HXCODE");
                    data.getExtras().getByteArray("HXCODE_BITMAP");
                    if (!scannedCode.isEmpty()) {
                        iniData(scannedCode);
                    }
                    break;
            }
        }

    }

    private void iniData(String code) {
        // The code is percent-encoded as the query value, so a code containing & or spaces cannot
        // split the query string.
        String url = "https://api.example/app/recovery/order/detailbycode?code=" + Uri.encode(code);
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
        // If no LoginBean is stored, no request is made and the user gets no feedback.
        if (loginBean != null) {
            final String token = loginBean.getToken();
            getPresenter().getGoodCodeData(mContext, token, url);

        }
    }

    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {
        // A successful reply without a recovery order leaves the user on this screen.
        if (goodOrderDetailBean.getRecoveryOrder() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodOrderDetail", goodOrderDetailBean);
            bundle.putSerializable("stringExtraCode", scannedCode);
            readyGo(EnergyOrderDetailActivity.class, bundle);
        }

    }


}
