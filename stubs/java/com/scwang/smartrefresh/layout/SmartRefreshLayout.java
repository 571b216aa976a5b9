// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 包住布局里唯一的内容子视图（通常是 RecyclerView）。
 * 内容在顶部时向下拖动超过阈值即刷新，在底部时向上拖动即加载更多；
 * 内容中的 RecyclerView 滚动到底部时也会加载更多。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mThreshold;
    private View mContent;
    private View mScrollTarget;
    private View mHeader;
    private View mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mAtEnd;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    /** 当前拖动方向：1 下拉，-1 上拉，0 未拖动。 */
    private int mDrag;
    private float mDownY;

    private final Runnable mResetRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            resetOffset();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        mScrollTarget = findRecyclerView(mContent);
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // 只在"刚到达底部"时触发一次，避免空页反复加载
                    boolean atEnd = !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1);
                    if (atEnd && !mAtEnd) {
                        // 滚动回调可能在布局过程中，监听器稍后在主线程调用
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startLoadmore();
                            }
                        });
                    }
                    mAtEnd = atEnd;
                }
            });
        } else {
            mScrollTarget = mContent;
        }
    }

    private static View findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mHeader = replace(mHeader, header.getView(), Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        mFooter = replace(mFooter, footer.getView(), Gravity.BOTTOM);
        return this;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** 在主线程稍后开始一次刷新（调用方可在其后再设置监听器）。 */
    public boolean autoRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        // This stub returns true every time, even when startRefresh later refuses; the library
        // returns false when it is not idle or refresh is disabled.
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.removeCallbacks(mResetRefresh);
        // The content is put back by a plain translation with no animation in this stub, unlike
        // the library, which animates the header closing.
        mHandler.postDelayed(mResetRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        resetOffset();
        return this;
    }

    private void startRefresh() {
        // 没有监听器时无人会调用 finishRefresh，不进入刷新状态（否则以后的刷新都被挡住）
        if (!mEnableRefresh || mRefreshing || mLoading || mRefreshListener == null) {
            resetOffset();
            return;
        }
        mRefreshing = true;
        setOffset(mHeader == null ? mThreshold : mHeader.getHeight());
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (!mEnableLoadmore || mLoading || mRefreshing) {
            resetOffset();
            return;
        }
        mLoading = true;
        setOffset(mFooter == null ? 0 : -mFooter.getHeight());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /** 内容下移（正）露出头部，或上移（负）露出尾部。 */
    private void setOffset(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mHeader.setTranslationY(Math.min(0, offset - mHeader.getHeight()));
        }
        if (mFooter != null) {
            mFooter.setVisibility(offset < 0 || mLoading ? VISIBLE : INVISIBLE);
            mFooter.setTranslationY(Math.max(0, offset + mFooter.getHeight()));
        }
    }

    private void resetOffset() {
        if (!mRefreshing && !mLoading) {
            setOffset(0);
        }
    }

    /** 按拖动方向判断是否由本布局接管：内容已到顶才能下拉，已到底才能上拉。 */
    private boolean startDrag(float dy) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mScrollTarget.canScrollVertically(-1)) {
            mDrag = 1;
        } else if (dy < -mTouchSlop && mEnableLoadmore && !mScrollTarget.canScrollVertically(1)) {
            mDrag = -1;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event.getY() - mDownY);
            default:
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag != 0 || startDrag(dy)) {
                    setOffset(mDrag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = 0;
                if (drag > 0 && dy / 2 >= mThreshold) {
                    startRefresh();
                } else if (drag < 0 && -dy / 2 >= mThreshold) {
                    startLoadmore();
                } else {
                    resetOffset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
