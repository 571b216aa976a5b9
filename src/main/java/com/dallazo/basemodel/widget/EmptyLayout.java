/*
 * Error overlay built entirely in code: a white FrameLayout with a centered column holding a
 * message TextView and a reload Button. It starts hidden, and showError sets the text and shows
 * it. Pressing the button hides it again before passing the click to the listener set with
 * setOnButtonClick.
 */
package com.dallazo.basemodel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * content: 错误提示布局，默认隐藏；showError 显示提示文字和“重新加载”按钮
 */
public class EmptyLayout extends FrameLayout {

    private TextView mTvMessage;
    private View.OnClickListener mOnButtonClick;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Being clickable lets the overlay take touches, so views beneath it do not react while it
        // is shown.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.DKGRAY);
        // The size is 15 in sp, the default unit for setTextSize.
        mTvMessage.setTextSize(15);
        mTvMessage.setGravity(Gravity.CENTER);
        content.addView(mTvMessage);

        Button button = new Button(context);
        button.setText("重新加载");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏错误页，交给监听重新加载
                setVisibility(GONE);
                // With no listener set, the button only hides the layout. Hiding happens before
                // the listener runs, so the listener can call showError again.
                if (mOnButtonClick != null) {
                    mOnButtonClick.onClick(v);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 16 dp to pixels; at a density of 2.0 the margin is 32 px.
        buttonParams.topMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.addView(button, buttonParams);

        // The content column wraps its size and sits centered in the frame.
        addView(content, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /**
     * 设置“重新加载”按钮的点击事件
     */
    public void setOnButtonClick(View.OnClickListener listener) {
        mOnButtonClick = listener;
    }

    /**
     * 显示错误信息
     */
    public void showError(String message) {
        mTvMessage.setText(message);
        setVisibility(VISIBLE);
    }
}
