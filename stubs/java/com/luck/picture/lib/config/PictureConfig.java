// Stand-in for PictureSelector 2.x's PictureConfig: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 单选 */
    public static final int SINGLE = 1;
    /** 多选 */
    public static final int MULTIPLE = 2;
    /** 选图结果的请求码 */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
