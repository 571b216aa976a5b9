/*
 * Shows a profile screen built from the stored login data. The user's role, name, unit and account
 * appear as read-only rows, and a change-password row opens ForgetPasswordActivity. The role row's
 * text is chosen from the user's numeric mold value. A quit button opens a confirmation dialog
 * whose confirm action sends a logout request through the presenter, removes the stored login
 * state and token, and exits the app. The MainView callbacks do nothing here.
 */
package com.dallazo.recyclestore.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.dallazo.recyclestore.login.ForgetPasswordActivity;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.MainGoodBean;
import com.dallazo.recyclestore.main.MainPresenter;
import com.dallazo.recyclestore.main.MainView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class MyFragment4 extends BaseFragment<MainView, MainPresenter> implements MainView {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.groupListView)
    QMUIGroupListView mGroupListView;
    @Bind(R.id.toolbar_left_menu)
    RelativeLayout toolbarLeftMenu;
    @Bind(R.id.iv_image)
    ImageView ivImage;


    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain toolbar_title, iv_image, groupListView, toolbar_left_menu and
        // user_btn_quit, since the binder requires each.
        return R.layout.fragment_main_four;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        //设置标题
        toolbarTitle.setText("个人中心");
        toolbarLeftMenu.setVisibility(View.INVISIBLE);
        // Every detail row below reads the user from this stored login, so the screen expects a
        // saved login under "token".
        LoginBean loginBean = (LoginBean) SpUtil.getBean(mActivity, "token");
        LogUtil.d("Fragment3》》》》》》在这里初始化控件");
        QMUICommonListItemView roleItem = mGroupListView.createItemView("职位");
        roleItem.setImageDrawable(AppUtil.getDrawable(R.drawable.center_work));//设置图标
        // Maps mold values 1 to 4 to store, recycling, dismantling and data-admin staff, so mold 2
        // shows 回收人员. Any other value leaves the role row with no detail text.
        if (loginBean.getUser().getMold() == 1) {
            roleItem.setDetailText("门店人员");//设置内容
        } else if (loginBean.getUser().getMold() == 2) {
            roleItem.setDetailText("回收人员");//设置内容
        } else if (loginBean.getUser().getMold() == 3) {
            roleItem.setDetailText("拆解人员");//设置内容
        } else if (loginBean.getUser().getMold() == 4) {
            roleItem.setDetailText("数据管理员");//设置内容
        }
        QMUICommonListItemView nameItem = mGroupListView.createItemView("姓名");
        nameItem.setImageDrawable(AppUtil.getDrawable(R.drawable.center_name));//设置图标
        // If the name is null, the concatenation shows the text null instead of passing null to
        // setDetailText.
        nameItem.setDetailText(loginBean.getUser().getRealname() + "");//设置内容
        QMUICommonListItemView unitItem = mGroupListView.createItemView("所在单位");
        unitItem.setImageDrawable(AppUtil.getDrawable(R.drawable.center_address));
        unitItem.setDetailText(loginBean.getUser().getDepartmentName() + "");
        QMUICommonListItemView accountItem = mGroupListView.createItemView("账号");
        accountItem.setImageDrawable(AppUtil.getDrawable(R.drawable.center_user));
        accountItem.setDetailText(loginBean.getUser().getUsername() + "");
        QMUICommonListItemView passwordItem = mGroupListView.createItemView("修改密码");
        passwordItem.setImageDrawable(AppUtil.getDrawable(R.drawable.center_password));
        passwordItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Actions are chosen by item title, so only the row titled 修改密码 opens a screen; clicks on
        // the other rows change nothing.
        View.OnClickListener onClickListener = v -> {
            if (v instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) v).getText();
                if (text.equals("修改密码")) {
                    readyGo(ForgetPasswordActivity.class);
                } else if (text.equals("姓名")) {
                }
            }
        };
        // Adds all five rows to one section in the order role, name, unit, account, password.
        QMUIGroupListView.newSection(getContext())//添加分组分割线
                .addItemView(roleItem, onClickListener)
                .addItemView(nameItem, onClickListener)
                .addItemView(unitItem, onClickListener)
                .addItemView(accountItem, onClickListener)
                .addItemView(passwordItem, onClickListener)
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

    /**
     * Runs only for user_btn_quit, the one id the binder wires to this method.
     */
    @OnClick({R.id.user_btn_quit})
    public void onClick(View view) {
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
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("温馨提示：")
                .setMessage(content)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // The token is read inside the confirm action, so it reflects the stored login
                    // at the moment of confirming. It is also read before the removals below
                    // delete it.
                    LoginBean loginBean = (LoginBean) SpUtil.getBean(mContext, "token");
                    String authorization = loginBean.getToken();
                    getPresenter().getAppExit(mContext, authorization, "https://www.recycle-demo.example/app/logout");
                    SpUtil.remove(mActivity,"login_state");//清除登录状态
                    SpUtil.remove(mActivity,"token");//清除token
                    // Exit comes after the two removals, so both are done by the time the app
                    // shuts down.
                    AppActManager.instance.appExit();
                })
                .show();
    }
}
