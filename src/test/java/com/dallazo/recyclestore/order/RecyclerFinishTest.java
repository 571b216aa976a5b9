/*
 * Walks the recycle-completion screen the way the app reaches it: openFromDetail fetches a list
 * item from the server, opens its detail, taps next and builds RecyclerFinishActivity from the
 * intent that detail started. The tests fill the form by answering the screen's
 * startActivityForResult calls with made-up results (photos from camera or gallery, scanned codes)
 * and by feeding a location fix through Robolectric's shadow LocationManager. Each submit is
 * judged by its toast and by reading the order back over OkHttp with get(), which sends the
 * current token. Each test sets token before any server call, and openFromDetail stores detail and
 * finishing for later checks.
 */
package com.dallazo.recyclestore.order;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.main.GoodOrderListBean;
import com.dallazo.recyclestore.scan.ScanActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recycle completion, opened from the order detail as the app opens it, against the stand-in server. */
public class RecyclerFinishTest extends AppTestCase {

    /**
     * The application supplies permissions, the location service, the cache directory for picked
     * images, and the context for the detail intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test sets this from its login before calling openFromDetail, because get() sends it as
     * the Authorization header.
     */
    private String token;
    /**
     * The detail is kept so the success test can check that it closes together with the completion
     * screen.
     */
    private GoodOrderDetailActivity detail;
    /**
     * The controller is kept, not just the activity, so the location test can hand the screen's
     * lifecycle to its inherited check.
     */
    private ActivityController<RecyclerFinishActivity> finishing;

