package com.dallazo.recyclestore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.concurrent.Callable;

import com.dallazo.basemodel.utils.AppActManager;
import com.dallazo.basemodel.utils.JsonUtil;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.login.bean.LoginBean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: no screen left open by another test, a fresh stand-in server for each test, with the setting pointing the app at it,
 * and a wait that runs the main thread until the app's asynchronous answers have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void startServer() {
        AppActManager.instance.appExit(); // the list of open screens is static: none left from another test
        server = StandInServer.start(0);
        System.setProperty("recyclestore.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // runs what ButterKnife posts to accept the next test's clicks
        EventBus.getDefault().removeAllStickyEvents(); // the bus lives for the whole run
        server.stop();
    }

    /** Logs in on the server with a seeded account (password 123456) and stores the user as the app does. */
    protected LoginBean login(String phone) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/app/login")
                .post(new FormBody.Builder().add("username", phone).add("password", "123456").add("mold", "1").build())
                .build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        LoginBean loginBean = JsonUtil.deserialize(body, LoginBean.class);
        SpUtil.putBean(RuntimeEnvironment.getApplication(), Constant.TOKEN_VALUE, loginBean);
        return loginBean;
    }

    /** The screen asked for location: its updates start once the user grants it there, and end when the screen is destroyed. */
    protected static void locationStartsWhenGrantedAndEndsWithTheScreen(ActivityController<? extends Activity> controller) {
        Activity screen = controller.get();
        ShadowLocationManager location = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        shadowOf(screen.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList(screen), location.getLocationUpdateListeners());
        assertEquals(1, location.getGpsStatusListeners().size());
        controller.pause().stop().destroy();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        assertTrue(location.getGpsStatusListeners().isEmpty());
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The TextView under this view that shows exactly this text, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view under root that shows exactly this text, then runs the main looper. */
    protected static void clickText(View root, String text) {
        TextView view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row or tab around the text that shows exactly this text, then runs the main looper. */
    protected static void tapRow(Activity activity, String text) {
        ((View) findText(activity.getWindow().getDecorView(), text).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
