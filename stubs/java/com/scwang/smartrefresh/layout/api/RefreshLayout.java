// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** 刷新布局交给监听器的接口：结束刷新 / 结束加载。 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore();
}
