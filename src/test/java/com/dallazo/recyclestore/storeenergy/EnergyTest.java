/*
 * Robolectric tests of the energy manager's home screens run against the AppTestCase server. Each
 * scan clicks energy_btn, answers the ScanActivity request with an "HXCODE" extra, and then waits
 * for the app either to open EnergyOrderDetailActivity or to toast. The detail screen is built
 * from the intent it started, and its fields are compared with the order the server holds. Unknown
 * codes and an unreachable server must only toast and start no screen.
 */
package com.dallazo.recyclestore.storeenergy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The energy data manager scans a code and sees its order. */
public class EnergyTest extends AppTestCase {

    @Test
    public void scannedCodeOpensTheDetailOfItsOrder() throws Exception {
        login("13800000004");
        // granted earlier: the home screen then asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainEnergyActivity home = Robolectric.buildActivity(MainEnergyActivity.class).setup().get();
        // The pager's first page, whose view holds the scan button.
        EnergyFragment fragment = (EnergyFragment) ((FragmentPagerAdapter) home.mContentViewPager.getAdapter()).getItem(0);
        // The second code of the order still leads to that order's detail.
        Intent detail = scan(home, fragment.getView(), "HX10070002");
        assertEquals(EnergyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Built from the started intent, so it looks up the order the scan chose.
        EnergyOrderDetailActivity screen = Robolectric.buildActivity(EnergyOrderDetailActivity.class, detail).setup().get();
        assertEquals("HS00001007", screen.orderDetailTvNumber.getText().toString());
        assertEquals("回收门店：南山门店", screen.orderDetailTvStore.getText().toString());
        assertEquals("上门取货", screen.orderDetailTvTake.getText().toString());
        assertEquals("周顾客   13800000005", screen.orderDetailTvCustomer.getText().toString());
        assertEquals("¥ 300.0", screen.orderDetailTvPrice.getText().toString());
        assertEquals("王回收   13800000002", screen.orderDetailTvPerson.getText().toString());
        assertEquals(View.VISIBLE, screen.rlScanCodeTwo.getVisibility());   // both codes of the order
        assertEquals(3, screen.recyclerViewCheck.getAdapter().getItemCount()); // 验货信息
    }

    @Test
    public void standaloneHomeShowsDismantledOrdersAndToastsErrors() throws Exception {
        login("13800000004");
        // The standalone home has no pager, so the scan button is looked up from the content root.
        MainEnergyActivity1 home = Robolectric.buildActivity(MainEnergyActivity1.class).setup().get();
        View root = home.findViewById(android.R.id.content);
        // 已拆解的订单也能查看，带拆解信息
        Intent detail = scan(home, root, "HX10080001");
        EnergyOrderDetailActivity screen = Robolectric.buildActivity(EnergyOrderDetailActivity.class, detail).setup().get();
        assertEquals("HS00001008", screen.orderDetailTvNumber.getText().toString());
        assertEquals("华南拆解有限公司", screen.orderDetailTvDismantleCompany.getText().toString());
        // Exactly one dismantling record is shown for this order.
        assertEquals(1, screen.recyclerViewDismantle.getAdapter().getItemCount());

        // The toast text is the server's own message.
        assertToastOnly(home, root, "HX99999999", "订单不存在");
        // Stopping the server makes the next lookup fail on the network.
        server.stop();
        assertToastOnly(home, root, "HX10070001", "错误：500 网络异常，请检查网络");
    }

    /** Clicks the scan button, answers the scanner with code and returns the next screen the app opened. */
    private static Intent scan(Activity home, View root, String code) throws Exception {
        // Shares answerScanner with assertToastOnly, so both paths click and answer the scanner
        // the same way.
        answerScanner(home, root, code);
        // The detail screen starts only after the server answers, so the test polls.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The click must start ScanActivity, whose result is then given back carrying the code.
     */
    private static void answerScanner(Activity home, View root, String code) {
        root.findViewById(R.id.energy_btn).performClick();
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("HXCODE", code));
    }

    private static void assertToastOnly(Activity home, View root, String code, String toast) throws Exception {
        // Resetting first means the wait only succeeds on a toast from this attempt.
        ShadowToast.reset();
        answerScanner(home, root, code);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused lookup must start no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
