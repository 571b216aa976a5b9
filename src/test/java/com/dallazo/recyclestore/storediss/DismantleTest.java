package com.dallazo.recyclestore.storediss;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the dismantler scans a recycled order's code, photographs it, and the server marks it dismantled. */
public class DismantleTest extends AppTestCase {

    @Test
    public void scanPhotographAndSubmitDismantlesTheOrder() throws Exception {
        LoginBean user = login("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        // 定位和拍照权限须在进入拆解页之前授予（该页授权后不再重新定位）
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainDismantleActivity home = Robolectric.buildActivity(MainDismantleActivity.class).setup().get();
        DismantleFragment fragment = (DismantleFragment) ((FragmentPagerAdapter) home.mContentViewPager.getAdapter()).getItem(0);
        Intent start = scan(home, fragment.getView(), "HX10070001");
        StartDismantleActivity screen = Robolectric.buildActivity(StartDismantleActivity.class, start).setup().get();
        assertEquals("挂机", screen.missTypeName.getText().toString());
        assertEquals("HX10070001", screen.tvScanCodeNum.getText().toString());

        // 示例图两张：少于两张照片不能提交
        View submit = screen.findViewById(R.id.good_dismantle_btn_submit);
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(screen, screen.mGoodOrderIvOne);
        ShadowToast.reset();
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(screen, screen.mGoodOrderIvTwo);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.93);
        fix.setLatitude(22.54);
        fix.setTime(System.currentTimeMillis());
        location.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent finish = shadowOf(screen).getNextStartedActivity();
        assertEquals(DismantleFinishActivity.class.getName(), finish.getComponent().getClassName());
        DismantleFinishActivity done = Robolectric.buildActivity(DismantleFinishActivity.class, finish).setup().get();
        assertEquals("空调（挂机）", done.tvFinishTitle.getText().toString());

        JSONObject order = detail(user, 1007);
        assertEquals(5, order.getIntValue("status"));
        assertEquals(2, order.getString("disassemblyPicture").split(",").length);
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
        server.stop();
        assertToastOnly(home, root, "HX10070001", "错误：500 网络异常，请检查网络");
    }

    /** Clicks the scan button, answers the scanner with code and returns the next screen the app opened. */
    private static Intent scan(Activity home, View root, String code) throws Exception {
        root.findViewById(R.id.dismantle_btn).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertToastOnly(Activity home, View root, String code, String toast) throws Exception {
        ShadowToast.reset();
        root.findViewById(R.id.dismantle_btn).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Taps a photo slot, picks "从手机相册选择" and answers the picker with a small PNG from the cache dir. */
    private static void pickPhoto(StartDismantleActivity screen, View slot) throws Exception {
        slot.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "     从手机相册选择");
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(screen.getCacheDir(), "photo_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject detail(LoginBean user, int id) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/app/recovery/order/detail?id=" + id)
                .header("Authorization", user.getToken()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("recoveryOrder");
    }
}
