/*
 * Robolectric tests of the dismantler's flow run against the AppTestCase server. A dismantler logs
 * in, permissions are granted and GPS is enabled, and a scan is made through the home's button by
 * answering the ScanActivity request with an "HXCODE" extra. The dismantling screen the home
 * starts is then built from its intent. Photos go through a dialog choice and a GET_CONTENT result
 * carrying a small PNG from the cache dir, and a GPS fix is simulated before submitting. Success
 * is checked on the finish screen and by reading the order's detail straight from the server over
 * HTTP. Codes the app refuses must only toast and start nothing.
 */
package com.dallazo.recyclestore.storediss;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The dismantler scans a recycled order's code, photographs it, and the server marks it dismantled. */
public class DismantleTest extends AppTestCase {

    /**
     * Shared by the permission grants and the location manager lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanPhotographAndSubmitDismantlesTheOrder() throws Exception {
        LoginBean user = login("13800000003");
        // Location is granted before the screen opens, so it never asks for location on the
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartDismantleActivity screen = openStart("HX10070001").get();
        assertEquals("挂机", screen.missTypeName.getText().toString());
        assertEquals("HX10070001", screen.tvScanCodeNum.getText().toString());

        // 示例图两张：少于两张照片不能提交
        View submit = screen.findViewById(R.id.good_dismantle_btn_submit);
        // Submitting with no photo toasts 请上传图片.
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(screen, screen.mGoodOrderIvOne);
        // Without this reset the check below could pass on the earlier toast even though one photo
        // is now set.
        ShadowToast.reset();
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(screen, screen.mGoodOrderIvTwo);

        // A GPS fix stamped with the current time. Idling afterwards delivers it to listeners on
        // the main looper before submit is clicked.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.93);
        fix.setLatitude(22.54);
        fix.setTime(System.currentTimeMillis());
        location().simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        // The finish screen opens only after the server accepts the submission, so the test polls
        // for the started intent.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent finish = shadowOf(screen).getNextStartedActivity();
        assertEquals(DismantleFinishActivity.class.getName(), finish.getComponent().getClassName());
        DismantleFinishActivity done = Robolectric.buildActivity(DismantleFinishActivity.class, finish).setup().get();
        assertEquals("空调（挂机）", done.tvFinishTitle.getText().toString());

        // Read back from the server itself: status 5 and two comma-separated picture entries show
        // the submission was stored.
        JSONObject order = detail(user, 1007);
        assertEquals(5, order.getIntValue("status"));
        assertEquals(2, order.getString("disassemblyPicture").split(",").length);
    }

    /** Location asked on the screen itself: updates start once it is granted and end with the screen. */
    @Test
    public void locationStartsWhenGrantedOnTheScreenAndEndsWithIt() throws Exception {
        login("13800000003");
        // openStart grants only camera and storage, so location is left for the screen to ask for.
        locationStartsWhenGrantedAndEndsWithTheScreen(openStart("HX10070001"));
    }

    /** The system rebuilds the screen while the picker is open: the picture still lands in the slot that opened it. */
    @Test
    public void aPictureArrivingAfterTheScreenWasRebuiltGoesToItsSlot() throws Exception {
        login("13800000003");
        ActivityController<StartDismantleActivity> controller = openStart("HX10070001");
        controller.get().mGoodOrderIvTwo.performClick();
        // The option text carries its leading spaces because the match is on the whole shown text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "     从手机相册选择");
        // The file is written before the rebuild, while the first instance is still there.
        Uri png = png(controller.get());
        // recreate tears the instance down and builds a new one, as the system does while the
        // picker is open.
        controller.recreate();
        StartDismantleActivity rebuilt = controller.get();
        // The drawable slot two shows before any picture has arrived, kept for the identity checks
        // below.
        Drawable empty = rebuilt.mGoodOrderIvTwo.getDrawable();
        // The result goes straight to the rebuilt instance with the picker's request code.
        shadowOf(rebuilt).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, new Intent().setData(png));
        // Slot two's drawable must change while slot one keeps the one it had.
        assertNotSame(empty, rebuilt.mGoodOrderIvTwo.getDrawable());
        assertSame(empty, rebuilt.mGoodOrderIvOne.getDrawable());
    }

    @Test
    public void standaloneHomeOpensDismantlingAndToastsRefusedScans() throws Exception {
        login("13800000003");
        MainDismantleActivity1 home = Robolectric.buildActivity(MainDismantleActivity1.class).setup().get();
        View root = home.findViewById(android.R.id.content);
        // 独立首页：扫已回收订单的第二个码进入拆解页
        Intent start = scan(home, root, "HX10070002");
        assertEquals(StartDismantleActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("HX10070002", start.getStringExtra("stringExtraCode"));

        // 已拆解的订单由应用自己判断（状态 5）
        assertToastOnly(home, root, "HX10080001", "该单已拆解");
        // 服务器的 msg
        assertToastOnly(home, root, "HX99999999", "订单不存在");
        // With the server stopped, the lookup fails on the network and the toast carries the 500
        // error text.
        server.stop();
        assertToastOnly(home, root, "HX10070001", "错误：500 网络异常，请检查网络");
    }

    /** Camera and storage granted, location on: scans the code on the dismantler's home and opens the screen it starts. */
    private ActivityController<StartDismantleActivity> openStart(String code) throws Exception {
        // Grants camera and storage, then enables the location service and the GPS provider,
        // before the home is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        location().setLocationEnabled(true);
        location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainDismantleActivity home = Robolectric.buildActivity(MainDismantleActivity.class).setup().get();
        // The pager's first page, whose view holds the scan button.
        DismantleFragment fragment = (DismantleFragment) ((FragmentPagerAdapter) home.mContentViewPager.getAdapter()).getItem(0);
        return Robolectric.buildActivity(StartDismantleActivity.class, scan(home, fragment.getView(), code)).setup();
    }

    private ShadowLocationManager location() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Clicks the scan button, answers the scanner with code and returns the next screen the app opened. */
    private static Intent scan(Activity home, View root, String code) throws Exception {
        // The click must start ScanActivity. Its result is then given back with the code, as the
        // scanner would return it.
        root.findViewById(R.id.dismantle_btn).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
        // The next screen starts only after the server has looked the code up, so the test polls
        // for it.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertToastOnly(Activity home, View root, String code, String toast) throws Exception {
        // Resetting first means the wait only succeeds on a toast from this attempt.
        ShadowToast.reset();
        root.findViewById(R.id.dismantle_btn).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused code must start no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Taps a photo slot, picks "从手机相册选择" and answers the picker with a small PNG from the cache dir. */
    private static void pickPhoto(StartDismantleActivity screen, View slot) throws Exception {
        slot.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "     从手机相册选择");
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(png(screen)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG in the cache dir, as the picker answers. */
    private static Uri png(Activity activity) throws Exception {
        // nanoTime makes each file name unique, so two slots never receive the same URI.
        File png = new File(activity.getCacheDir(), "photo_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A new 8x8 ARGB bitmap, encoded as PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    private JSONObject detail(LoginBean user, int id) throws Exception {
        // Calls the local test server directly, sending the user's token as the Authorization
        // header, outside the app's own client.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/app/recovery/order/detail?id=" + id)
                .header("Authorization", user.getToken()).build();
        // The whole body is parsed and only its recoveryOrder object is returned.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("recoveryOrder");
    }
}
