/*
 * Event object for EventBus whose only data is the int code given at construction.
 */
package com.dallazo.basemodel.utils;

/**
 * content: EventBus 事件，code 区分事件类型
 */
public class EventBusEvent<T> {

    private int code;

    public EventBusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
