/*
 * Robolectric tests for the customer's address and ID card screens and for the MyFragment3
 * profile. Each test logs in a seeded customer, drives the screens with taps and checks both the
 * rows shown and what the server stored, read back through direct calls. A form opened by a list
 * is built from the list's next started intent, and its result is handed back with receiveResult.
 * The public helpers at the end are shared with other tests. find and text lay the whole window
 * out first, so list rows exist before any lookup.
 */
package com.dallazo.recyclestore.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallazo.basemodel.utils.SpUtil;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.store.MyFragment3;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's addresses, ID cards and the old profile MyFragment3. */
public class CenterTest extends AppTestCase {

    @Test
    public void customerListsAddsEditsAndDeletesAddresses() throws Exception {
        LoginBean user = login("13800000005");
        // opened as the profile opens it: manage mode, a tap on a row picks nothing
        AddressListActivity list = open(AddressListActivity.class, "address", "getAddressData1");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously. The seeded customer has two addresses.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The row text is the region parts run together, then CRLF, then the street address.
        assertEquals("广东省深圳市南山区粤海街道\r\n科技园南路1号", text(row(list, 0), R.id.address_tv_name));
        // The checkbox marks the default address, which for the seeded data is the first one.
        assertTrue(checked(row(list, 0)));
        assertFalse(checked(row(list, 1)));
        tap(row(list, 0));
        assertFalse(list.isFinishing());

        // add: the region through the bottom dialog, then the street address
        tap(find(list, R.id.address_new_btn_quit));
        // Robolectric does not start the form itself, so the test builds it from the intent the
        // list asked for.
        Intent add = shadowOf(list).getNextStartedActivity();
        AddressNewActivity form = Robolectric.buildActivity(AddressNewActivity.class, add).setup().get();
        assertEquals("新建地址", text(form, R.id.toolbar_title));
        tap(find(form, R.id.select_ll_city));
        Dialog region = ShadowDialog.getLatestDialog();
        // The dialog's four EditTexts come in layout order: province, city, district, street.
        // collect's pre-order walk keeps that order.
        List<EditText> names = collect(region.getWindow().getDecorView(), EditText.class);
        names.get(0).setText("浙江省");
        names.get(1).setText("杭州市");
        names.get(2).setText("西湖区");
        names.get(3).setText("北山街道");
        clickText(region.getWindow().getDecorView(), "确定");
        assertFalse(region.isShowing());
        // The form shows the four region parts joined with no separator.
        assertEquals("浙江省杭州市西湖区北山街道", text(form, R.id.select_tv_city));
        ((EditText) find(form, R.id.address_et_city)).setText("断桥1号");
        tap(find(form, R.id.address_new_btn_save));
        waitUntil(form::isFinishing);
        // Hands the form's result code and intent to the list, which then reloads from the server.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("浙江省杭州市西湖区北山街道\r\n断桥1号", text(row(list, 2), R.id.address_tv_name));
        // A new address becomes the default: its row is checked and the old default is cleared.
        assertTrue(checked(row(list, 2)));
        assertFalse(checked(row(list, 0)));

        // edit the new one
        tap(row(list, 2).findViewById(R.id.address_tv_update));
        Intent edit = shadowOf(list).getNextStartedActivity();
        form = Robolectric.buildActivity(AddressNewActivity.class, edit).setup().get();
        // Opened from a row's edit link, the same form is in update mode and comes pre-filled.
        assertEquals("更新地址", text(form, R.id.toolbar_title));
        assertEquals("浙江省杭州市西湖区北山街道", text(form, R.id.select_tv_city));
        EditText street = find(form, R.id.address_et_city);
        assertEquals("断桥1号", street.getText().toString());
        street.setText("断桥2号");
        tap(find(form, R.id.address_new_btn_save));
        waitUntil(form::isFinishing);
        shadowOf(list).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The count is still 3 after an edit, so the wait also checks the street text to be sure
        // the reload carried the change.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3
                && text(row(list, 2), R.id.address_tv_name).endsWith("断桥2号"));

