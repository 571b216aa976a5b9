/*
 * Stores values in one private SharedPreferences file. Objects go through Java serialization and
 * then Base64 text, and come back by the reverse path. Failures on either side are logged and
 * swallowed, so a failed putBean leaves the old value and a failed getBean returns null.
 */
package com.dallazo.basemodel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * content: SharedPreferences 存取，对象（需实现 Serializable）序列化后以 Base64 字符串保存
 */
public class SpUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but the new value is visible in memory at once.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存对象
     */
    public static void putBean(Context context, String key, Object bean) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Every object in the graph must be Serializable, or writeObject throws and nothing is
            // saved.
            oos.writeObject(bean);
            // Closing flushes the object stream into bos before its bytes are read.
            oos.close();
            // NO_WRAP keeps the text on one line, and getBean decodes with the same flag.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            getSp(context).edit().putString(key, value).apply();
        } catch (Exception e) {
            LogUtil.d("SpUtil putBean 失败：" + e);
        }
    }

    /**
     * 读取对象，没有保存过或读取失败时返回 null
     */
    public static Object getBean(Context context, String key) {
        String value = getSp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // A stored value whose class no longer matches fails here and yields null; the caller
            // casts the returned Object.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object bean = ois.readObject();
            ois.close();
            return bean;
        } catch (Exception e) {
            LogUtil.d("SpUtil getBean 失败：" + e);
            return null;
        }
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
