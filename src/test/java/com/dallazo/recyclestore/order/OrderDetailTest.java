/*
 * Drives the order detail and stop screens from the store home's order lists against the test
 * server. OrderListTest is reused to switch tabs and reach rows, and Screens to read texts and
 * pages. openDetail taps a row's detail button, builds the started GoodOrderDetailActivity and
 * waits until its attribute list has children. startDetail stops before that wait so that a caller
 * can drive the lifecycle by hand. The tests check which parts of the detail show for each order
 * status, the intents its buttons start, a stop that reloads both open lists, and the refusal and
 * network-error toasts.
 */
package com.dallazo.recyclestore.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.dallazo.recyclestore.store.MyFragmentBig;
import com.dallazo.recyclestore.store.MyFragmentSmall;
import com.dallazo.recyclestore.store.Screens;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail opened from the lists, and stopping an order. */
@Config(qualifiers = "h2000dp")
public class OrderDetailTest extends AppTestCase {

    /** Taps the detail button of a row of a status tab, as the store staff does, and opens the screen it starts. */
    private static GoodOrderDetailActivity openDetail(MainStoreActivity home, Fragment host, int tab, int row) throws Exception {
        GoodOrderDetailActivity detail = startDetail(home, host, tab, row).get();
        RecyclerView attributes = detail.findViewById(R.id.recyclerViewArr);
        // attributes has children only once the detail's answer has been bound, so this wait marks
        // the screen as loaded.
        waitUntil(() -> attributes.getChildCount() > 0);
        return detail;
    }

    /** The same tap, and the screen it starts, before the server's answer arrives. */
    private static ActivityController<GoodOrderDetailActivity> startDetail(MainStoreActivity home, Fragment host, int tab, int row) throws Exception {
        // Switches the host's list to the given status tab before its rows are read.
        OrderListTest.tab(host, tab);
        RecyclerView rows = OrderListTest.rows(OrderListTest.shownList(host));
        // The row is taken as a child view, so row must be among the laid-out rows; the
        // 2000dp-high qualifier gives room for them.
        rows.getChildAt(row).findViewById(R.id.btn_look_detail).performClick();
        // The detail is started from the home activity, so the intent is read from the home
        // activity's shadow.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen to resumed. The controller is returned so that a caller can
        // still pause, stop and destroy it.
        return Robolectric.buildActivity(GoodOrderDetailActivity.class, intent).setup();
    }