        // delete the first one, confirmed in the dialog
        tap(row(list, 0).findViewById(R.id.address_tv_del));
        // Delete asks first, and only the dialog's 确定 sends the request.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The server is read directly to check the delete and the edit were saved, not only shown.
        // What remains is the seeded second address and the edited one.
        JSONArray saved = call(server, "/app/user/address/list", user).getJSONArray("userAddressList");
        assertEquals(2, saved.size());
        assertEquals("深南大道88号", saved.getJSONObject(0).getString("address"));
        assertEquals("断桥2号", saved.getJSONObject(1).getString("address"));
    }

    @Test
    public void addressListToastsRefusalAndNetworkError() throws Exception {
        LoginBean user = login("13800000005");
        // Logging out on the server kills the token the app still holds, so the list's request is
        // refused.
        call(server, "/app/logout", user);
        open(AddressListActivity.class, "address", "getAddressData1");
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the list's request cannot connect, and the test waits for the
        // error toast.
        server.stop();
        open(AddressListActivity.class, "address", "getAddressData1");
        waitUntil(() -> "错误：500 网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerListsAddsAndDeletesIdCards() throws Exception {
        LoginBean user = login("13800000005");
        CardListActivity list = open(CardListActivity.class, "info", "getInfoData1");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("周顾客", text(row(list, 0), R.id.card_tv_new_name));
        assertEquals("440305199001011234", text(row(list, 0), R.id.card_tv_new_num));

        tap(find(list, R.id.card_new_btn_quit));
        Intent add = shadowOf(list).getNextStartedActivity();
        CardNewActivity form = Robolectric.buildActivity(CardNewActivity.class, add).setup().get();
        // The form checks its fields in order, name first and then ID number. Each failed save
        // shows a toast and leaves the form open.
        tap(find(form, R.id.card_new_btn_quit));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) find(form, R.id.card_et_new_name)).setText("周小明");
        tap(find(form, R.id.card_new_btn_quit));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((TextView) find(form, R.id.card_et_new_num)).setText("440305200001015678");
        tap(find(form, R.id.card_new_btn_quit));
        waitUntil(form::isFinishing);
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("周小明", text(row(list, 1), R.id.card_tv_new_name));

        // a tap on a row asks, 确定 deletes it
        tap(row(list, 0));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The seeded card in row 0 was deleted, so the added card moves up to row 0.
        assertEquals("周小明", text(row(list, 0), R.id.card_tv_new_name));
        // The card list comes back under "list", while addresses come under "userAddressList".
        JSONArray saved = call(server, "/app/user/idcard/list", user).getJSONArray("list");
        assertEquals(1, saved.size());
        assertEquals("440305200001015678", saved.getJSONObject(0).getString("idcard"));
    }

    @Test
    public void oldProfileShowsUserOpensListsAndLogsOut() throws Exception {
        LoginBean user = login("13800000005");
        // MyFragment3 is hosted in a plain activity, so it can be tested without the home screen.
        FragmentActivity host = host(new MyFragment3());
        // The window is laid out first, so every row has a TextView to collect.
        layout(host.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (TextView view : collect(host.getWindow().getDecorView(), TextView.class)) {
            texts.add(view.getText().toString());
        }
        // The failure message carries every text found, to help diagnose what the profile showed.
        assertTrue(texts.toString(), texts.contains("周顾客") && texts.contains("13800000005"));

        tap(profileRow(host, "地址"));
        Intent addresses = shadowOf(host).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        // Each profile row opens its list with the same extra that the tests above pass to open.
        assertEquals("getAddressData1", addresses.getStringExtra("address"));
        tap(profileRow(host, "身份证"));
        Intent cards = shadowOf(host).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("getInfoData1", cards.getStringExtra("info"));

        tap(host.findViewById(R.id.user_btn_quit));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The stored user is cleared as soon as the logout is confirmed, before the server's
        // answer arrives.
        assertNull(SpUtil.getBean(host, "token"));
        waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // The old token now gets code 401 in the JSON body, which shows the logout reached the
        // server.
        assertEquals(401, call(server, "/app/user/address/list", user).getIntValue("code"));
    }

    /**
     * Returns the first QMUI list row whose label matches exactly, and fails the test instead of
     * returning null.
     */
    private static QMUICommonListItemView profileRow(Activity host, String label) {
        for (QMUICommonListItemView row : collect(host.getWindow().getDecorView(), QMUICommonListItemView.class)) {
            if (label.contentEquals(row.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Builds the screen with one string extra, the same way the profile opens it.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        RecyclerView rows = find(activity, R.id.recyclerView);
        // The lookup returns null unless the row is bound, and the chained itemView would then
        // throw. find's tall layout binds the rows first.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.address_cb)).isChecked();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------- helpers shared with main.GoodOrderTest

    /** A plain support-library activity with the app's theme, hosting the fragment. */
    public static FragmentActivity host(Fragment fragment) {
        // The theme is set on the activity before setup creates it, so it applies when the views
        // are built.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        // commitNow attaches the fragment and creates its view before returning, so callers can
        // look up views straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Calls the stand-in server directly (GET, or POST with form pairs) as the given user. */
    public static JSONObject call(StandInServer server, String path, LoginBean user, String... form) throws Exception {
        // The token goes into the Authorization header as it is, with no scheme in front.
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path)
                .header("Authorization", user.getToken());
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            // form holds name and value pairs in turn, so it needs an even length. An odd count
            // throws when the last name has no value.
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            // Any form pair makes the call a POST. An empty form leaves it a GET.
            request.post(body.build());
        }
        // The body is parsed whatever the HTTP status, so callers read the JSON code field, as the
        // 401 check does.
        return JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
    }

    /** Lays a view tree out tall enough for every row of its lists (a window alone is short). */
    public static void layout(View root) {
        // The view tree gets an exact 1080x20000, tall enough for each list to bind every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** The view with this id, after a layout that attaches every row. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        // Each call lays out the whole window again, so rows added since the last call get views.
        layout(activity.getWindow().getDecorView());
        return (T) activity.findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** Clicks a view, then lets the main thread run (ButterKnife takes no second click before that). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends View> List<T> collect(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The walk is pre-order: a match is listed before its descendants, so results follow
        // layout order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(collect(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
