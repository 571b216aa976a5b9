/*
 * Drives the store staff's home screen under Robolectric and checks its order lists against the
 * test server: the small- and large-appliance pages, their status tabs, paging with
 * pull-to-refresh, and the toasts shown when a load fails. The static helpers chain together:
 * home() builds the activity, shownList finds the visible list inside a host page, rows takes its
 * RecyclerView, and tab taps a tab, waits for rows and reads their order numbers. One test binds a
 * lone cancelled order in five adapters directly, with no server. Each server test calls login
 * before home().
 */
package com.dallazo.recyclestore.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.store.GoodOrderSearchListAdapter;
import com.dallazo.recyclestore.storeman.GoodOrderHistoryListAdapter;
import com.dallazo.recyclestore.storeman.GoodOrderListAssignAdapter;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.dallazo.recyclestore.store.MyFragmentBig;
import com.dallazo.recyclestore.store.MyFragmentSmall;
import com.dallazo.recyclestore.store.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dallazo.recyclestore.center.CenterTest.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store staff's order lists (OrderFragmentSmall / OrderFragmentBig inside MainStoreActivity). */
@Config(qualifiers = "h2000dp")
public class OrderListTest extends AppTestCase {

    /** The store staff's home as login opens it, showing its first page (small appliances). */
    static MainStoreActivity home() {
        // setup() takes the activity through create, start and resume, so the first page's
        // fragments are attached and their first load has begun.
        MainStoreActivity home = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // its camera/storage permission request
        return home;
    }

    /** The order list the user sees inside a host page (MyFragmentSmall or MyFragmentBig). */
    static Fragment shownList(Fragment host) {
        // The host's child fragment manager holds one list per status tab, and Screens.shownPage
        // picks the visible one.
        return Screens.shownPage(host.getChildFragmentManager().getFragments(), Fragment.class);
    }