    @Before
    public void grantPermissions() {
        // Permissions are granted before any screen starts, so the camera, storage and location
        // paths run without a request; the location test revokes two of them again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location and both providers are enabled, yet no fix exists until locate simulates one.
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * The recycler of large order 1002 picks an attribute, types the price, takes two photos, scans two
     * distinct codes (their QR images drawn), gets a location fix, and the order is recycled on the server.
     */
    @Test
    public void recycleCompletesTheOrder() throws Exception {
        // The token is saved before openFromDetail, whose list fetch needs it.
        token = login("13800000002").getToken();
        // Order 1002 appears in the list queried with oldGoodsMold 1.
        RecyclerFinishActivity finish = openFromDetail(1002, 1);

        RecyclerView rows = finish.findViewById(R.id.recyclerView);
        // Row 1 of the form holds a nested option list, and its option 1 is tapped.
        RecyclerView options = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        options.findViewHolderForAdapterPosition(1).itemView.performClick(); // 匹数: 3匹

        // With no price entered, save stops at the price prompt before any photo, code or location
        // check.
        click(finish, R.id.good_order_btn_save);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        ((EditText) finish.findViewById(R.id.order_finish_et_price)).setText("260");
        pickPhoto(finish, R.id.good_order_iv_one, "     拍照");
        pickPhoto(finish, R.id.good_order_iv_two, "     从手机相册选择");
        // Scanning the same code into both slots makes save refuse duplicate codes, which it
        // checks before location.
        scan(finish, R.id.iv_scan_code_one, "HX10020001");
        scan(finish, R.id.iv_scan_code_two, "HX10020001");
        click(finish, R.id.good_order_btn_save);
        assertEquals("二维码不能相同", ShadowToast.getTextOfLatestToast());
        // A rescan replaces slot two's text, and its QR image is redrawn; decode reads that image
        // back to prove it.
        scan(finish, R.id.iv_scan_code_two, "HX10020002");
        assertEquals("HX10020002", ((TextView) finish.findViewById(R.id.tv_scan_code_two)).getText().toString());
        assertEquals("HX10020002", decode(finish.findViewById(R.id.iv_scan_code_two)));
        click(finish, R.id.good_order_btn_save);
        // Every field is now valid but there is no fix yet, so save asks for location.
        assertEquals("请打开定位", ShadowToast.getTextOfLatestToast());

        locate(finish);
        click(finish, R.id.good_order_btn_save);
        // A successful submit shows a QMUI tip dialog. Advancing the main looper 1500 ms lets the
        // delayed close run, and both the completion screen and the detail finish.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(finish.isFinishing());
        assertTrue(detail.isFinishing());

        // Reading the order back shows status 4, the codes joined in scan order, the typed price
        // and two uploaded pictures.
        JSONObject order = JSON.parseObject(get("/app/recovery/order/detail?id=1002")).getJSONObject("recoveryOrder");
        assertEquals(4, order.getIntValue("status"));
        assertEquals("HX10020001,HX10020002", order.getString("codes"));
        assertEquals(260, order.getIntValue("price"));
        assertEquals(2, order.getString("recoveryPicture").split(",").length);
        JSONObject review = new JSONObject();
        // The attribute array is flattened into a name-to-value object, so the comparison ignores
        // the order of the array.
        for (Object attribute : order.getJSONArray("reviewOrderInfoArr")) {
            review.put(((JSONObject) attribute).getString("name"), ((JSONObject) attribute).getString("value"));
        }
        assertEquals(JSON.parseObject("{\"品牌\":\"格力\",\"匹数\":\"3匹\",\"成色\":\"九成新\"}"), review);
    }

    /**
     * The store's small order 2001 (one code): a code another order already holds is refused with the server's
     * msg, and a submit without the server toasts the network error; the order stays new.
     */
    @Test
    public void refusedAndFailedSubmitsToastAndKeepTheScreen() throws Exception {
        // The store account's order 2001 is listed under oldGoodsMold 2 and needs only one code.
        token = login("13800000001").getToken();
        RecyclerFinishActivity finish = openFromDetail(2001, 2);
        // A one-code order hides the second code slot.
        assertEquals(View.GONE, finish.findViewById(R.id.rl_scan_code_two).getVisibility());
        ((EditText) finish.findViewById(R.id.order_finish_et_price)).setText("20");
        pickPhoto(finish, R.id.good_order_iv_one, "     从手机相册选择");
        scan(finish, R.id.iv_scan_code_one, "HX10070001");
        locate(finish);

        click(finish, R.id.good_order_btn_save);
        // The server refuses a code another order already holds, and its message is toasted as is;
        // the order stays at status 1.
        waitUntil(() -> "二维码已被使用：HX10070001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, JSON.parseObject(get("/app/recovery/order/detail?id=2001")).getJSONObject("recoveryOrder").getIntValue("status"));

        // With the server stopped, the same submit toasts the network error and the screen stays
        // open.
        server.stop();
        click(finish, R.id.good_order_btn_save);
        waitUntil(() -> "错误：500 网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(finish.isFinishing());
    }

    /** Location asked on the screen itself: updates start once it is granted and end with the screen. */
    @Test
    public void locationStartsWhenGrantedOnTheScreenAndEndsWithIt() throws Exception {
        // Location permissions are denied before the screen opens, so the screen itself has to ask
        // for them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        token = login("13800000002").getToken();
        openFromDetail(1002, 1);
        locationStartsWhenGrantedAndEndsWithTheScreen(finishing);
    }

    /** Opens the detail of the order as the lists do, taps its visible next button and opens the screen it starts. */
    private RecyclerFinishActivity openFromDetail(int id, int oldGoodsMold) throws Exception {
        // This fetches page 1 (up to 10 rows) of the given mold and keeps the row whose id
        // matches; the last match wins, and item stays null if none does.
        GoodOrderListBean list = JsonUtil.deserialize(
                get("/app/recovery/order/list?page=1&rows=10&oldGoodsMold=" + oldGoodsMold), GoodOrderListBean.class);
        GoodOrderListBean.PageBean.ListBean item = null;
        for (GoodOrderListBean.PageBean.ListBean row : list.getPage().getList()) {
            if (row.getId() == id) {
                item = row;
            }
        }
        // The row is passed under the "itemDetail" extra, as the lists pass it.
        Intent intent = new Intent(app, GoodOrderDetailActivity.class).putExtra("itemDetail", item);
        detail = Robolectric.buildActivity(GoodOrderDetailActivity.class, intent).setup().get();
        // The next button must be visible for this order's status, or the tap below would do
        // nothing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btn_next).getVisibility());
        click(detail, R.id.good_order_btn_next);
        // The wait covers a next step that starts its activity asynchronously.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so it is read only once, after peek has
        // confirmed it.
        finishing = Robolectric.buildActivity(RecyclerFinishActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        return finishing.get();
    }

    /** Taps the photo slot, chooses the sheet's item, and answers the camera or picker it starts with a small PNG. */
    private void pickPhoto(Activity activity, int slot, String item) throws Exception {
        click(activity, slot);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        Intent data;
        // The chosen sheet item decides the reply: a camera reply carries an 8x8 bitmap in the
        // "data" extra, a gallery reply carries a file URI.
        if (item.contains("拍照")) {
            data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        } else {
            File png = new File(app.getCacheDir(), "pick.png");
            // ImageIO runs on the test JVM and writes a real PNG for the screen to load from the
            // cache directory.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            data = new Intent().setData(Uri.fromFile(png));
        }
        // The reply goes to the exact intent the activity started for a result, so its
        // onActivityResult sees the matching request code.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        assertNotNull(((ImageView) activity.findViewById(slot)).getDrawable());
    }

    /** Taps the code slot and answers the scanner it starts with the code. */
    private void scan(Activity activity, int slot, String code) {
        click(activity, slot);
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The slot must have launched ScanActivity, whose result carries the code under "HXCODE".
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
    }

    /** A fix from the network provider, the one the screen prefers when both are on. */
    private void locate(Activity activity) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        // The fix gets the current time so it reads as fresh, and the main looper is idled so the
        // listener receives it before the next click.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR image shown in the view. */
    private static String decode(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable. Its ARGB pixels feed ZXing's luminance source, and
        // QRCodeReader throws if no QR code is found.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private String get(String path) throws Exception {
        // The request targets the local test server's port with the raw token as Authorization,
        // and execute() blocks until the body is read.
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .header("Authorization", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private static void click(Activity activity, int id) {
        // Idling the main looper runs whatever work the click posted before the caller asserts.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
