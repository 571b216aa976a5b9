/*
 * Robolectric tests of the store staff's home run against the AppTestCase server. Before each test
 * a store account logs in and the home screen is built. The tests tap tabs and read shown texts
 * through Screens, and follow the intents the home starts into the search, change-password and
 * logout flows. They wait for server answers with waitUntil. The logout test holds a lock on the
 * server object while the local logout and the teardown of the screen run.
 */
package com.dallazo.recyclestore.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.CenterTest;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.login.ForgetPasswordActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store staff's home, order search and profile. */
@Config(qualifiers = "h2000dp")
public class StoreTest extends AppTestCase {

    private ActivityController<MainStoreActivity> controller;
    private MainStoreActivity home;
    /**
     * Kept so the logout test can check afterwards that the server refuses this user's token.
     */
    private LoginBean user;

    @Before
    public void openHome() throws Exception {
        user = login("13800000001");
        // setup creates, starts and resumes the home, which is when it asks for permissions.
        controller = Robolectric.buildActivity(MainStoreActivity.class).setup();
        home = controller.get();
        shadowOf(home).clearNextStartedActivities(); // its camera/storage permission request
    }

    /** The view of the home's page the user sees, of the given type. */
    private View shown(Class<? extends Fragment> type) {
        // Of the pager's fragments of that type, the one with its user-visible hint set is taken,
        // so hidden pages of the same class are skipped.
        return Screens.shownPage(home.getSupportFragmentManager().getFragments(), type).getView();
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        View screen = Screens.screen(home);
        // Each page is recognised by the first shown text under its view, its title.
        assertTrue(Screens.texts(shown(MyFragmentSmall.class)).startsWith("小家电订单|"));
        Screens.tapTab(screen, 1);
        assertTrue(Screens.texts(shown(MyFragmentBig.class)).startsWith("大家电订单|"));
        Screens.tapTab(screen, 2);
        assertTrue(Screens.texts(shown(MyFragment4.class)).startsWith("个人中心|"));
        Screens.tapTab(screen, 0);
        assertTrue(Screens.texts(shown(MyFragmentSmall.class)).startsWith("小家电订单|"));

        // The first back press only toasts and keeps the task. The second moves the task to the
        // back without a second toast, so exactly one toast is counted.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void searchFindsOrdersByPhoneOrNameAndAnEmptyBoxToasts() throws Exception {
        shown(MyFragmentSmall.class).findViewById(R.id.toolbar_right_menu).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchOrderActivity.class.getName(), started.getComponent().getClassName());
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView rows = search.findViewById(R.id.recyclerView);

        // Clicking the box with no text must toast instead of searching.
        box.performClick();
        assertEquals("请输入手机号或姓名查询", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // by phone: the store's large and small orders of that phone, newest first, a page of three
        box.setText("13900000001");
        // Clicking the box is what runs the search with its current text. Rows appear only once
        // the server answers, hence the wait.
        box.performClick();
        waitUntil(() -> rows.getChildCount() > 0);
        assertEquals(Arrays.asList("HS00002002", "HS00001002", "HS00001006"), Screens.numbers(rows));
        assertEquals(Arrays.asList("13900000001", "13900000001", "13900000001"), Screens.column(rows, R.id.order_list_tv_phone));

        // by name: a new search starts over with the new term's rows alone
        box.setText("周顾客");
        box.performClick();
        // Rows from the phone search stay laid out until the new answer arrives, so the wait is
        // for the first row to change.
        waitUntil(() -> Screens.numbers(rows).get(0).equals("HS00002001"));
        assertEquals(Arrays.asList("HS00002001", "HS00001001", "HS00001009"), Screens.numbers(rows));
    }

    @Test
    public void profileShowsTheUserOpensChangePasswordAndLogsOut() throws Exception {
        Screens.tapTab(Screens.screen(home), 2);
        View profile = shown(MyFragment4.class);
        ViewGroup rows = profile.findViewById(R.id.groupListView);
        String shown = Screens.texts(rows);
        // shown is passed as the message so a failure prints everything that was on screen.
        assertTrue(shown, shown.contains("职位|门店人员|姓名|张店员|所在单位|南山门店|账号|13800000001|修改密码|"));

        // Each row whose text is 修改密码 is clicked; the loop does not stop at the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof QMUICommonListItemView && "修改密码".equals(((QMUICommonListItemView) row).getText())) {
                row.performClick();
            }
        }
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        profile.findViewById(R.id.user_btn_quit).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(dialog).contains("确定退出应用吗？"));
        // The token must still be stored before the logout is confirmed, so the check below proves
        // the confirm removed it.
        assertNotNull(SpUtil.getBean(RuntimeEnvironment.getApplication(), "token"));
        synchronized (server) { // as on a device, the screens are gone before the server answers
            findText(dialog, "确定").performClick();
            // The token is gone and the home is finishing right after the click, while the lock is
            // still held.
            assertNull(SpUtil.getBean(RuntimeEnvironment.getApplication(), "token"));
            assertTrue(home.isFinishing());
            // The screen is torn down completely while the lock is still held.
            controller.pause().stop().destroy();
        }
        // The 退出成功 toast still appears after the screens are destroyed, once the server has
        // answered.
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // After logout the server answers 401 to the old token.
        assertEquals(401, CenterTest.call(server, "/app/user/address/list", user).getIntValue("code"));
    }
}
