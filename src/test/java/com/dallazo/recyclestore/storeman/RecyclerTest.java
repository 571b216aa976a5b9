/*
 * Robolectric tests for the recycler's main screen: each logs in with a phone number, builds
 * MainStorePersonActivity, takes fragments from its ViewPager's adapter and clicks QMUI tabs.
 * assertTab clicks a tab, runs the main looper, waits until that page's RecyclerView has rows, and
 * compares the order ids read through the BaseQuickAdapter with the expected ones, in order. row
 * lays a list out so that a row's TextViews can be read. The second test also follows the toolbar
 * button to SearchOrderActivity, enters a customer name, and then opens the profile tab.
 */
package com.dallazo.recyclestore.storeman;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.store.SearchOrderActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The recycler's home (MainStorePersonActivity) with its task, history, search and profile pages. */
public class RecyclerTest extends AppTestCase {

    @Test
    public void newTaskAndHistoryTabsListTheOrdersAssignedToTheRecycler() throws Exception {
        login("13800000002");
        MainStorePersonActivity activity = Robolectric.buildActivity(MainStorePersonActivity.class).setup().get();
        FragmentNewAssign tasks = (FragmentNewAssign) page(activity.mContentViewPager, 0);

        // 新任务：全部 / 今日任务 / 明日任务 / 未来三天 (assignRecoveryTime today .. today+2), newest order first
        assertTab(tasks.mTabSegment, tasks.mViewPager, 0, 1005, 1004, 1003);
        assertTab(tasks.mTabSegment, tasks.mViewPager, 1, 1002);
        assertTab(tasks.mTabSegment, tasks.mViewPager, 2, 1003);
        RecyclerView threeDays = assertTab(tasks.mTabSegment, tasks.mViewPager, 3, 1004, 1003, 1002);
        // row() measures and lays out the list first, so position 0 has a bound view holder to
        // read texts from; the bean at the same position comes from item().
        View row = row(threeDays, 0);
        GoodOrderListBean.PageBean.ListBean order = item(threeDays, 0);
        assertEquals("待回收", text(row, R.id.order_list_tv_state));
        // The expected time is built from the bean's own assignRecoveryTime, so the check holds
        // whatever date that order carries.
        assertEquals("指派时间：" + order.getAssignRecoveryTime(), text(row, R.id.order_list_tv_time));
        // Row 0 of the three-day tab is order 1004, so its number line reads HS00001004.
        assertEquals("订单编号：HS00001004", text(row, R.id.order_list_tv_number));

        // 回收历史：全部 / 已终止 / 已回收
        activity.mTabSegment.getChildAt(1).performClick();
        FragmentHistory history = (FragmentHistory) page(activity.mContentViewPager, 1);
        assertTab(history.mTabSegment, history.mViewPager, 0, 1006, 1007, 1008);
        assertTab(history.mTabSegment, history.mViewPager, 1, 1006);
        RecyclerView recycled = assertTab(history.mTabSegment, history.mViewPager, 2, 1007, 1008);
        // Position 1 of the recycled tab is order 1008.
        assertEquals("已回收", text(row(recycled, 1), R.id.order_list_tv_state));
    }

    @Test
    public void searchFindsOnlyTheRecyclersOrdersAndProfileShowsTheRole() throws Exception {
        login("13800000002");
        MainStorePersonActivity activity = Robolectric.buildActivity(MainStorePersonActivity.class).setup().get();
        FragmentNewAssign tasks = (FragmentNewAssign) page(activity.mContentViewPager, 0);

        tasks.toolbarRightMenu.performClick();
        // Robolectric only records the started intent, so the test builds SearchOrderActivity
        // itself from that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchOrderActivity.class.getName(), started.getComponent().getClassName());
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("吴先生");   // also the customer of store orders 2002 and 2005, not assigned to this recycler
        input.performClick();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList(1002, 1006), ids(list));

        activity.mTabSegment.getChildAt(2).performClick();
        // Runs the tasks that the tab click queued on the main looper before the profile
        // fragment's view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View profile = page(activity.mContentViewPager, 2).getView();
        assertNotNull(findText(profile, "回收人员"));
        assertNotNull(findText(profile, "王回收"));
    }

    /**
     * Casts the pager's adapter to FragmentPagerAdapter; a pager with another adapter type fails
     * with ClassCastException.
     */
    private static android.support.v4.app.Fragment page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Clicks tab index, waits for its page's list and checks the order ids it shows. */
    private static RecyclerView assertTab(QMUITabSegment tabs, ViewPager pager, int index, Integer... ids) throws Exception {
        tabs.getChildAt(index).performClick();
        // Idling the main looper runs what the tab click queued, so the page's view exists before
        // findViewById is called on it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = page(pager, index).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The message names the failing tab; the ids are compared as lists, so order and count
        // must both match, e.g. tab 3 must give exactly [1004, 1003, 1002].
        assertEquals("tab " + index, Arrays.asList(ids), ids(list));
        return list;
    }

    @SuppressWarnings("unchecked")
    private static GoodOrderListBean.PageBean.ListBean item(RecyclerView list, int position) {
        // The unchecked cast assumes the adapter is a BaseQuickAdapter of order beans; getItem
        // takes a data index and gives null past the last item.
        return ((BaseQuickAdapter<GoodOrderListBean.PageBean.ListBean, ?>) list.getAdapter()).getItem(position);
    }

    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // Walks data indices until getItem returns null, so header and footer rows are never
        // counted; a null element inside the data would end the list early.
        for (int i = 0; item(list, i) != null; i++) {
            ids.add(item(list, i).getId());
        }
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 x 4000 px measure and layout make the RecyclerView create and bind holders
        // for the rows that fit; a row beyond that height gets no holder, and reading its itemView
        // throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition takes an adapter position, which counts a header row,
        // unlike the data index that item() uses.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
