/*
 * The entry screen for dismantling: it shows a two-image banner and a button that opens
 * ScanActivity for a result. When the scan returns with RESULT_OK under request code 101, the
 * scanned code is kept in scannedCode and used to fetch the order's details through
 * DismantlePresenter. The request carries the saved login token. getGoodCodeDataSuccess then opens
 * StartDismantleActivity with the details and the code, unless the order's status is 5.
 */
package com.dallazo.recyclestore.storediss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.GlideImageLoader;
import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DismantleFragment extends BaseFragment<DismantleView, DismantlePresenter> implements DismantleView {
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.banner)
    Banner mBanner;//广告栏
    /**
     * Kept in a field because getGoodCodeDataSuccess runs later and must send the same code on to
     * the next screen.
     */
    private String scannedCode;

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dismantle;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mToolbarTitle.setText("拆解公司");
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        //广告页面滚动
        List list = new ArrayList();
        list.add(R.drawable.banner1);
        list.add(R.drawable.banner2);
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(list);
        mBanner.start();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected DismantlePresenter createPresenter() {
        return new DismantlePresenter();
    }

    @OnClick({R.id.dismantle_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismantle_btn:
                // Request code 101 must match the case in onActivityResult, or the scan result is
                // ignored.
                readyGoForResult(ScanActivity.class, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other result code skips all handling.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101://扫二维码
                    scannedCode = data.getStringExtra("HXCODE");
                    data.getExtras().getByteArray("HXCODE_BITMAP");
                    // A request is sent only for a non-empty code.
                    if (!scannedCode.isEmpty()) {
                        iniData(scannedCode);//拿到扫码值去请求服务器
                    }
                    break;
            }
        }
    }

    private void iniData(String code) {
        // The code is URL-encoded as UTF-8, so any reserved characters in the scanned value cannot
        // break the query string.
        String codeDetailUrl = "https://recycle-service.example/app/recovery/order/detailbycode?code=" + encodeQueryValue(code);
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        // When no login is saved, no request is sent and nothing is shown.
        if (loginBean != null) {
            String authorization = loginBean.getToken();
            getPresenter().getGoodCodeData(mActivity, authorization, codeDetailUrl);
        }
    }

    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {//扫码成功
        // A response without a recovery order does nothing. Status 5 shows a toast saying the
        // order is already dismantled. Any other status opens StartDismantleActivity with the
        // detail bean and the scanned code.
        if (goodOrderDetailBean.getRecoveryOrder() != null) {
            if (goodOrderDetailBean.getRecoveryOrder().getStatus() == 5) {
                ToastUtil.showShort(mActivity, "该单已拆解");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodOrderDetail", goodOrderDetailBean);
                bundle.putSerializable("stringExtraCode", scannedCode);
                readyGo(StartDismantleActivity.class, bundle);
            }
        }
    }
}
