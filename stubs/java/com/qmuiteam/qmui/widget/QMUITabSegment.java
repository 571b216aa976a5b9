// Stand-in for QMUI 1.x's QMUITabSegment: only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. The selected tab shows the selected colour and icon, the others the normal ones.
 * Tied to a ViewPager, tab i stays on page i both ways.
 */
public class QMUITabSegment extends LinearLayout {

    public static final int MODE_FIXED = 1;
    public static final int ICON_POSITION_TOP = 1;
    private static final long DOUBLE_TAP_MILLIS = 300;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private int mIconPosition = ICON_POSITION_TOP;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator;
    private int mSelected = -1;
    private int mLastTapIndex = -1;
    private long mLastTapTime;
    private ViewPager mViewPager;
    /**
     * Only page selections are followed here, so the colours and indicator jump when a page
     * settles. QMUI's tab segment also tracks the swipe offset while the pager scrolls.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != mSelected && position < mTabs.size()) {
                selectTab(position);
            }
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refresh();
    }

    /** ICON_POSITION_TOP puts each icon above its text; any other value puts it left of the text. */
    public void setDefaultTabIconPosition(int position) {
        mIconPosition = position;
        for (Tab tab : mTabs) {
            tab.mView.setOrientation(position == ICON_POSITION_TOP ? VERTICAL : HORIZONTAL);
        }
    }

    /** MODE_FIXED shares the width equally among the tabs; any other mode sizes each tab to its content. */
    public void setMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(tabLayoutParams());
        }
    }

    /** A line in the selected colour under the selected tab. */
    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(mIconPosition == ICON_POSITION_TOP ? VERTICAL : HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(context, 4);
        view.setPadding(padding, padding, padding, padding);
        if (tab.mNormalIcon != null) {
            tab.mIconView = new ImageView(context);
            int size = QMUIDisplayHelper.dp2px(context, 24);
            view.addView(tab.mIconView, new LayoutParams(size, size));
        }
        tab.mTextView = new TextView(context);
        tab.mTextView.setText(tab.mText);
        tab.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tab.mNormalIcon != null ? 12 : 14);
        tab.mTextView.setGravity(Gravity.CENTER);
        view.addView(tab.mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        tab.mView = view;
        mTabs.add(tab);
        addView(view, tabLayoutParams());
        updateTab(index);
        return this;
    }

    /** Shows tab index as selected, tells the listeners and turns the ViewPager, if any, to page index. */
    public void selectTab(int index) {
        if (index == mSelected || index < 0 || index >= mTabs.size()) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        if (old >= 0) {
            updateTab(old);
        }
        updateTab(index);
        invalidate();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Ties the tabs to the pager's pages. With useAdapterTitle the tabs are rebuilt from the
     * adapter's page titles; without it the tabs already added stay.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            removeAllViews();
            mTabs.clear();
            mSelected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        viewPager.addOnPageChangeListener(mPageListener);
        selectTab(viewPager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /** This app never shows a sign count on a tab, so there is never one to hide. */
    public void hideSignCountView(int index) {
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == mLastTapIndex && now - mLastTapTime < DOUBLE_TAP_MILLIS;
        mLastTapIndex = index;
        mLastTapTime = now;
        if (index != mSelected) {
            selectTab(index);
            return;
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (doubleTap) {
                listener.onDoubleTap(index);
            } else {
                listener.onTabReselected(index);
            }
        }
    }

    private LayoutParams tabLayoutParams() {
        return mMode == MODE_FIXED
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void refresh() {
        for (int i = 0; i < mTabs.size(); i++) {
            updateTab(i);
        }
        invalidate();
    }

    private void updateTab(int index) {
        Tab tab = mTabs.get(index);
        boolean selected = index == mSelected;
        int color = selected ? mSelectedColor : mNormalColor;
        tab.mTextView.setTextColor(color);
        if (tab.mIconView != null) {
            Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
            if (tab.mDynamicChangeIconColor) {
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            tab.mIconView.setImageDrawable(icon);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHasIndicator && mSelected >= 0) {
            View view = mTabs.get(mSelected).mView;
            mIndicatorPaint.setColor(mSelectedColor);
            int height = QMUIDisplayHelper.dp2px(getContext(), 2);
            canvas.drawRect(view.getLeft(), getHeight() - height, view.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    public static class Tab {
        private final CharSequence mText;
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final boolean mDynamicChangeIconColor;
        private LinearLayout mView;
        private ImageView mIconView;
        private TextView mTextView;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        /** With dynamicChangeIconColor the icon is tinted in the tab's current colour. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
            mDynamicChangeIconColor = dynamicChangeIconColor;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
