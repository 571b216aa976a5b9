// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** 下拉时显示在内容上方的头部。 */
public interface RefreshHeader {

    View getView();
}
