/*
 * Shows a personal-center screen: a toolbar title, and a grouped list with the user's name and
 * phone read from the stored login data. The list also holds two chevron items that open the
 * address and ID-card lists. A quit button, bound through the view binder, opens a confirmation
 * dialog. Its confirm action sends a logout request through the presenter, clears the stored login
 * state and token, and exits the app. The MainView callbacks are implemented but do nothing here.
 */
package com.dallazo.recyclestore.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dallazo.basemodel.base.BaseFragment;
import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.AppUtil;
import com.dallazo.basemodel.utils.LogUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.AddressListActivity;
import com.dallazo.recyclestore.center.CardListActivity;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.MainGoodBean;
import com.dallazo.recyclestore.main.MainPresenter;
import com.dallazo.recyclestore.main.MainView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class MyFragment3 extends BaseFragment<MainView, MainPresenter> implements MainView {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.groupListView)
    QMUIGroupListView mGroupListView;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_three;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        //设置标题
        toolbarTitle.setText("个人中心");
        // Hides the left toolbar menu but keeps its space in the layout, since INVISIBLE, unlike
        // GONE, still takes part in layout.
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        // Reads the login data stored under the key "token". The name and phone rows below read
        // its user, so this screen expects a saved login.
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        LogUtil.d("Fragment3》》》》》》在这里初始化控件");
        QMUICommonListItemView nameItem = mGroupListView.createItemView("姓名");
        nameItem.setImageDrawable(AppUtil.getDrawable(R.drawable.user_nav1_ico));//设置图标
        nameItem.setDetailText(loginBean.getUser().getRealname());//设置内容
        QMUICommonListItemView phoneItem = mGroupListView.createItemView("手机");
        phoneItem.setImageDrawable(AppUtil.getDrawable(R.drawable.user_nav2_ico));
        // Appending an empty string turns the username into text whatever its type.
        phoneItem.setDetailText(loginBean.getUser().getUsername() + "");
        QMUICommonListItemView addressItem = mGroupListView.createItemView("地址");
        addressItem.setImageDrawable(AppUtil.getDrawable(R.drawable.user_nav2_ico));
        addressItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUICommonListItemView idCardItem = mGroupListView.createItemView("身份证");
        idCardItem.setImageDrawable(AppUtil.getDrawable(R.drawable.user_nav2_ico));
        idCardItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // One listener serves all four items and picks the action by the item's title text, so a
        // changed title must be changed here too. Clicks on the name and phone rows match no
        // branch and do nothing.
        View.OnClickListener onClickListener = v -> {
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                if (text.equals("地址")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", "getAddressData1");
                    readyGo(AddressListActivity.class, bundle);
                } else if (text.equals("身份证")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", "getInfoData1");
                    readyGo(CardListActivity.class, bundle);
                }
            }
        };
        // Builds one section holding the four items in display order and attaches it to the list
        // view.
        QMUIGroupListView.newSection(getContext())//添加分组分割线
                .addItemView(nameItem, onClickListener)
                .addItemView(phoneItem, onClickListener)
                .addItemView(addressItem, onClickListener)
                .addItemView(idCardItem, onClickListener)
                .addTo(mGroupListView);
    }


    @Override
    protected void onFirstUserVisible() {
        LogUtil.d("Fragment3》》》》》》第一次加载数据");
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestSuccess(String results) {

    }

    @Override
    public void resultFailure(String results) {


    }

    @Override
    public void getMainListSuccess(MainGoodBean mainGoodBean) {


    }

    @OnClick({R.id.user_btn_quit})
    public void onClick(View view) {
        // Only the quit button is wired to this handler by the binder, so any other id falls
        // through the switch untouched.
        switch (view.getId()) {
            case R.id.user_btn_quit:
                showMessageDialog(mActivity, "确定退出应用吗？");
                break;
        }
    }


    /**
     * 显示Dialog提示
     *
     * @param mContext
     */
    public void showMessageDialog(Context mContext, String content) {
        // Cancel only dismisses the dialog; all logout work happens in the confirm action.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("温馨提示：")
                .setMessage(content)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // The token is read here, before the stored entries are removed below, because
                    // removing "token" deletes the value this request needs.
                    LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                    String authorization = loginBean.getToken();
                    getPresenter().getAppExit(mContext, authorization, "https://www.recycle-demo.example/app/logout");
                    SpUtil.remove(mActivity,"login_state");//清除登录状态
                    SpUtil.remove(mActivity,"token");//清除token
                    // Exiting the app comes last, after the logout call and after the stored login
                    // has been cleared.
                    AppActManager.instance.appExit();
                })
                .show();
    }
}