    /**
     * getView() is only non-null once the list fragment has created its view, so call this after
     * its host page is shown.
     */
    static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.recyclerView);
    }

    /** Taps a status tab of the host page and waits for its first page of orders. */
    static List<String> tab(Fragment host, int index) throws Exception {
        // The list is looked up only after the tap, because the tap switches which page is
        // visible. Loading is asynchronous, so the wait holds until at least one row is laid out
        // before its numbers are read.
        Screens.tapTab(host.getView(), index);
        RecyclerView list = rows(shownList(host));
        waitUntil(() -> list.getChildCount() > 0);
        return Screens.numbers(list);
    }

    /** A cancelled order without a customer picture (the server may leave it out) binds in every order list. */
    @Test
    public void aCancelledOrderWithoutPictureBindsInEveryList() {
        // The order has status 0 and a cancel time but no picture set. Each adapter must still
        // bind row 0 and show the cancel-time label.
        GoodOrderListBean.PageBean.ListBean order = new GoodOrderListBean.PageBean.ListBean();
        order.setStatus(0);
        order.setCancelTime("2026-12-01 10:00");
        List<GoodOrderListBean.PageBean.ListBean> orders = Collections.singletonList(order);
        // A bare Activity only supplies a context for the views, since these adapters are handed
        // their data directly.
        Activity host = Robolectric.setupActivity(Activity.class);
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new GoodOrderListAdapterBig(orders), new GoodOrderListAdapterSmall(orders),
                new GoodOrderSearchListAdapter(orders), new GoodOrderHistoryListAdapter(orders), new GoodOrderListAssignAdapter(orders))) {
            // Each adapter gets a fresh RecyclerView, so every one binds its own row 0.
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(adapter);
            // This forces measure and layout so that child 0 exists to be read.
            layout(list);
            TextView time = list.getChildAt(0).findViewById(R.id.order_list_tv_time);
            // The adapter's class name is the assertion message, so a failure names the adapter
            // that broke.
            assertEquals(adapter.getClass().getSimpleName(), "取消时间：2026-12-01 10:00", time.getText().toString());
        }
    }

    /**
     * Each status tab of the small page, then of the large page, shows its first page of order
     * numbers in the server's order.
     */
    @Test
    public void statusTabsListTheOrdersOfTheirStatus() throws Exception {
        login("13800000001");
        MainStoreActivity home = home();
        // Login opens on the small-appliance page, so that host is found first.
        Fragment small = Screens.shownPage(home.getSupportFragmentManager().getFragments(), MyFragmentSmall.class);
        // 全部 / 新订单 (1) / 已取消 (0) / 已回收 (4,5), newest first, three a page, the store's small appliances only
        assertEquals(Arrays.asList("HS00002001", "HS00002002", "HS00002003"), tab(small, 0));
        assertEquals(Arrays.asList("HS00002001", "HS00002002"), tab(small, 1));
        assertEquals(Arrays.asList("HS00002003"), tab(small, 2));
        // Rows in the cancelled tab also carry the cancelled state label.
        assertEquals(Arrays.asList("已取消"), Screens.column(rows(shownList(small)), R.id.order_list_tv_state));
        assertEquals(Arrays.asList("HS00002005", "HS00002006"), tab(small, 3));

        // Tapping the activity's second tab shows the large-appliance page, and its host is looked
        // up only after that.
        Screens.tapTab(Screens.screen(home), 1);
        Fragment big = Screens.shownPage(home.getSupportFragmentManager().getFragments(), MyFragmentBig.class);
        // 全部 / 新订单 (1) / 待回收 (2) / 已回收 (4,5): the large appliances
        assertEquals(Arrays.asList("HS00001005", "HS00001004", "HS00001001"), tab(big, 0));
        assertEquals(Arrays.asList("HS00001001"), tab(big, 1));
        assertEquals(Arrays.asList("HS00001005", "HS00001004", "HS00001003"), tab(big, 2));
        assertEquals(Arrays.asList("HS00001007", "HS00001008"), tab(big, 3));
    }

    /**
     * The first page holds three orders, and a load-more appends three more. A further load-more
     * adds nothing and toasts the end of the data, and a pull-to-refresh goes back to page one
     * only.
     */
    @Test
    public void pagingAppendsPagesStopsAtTheEndAndRefreshStartsOver() throws Exception {
        login("13800000001");
        MainStoreActivity home = home();
        Fragment small = Screens.shownPage(home.getSupportFragmentManager().getFragments(), MyFragmentSmall.class);
        Fragment list = shownList(small);
        RecyclerView rows = rows(list);
        View refresh = list.getView().findViewById(R.id.smartRefreshLayout);
        // The first page must be in before load-more is triggered, or the appended count would be
        // off.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        Screens.loadMore(refresh, rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("HS00002001", "HS00002002", "HS00002003", "HS00002004", "HS00002005", "HS00002006"),
                Screens.orders(rows));

        Screens.loadMore(refresh, rows);
        // The third page is empty, so the end-of-data toast shows and the item count stays at six.
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows.getAdapter().getItemCount());

        // The pull-down gesture is only given once the list can no longer scroll up, that is, when
        // it is back at its top.
        rows.scrollToPosition(0);
        waitUntil(() -> !rows.canScrollVertically(-1));
        Screens.pullDown(refresh);
        // A refresh replaces the rows instead of appending them, so the count drops back to three.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("HS00002001", "HS00002002", "HS00002003"), Screens.orders(rows));
    }

    @Test
    public void listFailuresToastTheServersMessageOrTheNetworkError() throws Exception {
        // The stored login is overwritten with an invalid token under the "token" key, so the
        // first list load of the new home gets the server's expired-login message as its toast.
        LoginBean user = login("13800000001");
        user.setToken("expired");
        SpUtil.putBean(RuntimeEnvironment.getApplication(), "token", user);
        home();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // With the server down, the list load fails and the network-error toast shows instead.
        server.stop();
        home();
        waitUntil(() -> "错误：500 网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
