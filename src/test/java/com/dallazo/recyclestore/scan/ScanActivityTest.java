/*
 * Robolectric tests drive the scan screen through a shadow camera. The camera stores each
 * autofocus callback instead of answering it, and its takePicture hands a prepared JPEG straight
 * to the jpeg callback. Each camera test opens the scanner by building the activity and feeding it
 * a surface, then waits in real time for the screen's own timer to ask for focus. It answers that
 * request and idles the main looper, so the decoded code can finish the screen with an "HXCODE"
 * extra. Picked pictures go through the gallery button, a registered content stream and a pause
 * and resume around the result. The shadow's static fields are shared between the test thread and
 * the screen's timer thread, so focus is cleared before each wait.
 */
package com.dallazo.recyclestore.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallazo.recyclestore.R;
import com.dallazo.scancodelib.scanUtils.RxQRCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner's timer, focus, still, gray pixels and decoder, its torch, and the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanActivityTest.StillCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    /** 60 ASCII characters. */
    private static final String TEXT = "HX-RECYCLE-ORDER-1002-CODE-0001-ABCDEFGHIJKLMNOPQRSTUVWXYZ01";

    /** A camera whose still is {@link #still} and whose focus requests wait for the test to answer them. */
    @Implements(Camera.class)
    public static class StillCamera extends ShadowCamera {
        /**
         * The bytes every takePicture call delivers. They are read when the picture is taken, so a
         * test must set them before it answers a focus request.
         */
        static byte[] still;
        /**
         * Written by the screen's timer thread and polled by the test thread, hence volatile. It
         * is null when no request has arrived since the last reset.
         */
        static volatile Camera.AutoFocusCallback focus;
        /**
         * Written before focus, so a poller that sees a new focus also sees the camera that asked
         * for it.
         */
        static volatile Camera focused;
        /**
         * Robolectric injects the Camera object this shadow belongs to, which is passed back to
         * the callbacks.
         */
        @RealObject
        Camera real;

        /**
         * Focus is only recorded here. Nothing happens until the test itself calls onAutoFocus on
         * the stored callback.
         */
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            focused = real;
            focus = callback;
        }

        /**
         * Skips the shutter and raw callbacks and answers the jpeg callback at once, on the
         * caller's thread, with whatever still holds.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(still, real);
        }
    }

    /**
     * Kept so closeCamera can pause the screen and pick can pause and resume it around the picker.
     * It stays null in tests that never open the scanner.
     */
    private ActivityController<ScanActivity> controller;
    /**
     * Set by awaitFocusRequest to the camera that asked for focus, so parameter checks read the
     * instance the screen holds.
     */
    private Camera camera;

    /**
     * Registers one back-facing camera at index 0 with orientation 90, so the screen has a camera
     * to open. It also clears any focus request a previous test left in the static field.
     */
    @Before
    public void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        StillCamera.focus = null;
    }

    /**
     * Pausing comes before releasing the camera so the next test can open it again.
     * resultScreenShowsTheCode never sets controller, hence the null check.
     */
    @After
    public void closeCamera() {
        if (controller != null) {
            controller.pause();
        }
        CameraUtils.releaseCamera();
    }

    /** The timer asks for focus, the focused still's code comes back as "HXCODE"; the torch button toggles the flash. */
    @Test
    public void scanReturnsTheCodeAndTheTorchToggles() throws Exception {
        ScanActivity scan = openScanner();
        // The wait comes first because it is what sets camera, which the flash checks below read.
        Camera.AutoFocusCallback focus = awaitFocusRequest();
        // Declares off and torch as supported flash modes through the raw parameter key before the
        // torch button is used.
        camera.getParameters().set("flash-mode-values", "off,torch");
        // btn_take acts as the torch switch here: the first click turns the torch on and the
        // second turns the flash off.
        scan.findViewById(R.id.btn_take).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scan.findViewById(R.id.btn_take).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // Must be set before the answer below, since answering focus leads straight to
        // takePicture, which reads still.
        StillCamera.still = still(TEXT);
        focus.onAutoFocus(true, camera);
        // Finishing and the result are checked only after the main looper has run the work that
        // decoding posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(TEXT, shadowOf(scan).getResultIntent().getStringExtra("HXCODE"));
    }

    /** 相册: a picked picture of an order code as the app draws it comes back as "HXCODE". */
    @Test
    public void aPickedPictureReturnsItsCode() throws Exception {
        ScanActivity scan = openScanner();
        // The order code is drawn by the same library call the app uses, 600 pixels a side, then
        // saved as a lossless PNG for the picker to deliver.
        ImageView drawn = new ImageView(scan);
        RxQRCode.builder("HX20050001").codeSide(600).into(drawn);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ((BitmapDrawable) drawn.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        pick(scan, png.toByteArray());
        assertTrue(scan.isFinishing());
        assertEquals("HX20050001", shadowOf(scan).getResultIntent().getStringExtra("HXCODE"));
    }

    /** A still or a picked picture without a code is dropped silently; once the screen is back the camera scans again. */
    @Test
    public void picturesWithoutACodeAreDroppedAndScanningGoesOnAfterThePicker() throws Exception {
        ScanActivity scan = openScanner();
        // A still with only the background and the pale card, so decoding finds no code.
        StillCamera.still = still(null);
        Camera.AutoFocusCallback focus = awaitFocusRequest();
        // Cleared before answering, so that a later wait returns only a request made after this
        // failed attempt.
        StillCamera.focus = null;
        focus.onAutoFocus(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
        // The code-free JPEG also serves as the picked file.
        pick(scan, still(null));
        // Neither failure may finish the screen or show a toast.
        assertFalse(scan.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // Cleared again so that the wait below returns a request the screen made after it came
        // back from the picker.
        StillCamera.focus = null;
        StillCamera.still = still(TEXT);
        // A coded still answering the fresh request proves the camera scans again after the
        // picker.
        awaitFocusRequest().onAutoFocus(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(TEXT, shadowOf(scan).getResultIntent().getStringExtra("HXCODE"));
    }

    /** The result screen shows the code it is given and toasts 识别成功！. */
    @Test
    public void resultScreenShowsTheCode() {
        Intent intent = new Intent().putExtra("HXCODE", TEXT);
        // setup runs the screen through create, start and resume, so the toast it shows is already
        // recorded.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        assertEquals(TEXT, ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
        assertEquals("识别成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the screen and gives it its surface, as the window does. */
    private ScanActivity openScanner() {
        // After setup the surface callbacks are called by hand, created and then changed at
        // 1080x1920 portrait, as the window would call them after layout.
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.view_camera)).getHolder();
        scan.surfaceCreated(holder);
        scan.surfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        return scan;
    }

    /** Picks a picture with 相册 as the user does: the picker covers the screen, answers with the picture, the screen comes back. */
    private void pick(ScanActivity scan, byte[] picture) {
        // btn_switch is the gallery button. Its started intent must be GET_CONTENT.
        scan.findViewById(R.id.btn_switch).performClick();
        Intent picker = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The pause comes first because the picker covers the screen; the result arrives while the
        // screen is paused and the resume follows it.
        controller.pause();
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // The bytes are registered under the uri before the result arrives, so the screen can open
        // the uri when it handles the result.
        shadowOf(scan.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        controller.resume();
        // Runs the work the result posted, such as decoding and finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (real time: the screen's Timer) for the next focus request. */
    private Camera.AutoFocusCallback awaitFocusRequest() throws InterruptedException {
        // Six seconds of wall-clock time, polled every 20 ms. The screen's Timer runs on its own
        // thread, which Robolectric's looper clock does not drive.
        long end = System.currentTimeMillis() + 6000;
        while (StillCamera.focus == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Fails with "no focus request" when the timer asked for nothing before the deadline.
        assertTrue("no focus request", StillCamera.focus != null);
        camera = StillCamera.focused;
        return StillCamera.focus;
    }

    /** A JPEG photo of a printed QR code of text (none when null) on a coloured background. */
    private static byte[] still(String text) throws Exception {
        // A 1600x1200 brown photo with a pale 800x800 card spanning 400,200 to 1200,1000.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(150, 110, 70));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 235, 200));
        canvas.drawRect(400, 200, 1200, 1000, paint);
        if (text != null) {
            // Width and height 0 make the encoder return the matrix at its smallest size, one cell
            // per module.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            // Integer division by the matrix width. For example, a 41-wide matrix gives 17-pixel
            // modules and 697 pixels in all, which stays inside the card.
            int module = 700 / code.getWidth();
            paint.setColor(Color.rgb(20, 30, 90));
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Each dark cell becomes a dark blue square offset to 450,250, so a
                        // 50-pixel strip of pale card frames the code.
                        canvas.drawRect(450 + x * module, 250 + y * module, 450 + (x + 1) * module, 250 + (y + 1) * module, paint);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Saved as JPEG at quality 90, so the decoder works on lossy bytes like a camera's.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
