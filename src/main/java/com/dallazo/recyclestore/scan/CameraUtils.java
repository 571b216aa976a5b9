/*
 * Wraps a single android.hardware.Camera behind static synchronized methods that share the open
 * camera, its id, the last computed preview rotation and the requested frame rate. The expected
 * order is: compute the orientation, call openCamera, then startPreviewDisplay with a
 * SurfaceHolder. Focus, picture and torch calls act on that open camera, and releaseCamera stops
 * and frees it. Camera operations return quietly when no camera is open, and several catch the
 * RuntimeExceptions the Camera API throws and log them. switchCamera chains release, id change,
 * open and preview restart inside one locked call.
 */
package com.dallazo.recyclestore.scan;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机工具类（android.hardware.Camera）。只有一个相机实例，所有方法在相机未打开或已释放时
 * 调用也不会出错：什么都不做。自动对焦由 Timer 线程调用，所以方法都加了同步。
 */
public class CameraUtils {

    private static final String TAG = "CameraUtils";

    /**
     * The one shared camera, where null means closed. Each camera operation checks it before use,
     * and releaseCamera resets it to null.
     */
    private static Camera mCamera;
    /**
     * 当前相机 id，-1 表示还没选：第一次用到时选后置相机（扫码要对焦和手电筒）。
     */
    private static int mCameraID = -1;
    /**
     * The last computed preview rotation, which starts at 0. openCamera applies this stored value,
     * so calling calculateCameraPreviewOrientation first makes a newly opened preview rotate
     * correctly.
     */
    private static int mOrientation;
    /**
     * Remembered so that switchCamera can reopen at the same rate.
     */
    private static int mFps = 30;

    /**
     * 当前相机 id（未选时选后置相机，没有后置相机时为 0）
     */
    public static synchronized int getCameraID() {
        if (mCameraID < 0) {
            // The id is set to 0 before searching, so the search runs only once. A device with no
            // back camera, or a failed query, still ends with id 0.
            mCameraID = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            try {
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        mCameraID = i;
                        break;
                    }
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "getCameraInfo failed", e);
            }
        }
        return mCameraID;
    }

    /**
     * 预览要顺时针转的角度（0/90/180/270），由当前相机的安装角度和屏幕方向算出，不需要相机已打开。
     * 相机已打开时同时设置它的预览方向。
     */
    public static synchronized int calculateCameraPreviewOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(getCameraID(), info);
        } catch (RuntimeException e) {
            Log.e(TAG, "getCameraInfo failed", e);
            // On failure the previous rotation is returned rather than one computed from an
            // unfilled CameraInfo.
            return mOrientation;
        }
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Front camera example: sensor 270 with the screen at 90 gives (360 - (270 + 90) % 360) %
        // 360 = (360 - 0) % 360 = 0. The outer % 360 turns a result of 360 into 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // 前置相机的预览是镜像的
            mOrientation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back camera example: sensor 90 with the screen at 0 gives 90, and at 90 it gives 0.
            // Adding 360 keeps the result non-negative when degrees exceeds the sensor angle, as
            // in (90 - 270 + 360) % 360 = 180.
            mOrientation = (info.orientation - degrees + 360) % 360;
        }
        if (mCamera != null) {
            // When no camera is open yet, the value is only stored, and openCamera applies it
            // later.
            mCamera.setDisplayOrientation(mOrientation);
        }
        return mOrientation;
    }

    /**
     * 打开当前相机（默认后置），预览帧率尽量接近 fps，拍照输出 JPEG，支持时用自动对焦模式
     */
    public static synchronized void openCamera(int fps) {
        // Returns at once while a camera is open, so a different fps takes effect only after
        // releaseCamera.
        if (mCamera != null) {
            return;
        }
        // Stored before opening, so it is remembered even if the open fails.
        mFps = fps;
        try {
            mCamera = Camera.open(getCameraID());
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges != null) {
            // Camera fps ranges are scaled by 1000, so 30 fps becomes 30000.
            int target = fps * 1000;
            int[] best = null;
            for (int[] range : ranges) {
                // Among ranges that contain the target, the one with the highest minimum wins.
                // With target 30000, both [15000,30000] and [30000,30000] qualify, and the second
                // is chosen for a steadier rate.
                if (range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] <= target
                        && range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] >= target
                        && (best == null || range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]
                        > best[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])) {
                    best = range;
                }
            }
            // When no range contains the target, the camera's default range is left unchanged.
            if (best != null) {
                parameters.setPreviewFpsRange(best[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        mCamera.setParameters(parameters);
        // Applies the stored rotation, which is 0 unless an orientation was computed earlier.
        mCamera.setDisplayOrientation(mOrientation);
    }

    /**
     * 把预览输出到 holder 并开始预览
     */
    public static synchronized void startPreviewDisplay(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "setPreviewDisplay failed", e);
            // On failure the preview is not started, but the camera stays open.
            return;
        }
        mCamera.startPreview();
    }

    public static synchronized void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public static synchronized void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 对焦一次，结果（成功与否）交给 listener；相机没打开或对焦失败时不回调
     */
    public static synchronized void autoFocus(final ScanActivity.OnAutoFocusListener listener) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The camera invokes this callback after autoFocus has returned, outside this
                    // class's lock.
                    listener.onFocus(success);
                }
            });
        } catch (RuntimeException e) {
            // 预览没开始或相机正忙
            Log.e(TAG, "autoFocus failed", e);
        }
    }

    /**
     * 拍照，jpeg 回调拿到 JPEG 数据。拍照后预览会停止，由调用者重新开始。
     */
    public static synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                                Camera.PictureCallback jpeg) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.takePicture(shutter, raw, jpeg);
        } catch (RuntimeException e) {
            // 上一次拍照还没结束
            Log.e(TAG, "takePicture failed", e);
        }
    }

    /**
     * 打开手电筒（相机支持时）
     */
    public static synchronized void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭手电筒
     */
    public static synchronized void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Not synchronized itself; it relies on openLight and offLight holding the class lock. A mode
     * the camera does not list, such as torch on a camera without flash, is skipped silently.
     */
    private static void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 换到相机 cameraId，并在 holder 上重新开始预览
     */
    public static synchronized void switchCamera(int cameraId, SurfaceHolder holder) {
        // Releasing first is needed because openCamera returns early while a camera is open.
        // Setting mCameraID then makes getCameraID skip its back-camera search. If the new id
        // fails to open, mCamera stays null and startPreviewDisplay does nothing. The stored
        // orientation is reused rather than recomputed for the new camera.
        releaseCamera();
        mCameraID = cameraId;
        openCamera(mFps);
        startPreviewDisplay(holder);
    }

    public static synchronized void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Setting the field to null lets openCamera open again and turns the other camera
            // operations into no-ops.
            mCamera = null;
        }
    }
}
