// Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** 头尾的伸缩方式：只用到 Scale（随拖动显示）。 */
public enum SpinnerStyle {
    Scale
}
