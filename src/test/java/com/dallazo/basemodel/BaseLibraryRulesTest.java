/*
 * Robolectric tests that check the shared base-library behaviour through the app's screens. One
 * test checks that the user LoginActivity stores is read back by the profile and by
 * ForgetPasswordActivity. Another checks that a permission result forwarded by MainStoreActivity
 * gives a toast when granted and a dialog when denied. A third checks that the orders tab builds
 * its pager only on first display. Each test uses AppTestCase's server, waitUntil, tapRow and
 * findText to drive the main looper.
 */
package com.dallazo.basemodel;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.ForgetPasswordActivity;
import com.dallazo.recyclestore.login.LoginActivity;
import com.dallazo.recyclestore.order.OrderFragmentBig;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.dallazo.recyclestore.store.MyFragmentBig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's rules as the app's screens use them: the stored user, run-time permissions, lazy pages. */
public class BaseLibraryRulesTest extends AppTestCase {

    /**
     * These two permissions are granted before screens are built. The denied case passes them back
     * with a matching result array, where the second entry is the denied one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user LoginActivity stores (SpUtil) is read back by the home screen's profile and by ForgetPasswordActivity. */
    @Test
    public void theUserStoredAtLoginIsReadBackByLaterScreens() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
        login.findViewById(R.id.login_btn_login).performClick();
        // Login answers asynchronously. The activity finishing is the signal that it has started
        // the next screen, which the next line picks up.
        waitUntil(login::isFinishing);

        // The home screen is built from the intent LoginActivity started, so it gets the same
        // extras it would on a device.
        MainStoreActivity main = Robolectric.buildActivity(MainStoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        tapRow(main, "个人中心");
        assertNotNull(findText(main.getWindow().getDecorView(), "门店人员"));
        assertNotNull(findText(main.getWindow().getDecorView(), "南山门店"));

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.login_et_phone)).setText("13800000001");
        forget.findViewById(R.id.register_btn_code).performClick();
        // This succeeds once the server has recorded a code request for this phone number, which
        // shows ForgetPasswordActivity read the number and sent it.
        waitUntil(() -> server.lastCode("13800000001") != null);
    }

    /** MPermissionUtil: the result MainStoreActivity forwards reaches its listener, granted or denied. */
    @Test
    public void aForwardedPermissionResultReachesTheGrantedOrDeniedListener() throws Exception {
        login("13800000001");
        MainStoreActivity granted = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        // Nothing was granted in this test, so setup has already asked for permissions. The
        // forwarded result must use the same request code, 1.
        ShadowActivity.PermissionsRequest request = shadowOf(granted).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        granted.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("授权成功,可以执行相关操作!", ShadowToast.getTextOfLatestToast());
        // A full grant gives only the toast and no explanation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        MainStoreActivity denied = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        // A fresh screen receives a result with one denial directly, without a request of its own,
        // using the test's permission list.
        denied.onRequestPermissionsResult(1, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A single denied permission is enough to bring up the tips dialog.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertNotNull(findText(tips.getWindow().getDecorView(), "提示信息"));
    }

    /** BaseFragment: the large-orders page builds its list only when its tab is first shown, and only once. */
    @Test
    public void aPagerPageLoadsOnlyWhenItsTabIsFirstShown() throws Exception {
        login("13800000001");
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainStoreActivity main = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        // The fragment is found by type among every fragment the home screen holds. If it is
        // absent, big stays null and the next line throws.
        MyFragmentBig big = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragmentBig) {
                big = (MyFragmentBig) fragment;
            }
        }
        ViewPager orderPager = big.getView().findViewById(R.id.pager);
        // Before the orders tab is shown, there is no adapter and no child pages: the lazy load
        // has not run yet.
        assertNull(orderPager.getAdapter());
        assertTrue(big.getChildFragmentManager().getFragments().isEmpty());

        tapRow(main, "订单");
        PagerAdapter adapter = orderPager.getAdapter();
        assertNotNull(adapter);
        // The first child page is the all-orders list. It must fill to three rows from the server
        // before the test goes on.
        OrderFragmentBig all = (OrderFragmentBig) big.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        // The test leaves for another tab and comes back. The same adapter object afterwards
        // proves the page was built only once.
        tapRow(main, "节能回收");
        tapRow(main, "订单");
        assertSame(adapter, orderPager.getAdapter());
    }
}
