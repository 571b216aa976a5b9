package com.dallazo.recyclestore.store;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;

import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.order.OrderFragmentSmall;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class StoreTest extends AppTestCase {

    @Test
    @Config(qualifiers = "h2000dp")
    public void explore() throws Exception {
        login("13800000001");
        System.out.println("time " + System.currentTimeMillis() + " up " + SystemClock.uptimeMillis());
        MainStoreActivity activity = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("main frag " + f + " " + f.getUserVisibleHint());
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                System.out.println("  child " + c + " " + c.getUserVisibleHint());
            }
        }
        Thread.sleep(1000);
        System.out.println("time " + System.currentTimeMillis() + " up " + SystemClock.uptimeMillis());
        MyFragmentSmall small = (MyFragmentSmall) activity.getSupportFragmentManager().getFragments().get(0);
        OrderFragmentSmall list = (OrderFragmentSmall) small.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        System.out.println("rv " + rv.getWidth() + "x" + rv.getHeight() + " children " + rv.getChildCount() + " items " + rv.getAdapter().getItemCount()
                + " canDown " + rv.canScrollVertically(1));
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println(" row " + rv.getChildAt(i).getHeight() + " " + ((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.order_list_tv_number)).getText());
        }
    }
}
