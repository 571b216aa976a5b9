/*
 * Singleton that keeps an ordered list of live activities. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy. The finish methods close the newest activity, a given instance,
 * every instance of one class, or all of them. The list has no locking.
 */
package com.dallazo.basemodel.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * content: Activity 栈管理，BaseActivity 创建时入栈、销毁时出栈
 */
public class AppActManager {

    public static final AppActManager instance = new AppActManager();

    private final List<Activity> mActivityStack = new ArrayList<>();

    private AppActManager() {
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 从栈中移除 Activity
     */
    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 结束当前 Activity（栈中最后一个）
     */
    public void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            // The last element is the most recently added activity that is still tracked.
            finishActivity(mActivityStack.get(mActivityStack.size() - 1));
        }
    }

    /**
     * 结束指定的 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing before finish means the later removeActivity from onDestroy finds nothing
            // to remove.
            mActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the list being walked. equals
        // matches the exact class only, not subclasses.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用：结束所有 Activity
     */
    public void appExit() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            finishActivity(activity);
        }
        mActivityStack.clear();
    }
}
