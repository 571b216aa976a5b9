package com.dallazo.recyclestore.store;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the store staff's tests do on the screens: tap tabs, find the shown list, drag, read texts. */
public final class Screens {

    private Screens() {
    }

    /**
     * Taps tab index of the tab bar (R.id.tabs) that is a direct child of screen (nested pages have their own),
     * and lets the main thread run what the tap posted, as it does before the user's next touch.
     */
    public static void tapTab(View screen, int index) {
        ViewGroup root = (ViewGroup) screen;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tabs) {
                ((ViewGroup) root.getChildAt(i)).getChildAt(index).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab bar");
    }

    /** The root of an activity's own layout. */
    public static View screen(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The page of host's pager that the user sees now (its user-visible hint is set). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shownPage(List<Fragment> pages, Class<T> type) {
        for (Fragment page : pages) {
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return (T) page;
            }
        }
        throw new AssertionError("no shown " + type.getSimpleName());
    }

    /** The text of the view id in each laid-out row of the list, top to bottom. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The order numbers of the rows (order_list_tv_number without its label). */
    public static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (String text : column(list, R.id.order_list_tv_number)) {
            numbers.add(text.replace("订单编号：", ""));
        }
        return numbers;
    }

    /** The order numbers the list's adapter holds, in order (rows laid out or not). */
    public static List<String> orders(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            numbers.add(((GoodOrderListBean.PageBean.ListBean) adapter.getItem(i)).getOrderNumber());
        }
        return numbers;
    }

    /** A finger dragging dy pixels down (negative: up) over the view. */
    public static void drag(View view, float dy) {
        long downTime = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Pull to refresh: a long drag down over the refresh layout. */
    public static void pullDown(View refreshLayout) {
        drag(refreshLayout, 500);
    }

    /** Goes for the next page: scrolls the list to its end, or, when it all fits, pulls it up. */
    public static void loadMore(View refreshLayout, RecyclerView list) {
        if (list.canScrollVertically(1)) {
            list.scrollBy(0, 100000);
        } else {
            drag(refreshLayout, -500);
        }
    }

    /** Every shown text under view, joined with '|'. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
