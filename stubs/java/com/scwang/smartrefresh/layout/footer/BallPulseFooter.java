// Stand-in for SmartRefreshLayout 1.0.x's BallPulseFooter: only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** 加载更多时显示的尾部：一个转动的进度圈，颜色由 setAnimatingColor 指定。 */
public class BallPulseFooter extends FrameLayout implements RefreshFooter {

    private final ProgressBar mProgress;

    public BallPulseFooter(Context context) {
        super(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 尾部总是随拖动/加载整体显示，这里只有 Scale 一种方式。 */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        // The style argument is ignored here, while the library's BallPulseFooter keeps it as the
        // footer's spinner style.
        return this;
    }

    /** 进度圈的颜色（颜色值）。 */
    public BallPulseFooter setAnimatingColor(int color) {
        mProgress.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
