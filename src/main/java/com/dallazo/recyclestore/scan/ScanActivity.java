/*
 * Camera screen that autofocuses on a timer, takes a still each time focus succeeds, and reads a
 * code from that still's gray pixels with colibjni. A picture picked from the gallery goes through
 * the same decode path. The surface callbacks open, preview and release the camera through
 * CameraUtils. onResume starts the preview, the focus timer and OpenCV, and onPause stops the
 * preview and cancels the timer. Each focus success leads to takePicture, then onPictureTaken,
 * then decode, which calls processSrc2Gray, preprocessImg and DeCodeCsbyte in turn. A non-empty
 * result ends the activity with the text in the "HXCODE" extra.
 */
package com.dallazo.recyclestore.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.example.hxjni.colibjni;
import com.dallazo.recyclestore.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Passed to both preprocessImg and DeCodeCsbyte in decode, so whatever the first call leaves
     * in it is what the second reads; the one array is reused by every decode.
     */
    int[] vecNetMap = new int[35721];
    private Button mBtnTake;
    private Button mBtnSwitch;
    /**
     * True while the light is off; light() flips it and calls openLight or offLight to match.
     */
    private boolean mLightOff = true;
    /**
     * Rotation from CameraUtils that is applied to every captured still before decoding;
     * switchCamera recomputes it for the new camera.
     */
    private int mOrientation;
    private boolean safeToTakePicture = false;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mCameraSurfaceView;

    /**
     * Request code that onActivityResult matches to pick out the gallery result started by
     * btn_switch.
     */
    private final static int GET_IMAGE_FROM_PHONE = 5002;

    /**
     * Created anew by startFocus on each resume, and cancelled in onPause and when a code has been
     * decoded.
     */
    private Timer timer;

    /**
     * Written by processSrc2Gray from the bitmap it converts and read by decode for preprocessImg,
     * so they describe the last converted image.
     */
    private int width, height;

    /**
     * Logs the result only; any status other than SUCCESS is also handed to the base class
     * handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS:
                    Log.i("test", "成功加载");

                    break;
                default:
                    super.onManagerConnected(status);
                    Log.i("test", "加载失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_scan);

        mOrientation = CameraUtils.calculateCameraPreviewOrientation(this);

        mBtnTake = findViewById(R.id.btn_take);
        mBtnTake.setOnClickListener(ScanActivity.this);
        mBtnSwitch = findViewById(R.id.btn_switch);
        mBtnSwitch.setOnClickListener(ScanActivity.this);

        mCameraSurfaceView = findViewById(R.id.view_camera);
        mSurfaceHolder = mCameraSurfaceView.getHolder();
        mSurfaceHolder.addCallback(ScanActivity.this);
    }

    /**
     * 自动对焦
     */
    private void startFocus() {
        // The first focus attempt comes after 1000 ms and then one every 3000 ms, on the Timer's
        // own thread; a picture is taken only when autoFocus reports success.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("test", "————————");
                CameraUtils.autoFocus(new OnAutoFocusListener() {
                    @Override
                    public void onFocus(boolean focus) {
                        if (focus) {
                            takePicture();
                        }
                    }
                });
            }
        }, 1000, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraUtils.startPreview();
        // onPause cancels the focus timer, so each resume starts a new one.
        startFocus();
        // initDebug tries the library packed in the app. If it fails, initAsync asks the OpenCV
        // Manager and answers later through mLoaderCallback; otherwise the callback is called at
        // once with SUCCESS.
        if (!OpenCVLoader.initDebug()) {
            Log.d("test", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d("test", "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraUtils.stopPreview();
        timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass, so a cancelled pick or a result without a uri is ignored.
        if (requestCode == GET_IMAGE_FROM_PHONE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Try-with-resources closes the stream; decodeStream returns null for data it can't
            // read as an image, and that case is skipped.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    decode(ImageUtils.comp(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btn_take toggles the light; btn_switch opens the system image picker, whose answer comes
        // back in onActivityResult.
        switch (v.getId()) {
            case R.id.btn_take:
                light();
                break;
            case R.id.btn_switch:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
                break;
            default:
                break;
        }
    }

    /**
     * 切换闪光灯开关
     */
    private void light() {
        if (mLightOff) {
            mLightOff = false;
            CameraUtils.openLight();
        } else {
            mLightOff = true;
            CameraUtils.offLight();
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The system stream is muted before the capture, and unmuteTimer turns it back on 1000 ms
        // later.
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
        CameraUtils.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The Camera API stops the preview after a capture, so the preview is restarted
                // before the slower decode work.
                CameraUtils.startPreview();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                if (bitmap != null) {

                    // The still is rotated by mOrientation, then passed through ImageUtils.comp
                    // before decoding.
                    Bitmap zipBitmap = ImageUtils.comp(ImageUtils.getRotatedBitmap(bitmap, mOrientation));
                    decode(zipBitmap);
                }
                CameraUtils.startPreview();
            }
        });
        // The Handler is bound to the thread that calls takePicture, and the Timer thread posts
        // the unmute back to it.
        final Handler soundHandler = new Handler();
        Timer unmuteTimer = new Timer();
        unmuteTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                soundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Runs a still, or a picture picked with 相册, through the gray pixels and the decoder. A
     * non-empty decode is returned to the caller; anything else is dropped with no message.
     */
    private void decode(Bitmap zipBitmap) {
        // This must run first, because it sets the width and height that preprocessImg receives.
        int[] colors = processSrc2Gray(zipBitmap);

        colibjni hxlib = new colibjni();

        int versize = hxlib.preprocessImg(colors, width, height, vecNetMap);

        // A versize outside 23 to 189 inclusive ends this attempt silently; the focus timer keeps
        // running and tries again.
        if (versize < 23 || versize > 189) {
        } else {
            final String szInfo = hxlib.DeCodeCsbyte(vecNetMap, versize);

            if (!TextUtils.isEmpty(szInfo)) {
                // decode is reached from camera and activity-result callbacks, so the result is
                // applied on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String code;
                        try {
                            // Re-encodes the string's chars as GB18030 bytes and reads those bytes
                            // back as UTF-8.
                            code = new String(szInfo.getBytes("GB18030"), "UTF-8");
                            // Cancelling the timer before finish stops further captures; the
                            // caller receives the text in the "HXCODE" extra.
                            timer.cancel();
                            Intent intent = new Intent();
                            intent.putExtra("HXCODE", code);
                            setResult(RESULT_OK, intent);
                            ScanActivity.this.finish();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            Toast.makeText(ScanActivity.this, "识别失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        if (mCameraSurfaceView != null) {
            // 1 minus the current id turns 0 into 1 and 1 into 0; the orientation is then
            // recomputed for the camera now in use.
            CameraUtils.switchCamera(1 - CameraUtils.getCameraID(), mCameraSurfaceView.getHolder());
            mOrientation = CameraUtils.calculateCameraPreviewOrientation(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        CameraUtils.openCamera(30);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // mSurfaceHolder is the holder this activity registered on, so the preview goes to the
        // same surface as the callback's parameter.
        CameraUtils.startPreviewDisplay(mSurfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CameraUtils.releaseCamera();
    }

    public int[] processSrc2Gray(Bitmap bm) {

        // Overwrites the shared width and height fields that decode reads after this returns.
        width = bm.getWidth();
        height = bm.getHeight();

        Mat mat_src = new Mat();
        Mat mat_gray = new Mat();

        Utils.bitmapToMat(bm, mat_src);
        // The gray Mat has one channel; matToBitmap writes it into a new ARGB_8888 bitmap, so each
        // pixel int carries the gray level in its colour channels.
        Imgproc.cvtColor(mat_src, mat_gray, Imgproc.COLOR_RGB2GRAY);

        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat_gray, bm);
        mat_src.release();
        mat_gray.release();

        // One int per pixel in row order, with a row stride equal to the width; a 640×480 image
        // gives 307200 entries.
        int colors[] = new int[width * height];

        bm.getPixels(colors, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return colors;
    }

    /**
     * Callback for CameraUtils.autoFocus; startFocus takes a picture only when focus is true.
     */
    public interface OnAutoFocusListener {
        void onFocus(boolean focus);
    }
}