    private static Fragment page(MainStoreActivity home, Class<? extends Fragment> type) {
        return Screens.shownPage(home.getSupportFragmentManager().getFragments(), type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * peek leaves the intent queued while polling, and get then takes it, so the intent is
     * consumed exactly once.
     */
    private static Intent waitForStart(Activity activity) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheOrderAndItsButtonsDialRecycleAndStop() throws Exception {
        login("13800000001");
        MainStoreActivity home = OrderListTest.home();
        // Tab 0, row 0 of the small-goods list is order 2001 here.
        GoodOrderDetailActivity detail = openDetail(home, page(home, MyFragmentSmall.class), 0, 0);

        assertEquals("HS00002001", text(detail, R.id.order_detail_tv_number));
        assertEquals("周顾客   13800000005", text(detail, R.id.order_detail_tv_customer));
        assertEquals("送至门店", text(detail, R.id.order_detail_tv_take));
        assertEquals("回收门店：南山门店", text(detail, R.id.order_detail_tv_store));
        // Labels and values alternate in the joined texts, so the first three attributes read as
        // label|value pairs.
        assertTrue(Screens.texts(detail.findViewById(R.id.recyclerViewArr)).startsWith("类型：|智能手机|品牌：|华为|屏幕：|完好|"));
        // A drop-off order hides the address block and shows the next button.
        assertFalse(shown(detail, R.id.ll_detail_address));
        assertTrue(shown(detail, R.id.ll_btn_next));

        // CALL_PHONE is granted so that tapping the customer line starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.order_detail_tv_customer).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());

        // next: the attributes of the order's goods type are fetched and the recycle screen opens with them
        detail.findViewById(R.id.good_order_btn_next).performClick();
        // Next fetches attributes first, so the start is awaited instead of read right away.
        Intent recycle = waitForStart(detail);
        assertEquals(RecyclerFinishActivity.class.getName(), recycle.getComponent().getClassName());
        // The order travels as the itemDetail extra, with scanCode 1, the picture list and two
        // attribute groups alongside it.
        assertEquals(2001, ((GoodOrderListBean.PageBean.ListBean) recycle.getSerializableExtra("itemDetail")).getId());
        assertEquals(1, recycle.getIntExtra("scanCode", 0));
        assertEquals(Arrays.asList("http://www.backend.example/pics/example_front.png"), recycle.getStringArrayListExtra("pictureList"));
        assertEquals(2, ((java.util.List<?>) recycle.getSerializableExtra("attributeArrList")).size());

        // stop: the stop screen opens for this order and the detail closes
        detail.findViewById(R.id.good_order_btn_cancel).performClick();
        // Stopping starts the stop screen with the order id as a string, and the detail finishes.
        Intent stop = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodOrderCancelActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals("2001", stop.getStringExtra("orderId"));
        assertTrue(detail.isFinishing());
    }

    /** 返回 before the detail's answer arrives: the answer finds the screen destroyed and leaves it be. */
    @Test
    public void leavingTheDetailBeforeItsAnswerArrives() throws Exception {
        login("13800000001");
        MainStoreActivity home = OrderListTest.home();
        Fragment small = page(home, MyFragmentSmall.class);
        // The tab is selected before the lock is taken, so only the detail's own request waits on
        // the server.
        OrderListTest.tab(small, 0);
        synchronized (server) { // the server answers once the screen is gone
            ActivityController<GoodOrderDetailActivity> detail = startDetail(home, small, 0, 0);
            // The toolbar's back item finishes the detail while its request is still pending.
            detail.get().findViewById(R.id.toolbar_left_menu).performClick();
            assertTrue(detail.get().isFinishing());
            // The lifecycle is driven to destroyed by hand, inside the lock, so the screen is gone
            // before the answer is let through.
            detail.pause().stop().destroy();
        }
        // Leaving the lock lets the answer arrive. The wait then lasts until the HTTP client has
        // no running calls, so the late answer is handled against the destroyed screen before the
        // test ends.
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void detailPartsFollowTheOrdersStatus() throws Exception {
        login("13800000001");
        MainStoreActivity home = OrderListTest.home();
        // small, cancelled by the customer (2003)
        GoodOrderDetailActivity cancelled = openDetail(home, page(home, MyFragmentSmall.class), 2, 0);
        // Cancelled orders label the time and reason rows as cancellation and show the reason,
        // while the next button and recycle time stay hidden.
        assertEquals("取消时间：", text(cancelled, R.id.tv_cancel_name));
        assertEquals("取消原因：", text(cancelled, R.id.tv_reason_name));
        assertTrue(shown(cancelled, R.id.order_ll_reason));
        assertTrue(text(cancelled, R.id.order_detail_tv_reason).contains("下错单了"));
        assertFalse(shown(cancelled, R.id.ll_btn_next));
        assertFalse(shown(cancelled, R.id.small_ll_recycle_time));

        // Switches the home screen to its second page so that the large-goods fragment is shown.
        Screens.tapTab(Screens.screen(home), 1);
        Fragment big = page(home, MyFragmentBig.class);
        // large, assigned to a recycler (1005): picked up at the address, the recycler shown, no next for store staff
        GoodOrderDetailActivity assigned = openDetail(home, big, 2, 0);
        assertEquals("上门取货", text(assigned, R.id.order_detail_tv_take));
        assertTrue(shown(assigned, R.id.ll_detail_address));
        assertTrue(shown(assigned, R.id.small_ll_person));
        assertEquals("王回收   13800000002", text(assigned, R.id.order_detail_tv_person));
        assertFalse(shown(assigned, R.id.small_ll_cancel_time));
        // Store staff see no next button on an order assigned to a recycler, and no code block
        // before recycling.
        assertFalse(shown(assigned, R.id.ll_btn_next));
        assertFalse(shown(assigned, R.id.ll_detail_code));

        // large, recycled (1007): its two codes' QR images and the checked attributes
        GoodOrderDetailActivity recycled = openDetail(home, big, 3, 0);
        assertTrue(shown(recycled, R.id.ll_detail_code));
        assertTrue(shown(recycled, R.id.rl_scan_code_one));
        assertTrue(shown(recycled, R.id.rl_scan_code_two));
        // The checked attributes sit in their own list, separate from the order's attributes.
        assertTrue(Screens.texts(recycled.findViewById(R.id.recyclerView_check)).contains("成色：|七成新|"));
        assertFalse(shown(recycled, R.id.small_ll_dismantle_company));

        // large, dismantled (1008): also who dismantled it and when
        GoodOrderDetailActivity dismantled = openDetail(home, big, 3, 1);
        // The wait is on the company text itself, which openDetail's wait on the attributes does
        // not cover.
        waitUntil(() -> text(dismantled, R.id.order_detail_tv_dismantle_company).length() > 0);
        assertTrue(shown(dismantled, R.id.small_ll_dismantle_company));
        assertEquals("华南拆解有限公司", text(dismantled, R.id.order_detail_tv_dismantle_company));
    }

    @Test
    public void stoppingAnOrderStopsItOnTheServerAndTheOpenListsReload() throws Exception {
        login("13800000001");
        MainStoreActivity home = OrderListTest.home();
        Screens.tapTab(Screens.screen(home), 1);
        RecyclerView bigRows = OrderListTest.rows(OrderListTest.shownList(page(home, MyFragmentBig.class)));
        waitUntil(() -> bigRows.getChildCount() > 0);
        // The first item of the large list is kept by reference; a reload is detected later by
        // identity, not by content.
        Object bigFirst = ((BaseQuickAdapter<?, ?>) bigRows.getAdapter()).getItem(0);
        // Back to the small page to stop its first order.
        Screens.tapTab(Screens.screen(home), 0);
        Fragment small = page(home, MyFragmentSmall.class);
        GoodOrderDetailActivity detail = openDetail(home, small, 0, 0);
        detail.findViewById(R.id.good_order_btn_cancel).performClick();
        GoodOrderCancelActivity stop = Robolectric.buildActivity(GoodOrderCancelActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        RecyclerView reasons = stop.findViewById(R.id.recyclerView);
        // Four reasons load from the server, and the first one starts checked.
        waitUntil(() -> reasons.getChildCount() == 4);
        assertTrue(((CheckBox) reasons.getChildAt(0).findViewById(R.id.order_cancel_cb_reason)).isChecked());
        // Clicking another reason moves the check to it and clears the first, so only one reason
        // is ever chosen.
        reasons.getChildAt(1).performClick();
        waitUntil(() -> ((CheckBox) reasons.getChildAt(1).findViewById(R.id.order_cancel_cb_reason)).isChecked());
        assertEquals("客户不想回收了", ((CheckBox) reasons.getChildAt(1).findViewById(R.id.order_cancel_cb_reason)).getText().toString());
        assertFalse(((CheckBox) reasons.getChildAt(0).findViewById(R.id.order_cancel_cb_reason)).isChecked());
        ((EditText) stop.findViewById(R.id.good_order_cancel_et_mark)).setText("客户电话打不通");
        stop.findViewById(R.id.good_order_btn_cancel).performClick();

        // Success shows a dialog containing 终止成功, not a toast.
        waitUntil(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("终止成功"));
        // After 1.5 s of main-looper time, the stop screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(stop.isFinishing());

        // the open lists got the event and reloaded: the order now shows as stopped, with the reason given
        RecyclerView rows = OrderListTest.rows(OrderListTest.shownList(small));
        // Both lists reload after the stop with no tap: the small one shows the order as stopped,
        // and the large one holds a new first item object.
        waitUntil(() -> "已终止".equals(Screens.column(rows, R.id.order_list_tv_state).get(0)));
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) bigRows.getAdapter()).getItem(0) != bigFirst);
        // The stopped order keeps its place as the first row.
        assertEquals("HS00002001", Screens.numbers(rows).get(0));
        // the new-orders tab, made ready by its pager before the event, loads without it when opened
        assertEquals(Arrays.asList("HS00002002"), OrderListTest.tab(small, 1));
        GoodOrderDetailActivity stopped = openDetail(home, small, 0, 0);
        assertEquals("终止原因：", text(stopped, R.id.tv_reason_name));
        // The shown reason joins the typed note, a space and the chosen reason.
        assertEquals("客户电话打不通 客户不想回收了", text(stopped, R.id.order_detail_tv_reason));
    }

    @Test
    public void detailAndStopFailuresToastTheServersMessageOrTheNetworkError() throws Exception {
        LoginBean user = login("13800000001");
        MainStoreActivity home = OrderListTest.home();
        Fragment small = page(home, MyFragmentSmall.class);
        GoodOrderDetailActivity detail = openDetail(home, small, 0, 0);

        // two stop screens for the same order (two phones): the second submit is refused by the server
        detail.findViewById(R.id.good_order_btn_cancel).performClick();
        Intent stopIntent = shadowOf(detail).getNextStartedActivity();
        GoodOrderCancelActivity first = Robolectric.buildActivity(GoodOrderCancelActivity.class, stopIntent).setup().get();
        // Both screens are built from the same intent, so they stop the same order.
        GoodOrderCancelActivity second = Robolectric.buildActivity(GoodOrderCancelActivity.class, stopIntent).setup().get();
        RecyclerView reasons = second.findViewById(R.id.recyclerView);
        // The second screen's reasons are loaded before the first screen submits.
        waitUntil(() -> reasons.getChildCount() == 4);
        first.findViewById(R.id.good_order_btn_cancel).performClick();
        waitUntil(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("终止成功"));
        second.findViewById(R.id.good_order_btn_cancel).performClick();
        // After the first submit succeeds, the second is refused by the server, and its message is
        // toasted.
        waitUntil(() -> "该订单当前状态不能终止".equals(ShadowToast.getTextOfLatestToast()));

        // an expired login: the next button's request toasts the server's message
        GoodOrderDetailActivity other = openDetail(home, small, 0, 1);
        user.setToken("expired");
        // The login stored under the key "token" is replaced with one carrying a bad token before
        // the next tap.
        SpUtil.putBean(RuntimeEnvironment.getApplication(), "token", user);
        other.findViewById(R.id.good_order_btn_next).performClick();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // no server: the network error
        server.stop();
        // Idles the main looper so that work queued before the stop has run.
        shadowOf(Looper.getMainLooper()).idle();
        other.findViewById(R.id.good_order_btn_next).performClick();
        waitUntil(() -> "错误：500 网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
