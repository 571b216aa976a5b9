/*
 * Shows the recycling history list. It inherits the task list's URL building and pages, but shows
 * rows through GoodOrderHistoryListAdapter. Its getCondition filters on order status alone and
 * drops the day condition.
 */
package com.dallazo.recyclestore.storeman;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.recyclestore.main.GoodOrderListBean;

import java.util.List;

/**
 * 回收人员 回收历史列表页面：与新任务列表相同，只是行样式与筛选条件不同
 * type：0 全部 1 已终止 2 已回收
 */

public class OrderFragmentHistory extends OrderFragmentAssign {

    /**
     * 工厂方法，用于生成该Fragment的实例对象
     */
    public static OrderFragmentHistory newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragmentHistory orderFragment = new OrderFragmentHistory();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter(int type, List<GoodOrderListBean.PageBean.ListBean> list) {
        return new GoodOrderHistoryListAdapter(type, list);
    }

    /**
     * 回收历史按订单状态筛选：全部 3,4,5 已终止 3 已回收 4,5
     */
    @Override
    protected String getCondition(int type) {
        // Any type other than 1 or 2, including 0 for all, falls to the default and asks for
        // statuses 3, 4 and 5 together.
        switch (type) {
            case 1:
                return "&condition[status]=3";
            case 2:
                return "&condition[status]=4,5";
            default:
                return "&condition[status]=3,4,5";
        }
    }
}
