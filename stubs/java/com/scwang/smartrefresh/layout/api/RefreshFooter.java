// Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** 加载更多时显示在内容下方的尾部。 */
public interface RefreshFooter {

    View getView();
}
