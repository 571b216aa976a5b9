/*
 * Shows the success screen after a dismantling step. It uses a white toolbar with black title
 * text, hides the back menu, and shows the name passed in the "oldGoodsName" intent extra. Its
 * only action, the submit button, opens MainDismantleActivity to continue dismantling and then
 * closes this screen. The DismantleView callbacks are empty here, because the screen makes no
 * requests.
 */
package com.dallazo.recyclestore.storediss;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseActivity;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.AppUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.order.GoodOrderDetailBean;

public class DismantleFinishActivity extends BaseActivity<DismantleView, DismantlePresenter> implements DismantleView {

    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_finish_title)
    TextView tvFinishTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getGoodCodeDataSuccess(GoodOrderDetailBean goodOrderDetailBean) {

    }

    @Override
    protected DismantlePresenter createPresenter() {
        return new DismantlePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dismantle_finish;
    }

    @Override
    protected void initView() {
        // statusBarCompat is set first, before the toolbar colours are applied.
        statusBarCompat = true;
        toolbarTitle.setText("拆解成功");
        toolbarTitle.setTextColor(AppUtil.getColor(R.color.black));
        toolbar.setBackgroundColor(AppUtil.getColor(R.color.white));
        // INVISIBLE hides the back menu but keeps its space, so the title does not shift.
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        String oldGoodsName = getIntent().getStringExtra("oldGoodsName");
        tvFinishTitle.setText(oldGoodsName);
    }

    @OnClick(R.id.good_dismantle_btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.good_dismantle_btn_submit://继续拆解
                // The next screen is opened before AppActManager's finishActivity() is called.
                readyGo(MainDismantleActivity.class);
                AppActManager.instance.finishActivity();
                break;
        }
    }
}
