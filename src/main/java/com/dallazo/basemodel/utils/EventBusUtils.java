/*
 * Thin wrappers over the default EventBus that check registration first, so a repeated register or
 * unregister for the same subscriber does nothing instead of failing.
 */
package com.dallazo.basemodel.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * content: EventBus 注册、解绑和发送事件
 */
public class EventBusUtils {

    /**
     * 注册（已注册时不重复注册）
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送粘性事件
     */
    public static void sendStickyEvent(EventBusEvent event) {
        // A sticky event stays stored and is also delivered to subscribers that register later.
        EventBus.getDefault().postSticky(event);
    }
}
