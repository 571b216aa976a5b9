/*
 * Builder-style wrapper around Android's CountDownTimer. The setters store the duration, the
 * interval and two callbacks, and start builds a fresh timer from whatever is set at that moment.
 * Each instance runs at most one timer, because both start and cancel drop the previous one.
 */
package com.dallazo.basemodel.utils;

import android.os.CountDownTimer;

/**
 * content: 倒计时，设置总时长、间隔和回调后 start
 */
public class CountDownTimerUtil {

    /**
     * Both durations are 0 unless their setters are called.
     */
    private long mMillisInFuture;
    private long mCountDownInterval;
    private TickDelegate mTickDelegate;
    private FinishDelegate mFinishDelegate;
    private CountDownTimer mCountDownTimer;

    /**
     * Each call returns a new, independent instance.
     */
    public static CountDownTimerUtil getCountDownTimer() {
        return new CountDownTimerUtil();
    }

    /**
     * 总时长（毫秒）
     */
    public CountDownTimerUtil setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
        return this;
    }

    /**
     * 回调间隔（毫秒）
     */
    public CountDownTimerUtil setCountDownInterval(long countDownInterval) {
        mCountDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerUtil setTickDelegate(TickDelegate tickDelegate) {
        mTickDelegate = tickDelegate;
        return this;
    }

    public CountDownTimerUtil setFinishDelegate(FinishDelegate finishDelegate) {
        mFinishDelegate = finishDelegate;
        return this;
    }

    /**
     * 开始倒计时（正在进行的倒计时会先取消）
     */
    public void start() {
        // Cancelling first stops an earlier timer from firing alongside the new one when start is
        // called twice.
        cancel();
        // The values are read now, so setters called afterwards only affect the next start.
        // Example: 60000 ms total with a 1000 ms interval ticks about once a second with the
        // remaining milliseconds, then calls onFinish.
        mCountDownTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The delegate is read at every tick, so it can be replaced while the timer runs.
                if (mTickDelegate != null) {
                    mTickDelegate.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (mFinishDelegate != null) {
                    mFinishDelegate.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulling the field makes a repeated cancel a no-op.
            mCountDownTimer = null;
        }
    }

    public interface TickDelegate {
        void onTick(long pMillisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }
}
