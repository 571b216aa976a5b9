/*
 * Shows the task list for recycling staff. It reuses OrderFragmentBig's paging, refresh and
 * clicks, and overrides two hooks: createAdapter for the row style and getUrl for the request. The
 * page type goes into the arguments Bundle under "type", and both hooks receive it to choose the
 * adapter rows and the day filter.
 */
package com.dallazo.recyclestore.storeman;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallazo.recyclestore.Constant;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.order.OrderFragmentBig;

import java.util.List;

/**
 * 回收人员 新任务列表页面：与大家电订单列表相同的分页、刷新与点击，只是行样式与筛选条件不同
 * type：0 全部 1 今日任务 2 明日任务 3 未来三天
 */

public class OrderFragmentAssign extends OrderFragmentBig {

    /**
     * 工厂方法，用于生成该Fragment的实例对象
     */
    public static OrderFragmentAssign newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragmentAssign orderFragment = new OrderFragmentAssign();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter(int type, List<GoodOrderListBean.PageBean.ListBean> list) {
        return new GoodOrderListAssignAdapter(type, list);
    }

    /**
     * list?page=1&rows=3 加上该页的筛选条件（方括号在请求前转义为 %5B %5D）
     */
    @Override
    protected String getUrl(int type, int pageIndex, int rows) {
        // For type 1, page 2 and 10 rows this gives MAIN_GOOD_ORDER_LIST +
        // "?page=2&rows=10&condition[status]=2&condition[day]=1".
        return Constant.MAIN_GOOD_ORDER_LIST + "?page=" + pageIndex + "&rows=" + rows + getCondition(type);
    }

    /**
     * 新任务为待回收（status=2）的订单，按预约日期筛选
     */
    protected String getCondition(int type) {
        // It is protected so that OrderFragmentHistory can replace only this filter while keeping
        // the page and rows part of getUrl.
        return "&condition[status]=2&condition[day]=" + type;
    }
}
