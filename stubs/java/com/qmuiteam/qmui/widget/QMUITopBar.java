// Stand-in for QMUI 1.x's QMUITopBar: only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * A bar with a centred title. Left views line up from the left edge, right views from the right
 * edge, each new one next to the one added before it on that side.
 */
public class QMUITopBar extends RelativeLayout {

    private TextView mTitleView;
    private View mLastLeftView;
    private View mLastRightView;

    public QMUITopBar(Context context) {
        super(context);
    }

    /**
     * This stub reads nothing from attrs or the theme, unlike QMUI's QMUITopBar, which takes its
     * background and its title and button styling from its own styled attributes.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView setTitle(String title) {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            mTitleView.setSingleLine(true);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mTitleView, lp);
        }
        mTitleView.setText(title);
        return mTitleView;
    }

    /**
     * Here the text colour and size stay the platform Button defaults, whereas QMUI styles top bar
     * text buttons from the top bar's theme attributes.
     */
    public Button addLeftTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setBackground(null);
        button.setStateListAnimator(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, 0, padding, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        addLeftView(button, viewId, lp);
        return button;
    }

    public ImageButton addRightImageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setBackground(null);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(padding, padding, padding, padding);
        addRightView(button, viewId, generateTopBarImageButtonLayoutParams());
        return button;
    }

    /** Layout params for a square image button as tall as the bar. */
    public LayoutParams generateTopBarImageButtonLayoutParams() {
        int height = getLayoutParams() != null && getLayoutParams().height > 0
                ? getLayoutParams().height : QMUIDisplayHelper.dp2px(getContext(), 48);
        LayoutParams lp = new LayoutParams(height, height);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        if (mLastRightView == null) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(LEFT_OF, mLastRightView.getId());
        }
        view.setId(viewId);
        addView(view, layoutParams);
        mLastRightView = view;
    }

    private void addLeftView(View view, int viewId, LayoutParams layoutParams) {
        if (mLastLeftView == null) {
            layoutParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RIGHT_OF, mLastLeftView.getId());
        }
        view.setId(viewId);
        addView(view, layoutParams);
        mLastLeftView = view;
    }
}
