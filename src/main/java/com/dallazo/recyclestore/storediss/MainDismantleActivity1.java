/*
 * Drives the dismantling company's home screen: an auto-playing banner and a button that opens
 * ScanActivity for a result. When the scan returns RESULT_OK under request code 101, the code is
 * kept in scannedCode. The code is then used to build the detail query, which DismantlePresenter
 * sends with the stored login token. The presenter calls getGoodCodeDataSuccess with the order.
 * Status 5 only shows a toast; any other status opens StartDismantleActivity with the order and
 * the scanned code.
 */
package com.dallazo.recyclestore.storediss;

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
import com.dallazo.basemodel.utils.ToastUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @任务描述:拆解公司首页
 */
public class MainDismantleActivity1 extends BaseActivity<DismantleView, DismantlePresenter> implements DismantleView {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.banner)
    Banner mBanner;
    /**
     * Set in onActivityResult and read later in getGoodCodeDataSuccess, so the code passed on is
     * the one from the last completed scan.
     */
    private String scannedCode;


    @Override
    protected DismantlePresenter createPresenter() {
        return new DismantlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dismantle;
    }

    @Override
    protected void initView() {
        mToolbarTitle.setText("拆解公司");
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        // Holds drawable resource ids rather than addresses; Banner passes each entry to
        // GlideImageLoader.
        List<Object> photoUrls = new ArrayList<>();
        photoUrls.add(R.drawable.banner1);
        photoUrls.add(R.drawable.banner2);
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.isAutoPlay(true);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(photoUrls);
        mBanner.start();
    }


    @OnClick({R.id.dismantle_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismantle_btn://订单详情:开始拆解
                // 101 is the request code that onActivityResult matches to recognise this scan's
                // result.
                readyGoForResult(ScanActivity.class,101);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored and data is not
        // read.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case 101:// 扫描二维码
                    scannedCode = data.getStringExtra("HXCODE");
                    data.getExtras().getByteArray("HXCODE_BITMAP");
                    // An empty code sends no request.
                    if (!scannedCode.isEmpty()) {
                        iniData(scannedCode);
                    }
                    break;
            }
        }
    }

    private void iniData(String code) {
        // Uri.encode percent-encodes the code, so characters such as & or spaces stay inside the
        // query value.
        String codeDetailUrl = "https://www.store-server.example/app/recovery/order/detailbycode?code="+Uri.encode(code);
        LoginBean loginBean=(LoginBean)SpUtil.getBean(mContext, "token");//获得对象
        // With no stored login bean, no request is made and the scan gives no feedback.
        if (loginBean!=null){
            String authorization = loginBean.getToken();
            getPresenter().getGoodCodeData(mContext,authorization,codeDetailUrl);
        }
    }
    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {
        // A reply that carries no recovery order is dropped without a message.
        if (goodOrderDetailBean.getRecoveryOrder()!=null){
            // Status 5 means the order is already dismantled, as the toast it triggers says.
            if (goodOrderDetailBean.getRecoveryOrder().getStatus() == 5){
                ToastUtil.showShort(mContext,"该单已拆解");
            }else {
                //开始拆解的页面
                Bundle bundle = new Bundle();
                // The next screen receives the full order and the raw scanned code under these two
                // keys.
                bundle.putSerializable("goodOrderDetail",goodOrderDetailBean);
                bundle.putSerializable("stringExtraCode",scannedCode);
                readyGo(StartDismantleActivity.class,bundle);
            }
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }



}
