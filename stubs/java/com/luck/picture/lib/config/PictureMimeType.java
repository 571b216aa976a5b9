// Stand-in for PictureSelector 2.x's PictureMimeType: only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 图片类型（本替身只支持图片）。 */
    public static int ofImage() {
        return 1;
    }
}
