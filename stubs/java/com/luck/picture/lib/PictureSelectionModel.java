// Stand-in for PictureSelector 2.x's PictureSelectionModel: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

/** 选图设置的链式调用；forResult 启动系统相机或图片选择器。 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private String mImageFormat = ".jpg";
    private boolean mCompress;
    private int mMinimumCompressSize = 100;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    /**
     * PictureSelector stops the user at this many images in its own gallery. Here the number only
     * decides whether the system picker allows multiple picks, and that picker may return more
     * images than this.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** 系统选择器不能限定最少张数，这里不做检查。 */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** 拍照输出文件的后缀，如 ".png"。 */
    public PictureSelectionModel imageFormat(String suffix) {
        mImageFormat = suffix;
        return this;
    }

    /** 预览由系统选择器自己提供。 */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    /** 压缩总是在读回结果时同步进行。 */
    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    /** 小于该大小（KB）的图片不压缩。 */
    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.sCompress = mCompress;
        PictureSelector.sMinimumCompressKb = mMinimumCompressSize;
        Intent intent;
        if (mCamera) {
            File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(dir != null ? dir : mActivity.getCacheDir(), "IMG_" + System.currentTimeMillis() + mImageFormat);
            PictureSelector.sCameraPath = file.getAbsolutePath();
            // No EXTRA_OUTPUT is passed, so only the camera's small thumbnail reaches this file.
            // PictureSelector instead hands the camera an output Uri and keeps the full-size
            // photo.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 相机交回缩略图，读结果时存进该文件
        } else {
            PictureSelector.sCameraPath = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
