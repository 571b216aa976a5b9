/*
 * Parses a JSON string into an instance of the given class with fastjson's JSON.parseObject.
 */
package com.dallazo.basemodel.utils;

import com.alibaba.fastjson.JSON;

/**
 * content: JSON 解析（fastjson）
 */
public class JsonUtil {

    /**
     * JSON 字符串转对象
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
