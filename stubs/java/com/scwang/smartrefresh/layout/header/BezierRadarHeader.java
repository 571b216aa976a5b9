// Stand-in for SmartRefreshLayout 1.0.x's BezierRadarHeader: only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** 下拉/刷新时显示的头部：主题色底上一个转动的进度圈。 */
public class BezierRadarHeader extends FrameLayout implements RefreshHeader {

    public BezierRadarHeader(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // This header shows a plain ProgressBar, while the library's header draws an animated
        // wave, dots and a radar ripple.
        addView(new ProgressBar(context), new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 背景色（颜色资源 id）。 */
    public BezierRadarHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
