/*
 * Runs the customer's recycle order flow against the test server. It covers the goods grid hosted
 * in an Activity, the order screen, and that screen's pickers and dialogs, then calls the server's
 * endpoints directly to check what was stored. Screens that return a choice are built from the
 * intent the order screen started and then tapped; the test hands their result back with
 * receiveResult. RecyclerView and ListView children exist only after a layout pass, so layout() is
 * called before any view holder or child is read. Helpers come statically from CenterTest, and
 * pickStore, attachPhoto and other wrap the multi-step dialog interactions.
 */
package com.dallazo.recyclestore.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.center.AddressListActivity;
import com.dallazo.recyclestore.center.CardListActivity;
import com.dallazo.recyclestore.login.bean.LoginBean;
import com.dallazo.recyclestore.store.MyFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.dallazo.recyclestore.center.CenterTest.call;
import static com.dallazo.recyclestore.center.CenterTest.collect;
import static com.dallazo.recyclestore.center.CenterTest.find;
import static com.dallazo.recyclestore.center.CenterTest.host;
import static com.dallazo.recyclestore.center.CenterTest.layout;
import static com.dallazo.recyclestore.center.CenterTest.tap;
import static com.dallazo.recyclestore.center.CenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's recycle order: the goods grid (MyFragment1) and GoodOrderActivity. */
public class GoodOrderTest extends AppTestCase {

    @Test
    public void customerPicksGoodAndPlacesOrder() throws Exception {
        // The returned user is kept so that the server calls below are made as this account.
        LoginBean user = login("13800000005");
        // a second ID card, so that picking one in the card list changes the prefilled one
        call(server, "/app/user/idcard/add", user, "name", "周小明", "idcard", "440305200001015678");

        // the goods grid: the last good opens GoodOtherActivity, the others GoodOrderActivity
        Activity host = host(new MyFragment1());
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        // The grid fills from a request, so the test waits for its five goods before laying it
        // out.
        waitUntil(() -> grid.getAdapter().getItemCount() == 5);
        // Without a layout pass, findViewHolderForAdapterPosition finds no holders and returns
        // null.
        layout(host.getWindow().getDecorView());
        // Position 4 is the last of the five goods.
        tap(grid.findViewHolderForAdapterPosition(4).itemView);
        Intent other = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodOtherActivity.class.getName(), other.getComponent().getClassName());
        // The good travels as the Serializable extra "oldGood"; goodIntent below uses the same
        // key.
        assertEquals("其它", ((MainGoodBean.ListBean) other.getSerializableExtra("oldGood")).getName());
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodOrderActivity.class.getName(), started.getComponent().getClassName());

        // openOrder waits until the phone field is filled, so the prefilled address and phone can
        // be read at once.
        GoodOrderActivity order = openOrder(started);
        assertEquals("空调", text(order, R.id.toolbar_title));
        assertEquals("广东省深圳市南山区粤海街道科技园南路1号", text(order, R.id.good_order_tv_address));
        assertEquals("13800000005", text(order, R.id.good_order_tv_phone));

        // attributes: type 柜机, then 匹数 3匹 (rows: header, 品牌, 匹数, 成色, footer)
        RecyclerView types = find(order, R.id.recyclerViewHead);
        // Position 1 in the type row is 柜机. Choosing it rebuilds the attribute rows, which the
        // count of 5 then confirms.
        tap(types.findViewHolderForAdapterPosition(1).itemView);
        RecyclerView rows = find(order, R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Row 2 is 匹数, following the row order header, 品牌, 匹数, 成色, footer; the name check guards
        // that order.
        View sizeRow = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("匹数", ((TextView) sizeRow.findViewById(R.id.good_order_attribute_tv_name)).getText().toString());
        RecyclerView sizes = sizeRow.findViewById(R.id.recyclerView);
        // Option 1 of that nested list is 3匹.
        tap(sizes.findViewHolderForAdapterPosition(1).itemView);

        // address and ID card through their lists in picking mode
        tap(find(order, R.id.good_order_tv_address));
        // Tapping the address field starts the address list rather than editing in place.
        Intent pickAddress = shadowOf(order).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pickAddress.getComponent().getClassName());
        // Built from the order screen's intent so that the list opens in picking mode.
        Activity addresses = Robolectric.buildActivity(AddressListActivity.class, pickAddress).setup().get();
        RecyclerView addressRows = addresses.findViewById(R.id.recyclerView);
        // The list loads from the server. Two addresses are expected, and the second one is
        // picked.
        waitUntil(() -> addressRows.getAdapter().getItemCount() == 2);
        layout(addresses.getWindow().getDecorView());
        tap(addressRows.findViewHolderForAdapterPosition(1).itemView);
        // Picking a row finishes the list at once.
        assertTrue(addresses.isFinishing());
        // The result code and intent set by the list are fed back to the order screen by hand.
        shadowOf(order).receiveResult(pickAddress, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("广东省深圳市福田区华富街道深南大道88号", text(order, R.id.good_order_tv_address));

        tap(find(order, R.id.good_order_tv_info));
        Intent pickCard = shadowOf(order).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), pickCard.getComponent().getClassName());
        Activity cards = Robolectric.buildActivity(CardListActivity.class, pickCard).setup().get();
        RecyclerView cardRows = cards.findViewById(R.id.recyclerView);
        // Two cards: the one already on record and the one added at the start of the test.
        waitUntil(() -> cardRows.getAdapter().getItemCount() == 2);
        layout(cards.getWindow().getDecorView());
        tap(cardRows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(cards.isFinishing());
        shadowOf(order).receiveResult(pickCard, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // The card is shown as name and number separated by a space.
        assertEquals("周小明 440305200001015678", text(order, R.id.good_order_tv_info));

        // the store: 广东省 / 深圳市 / 福田门店 in the three columns of the picker
        Dialog picker = pickStore(order);
        // collect gathers every ListView in the dialog; three are expected, one per level.
        List<ListView> columns = collect(picker.getWindow().getDecorView(), ListView.class);
        assertEquals(3, columns.size());
        pick(columns.get(0), "广东省");
        pick(columns.get(1), "深圳市");
        pick(columns.get(2), "福田门店");
        clickText(picker.getWindow().getDecorView(), "确定");
        // The three picks are joined with no separators.
        assertEquals("广东省深圳市福田门店", text(order, R.id.good_order_tv_store));

        // the remark
        tap(find(order, R.id.good_order_tv_mark));
        // The remark dialog is the newest dialog after the tap.
        Dialog remark = ShadowDialog.getLatestDialog();
        List<EditText> inputs = collect(remark.getWindow().getDecorView(), EditText.class);
        // The dialog's first EditText takes the remark.
        inputs.get(0).setText("下午三点后在家");
        clickText(remark.getWindow().getDecorView(), "确定");
        assertEquals("下午三点后在家", text(order, R.id.good_order_tv_mark));

        // a photo from the gallery
        attachPhoto(order);
        // A drawable in the first slot shows that the gallery result was loaded.
        assertNotNull(((ImageView) find(order, R.id.good_order_iv_one)).getDrawable());

        tap(find(order, R.id.good_order_btn_save));
        // Finishing is the only sign of success the screen gives, so the server is then queried
        // for the order.
        waitUntil(order::isFinishing);

        JSONObject placed = null;
        // Up to 50 orders are fetched and the one with this remark is taken; if several match, the
        // last one wins.
        for (Object o : call(server, "/app/recovery/order/list?page=1&rows=50", user).getJSONObject("page").getJSONArray("list")) {
            if ("下午三点后在家".equals(((JSONObject) o).getString("remark"))) {
                placed = (JSONObject) o;
            }
        }
        assertNotNull("the server has no new order", placed);
        assertEquals(1, placed.getIntValue("status"));
        assertEquals(1, placed.getIntValue("oldGoodsId"));
        assertEquals(12, placed.getIntValue("oldGoodsAttrId"));
        assertEquals(2, placed.getIntValue("departmentId"));
        // The second address and card, the phone and the photo must all reach the server exactly
        // as picked.
        assertEquals("广东省深圳市福田区华富街道深南大道88号", placed.getString("address"));
        assertEquals("周小明", placed.getString("idcardName"));
        assertEquals("440305200001015678", placed.getString("idcard"));
        assertEquals("13800000005", placed.getString("phone"));
        // The photo was uploaded, so the order stores a server path under /upload/.
        assertTrue(placed.getString("customerPicture").startsWith("/upload/"));
        // The attributes are only in the detail, under recoveryOrder.orderInfoArr.
        JSONArray info = call(server, "/app/recovery/order/detail?id=" + placed.getIntValue("id"), user)
                .getJSONObject("recoveryOrder").getJSONArray("orderInfoArr");
        // contains compares each entry with equals against a name/value object built by attr. 品牌
        // 格力 was never tapped, so it comes from the brand row's preselected value.
        assertTrue(info.toJSONString(), info.contains(attr("匹数", "3匹")));
        assertTrue(info.toJSONString(), info.contains(attr("品牌", "格力")));
    }

    /** A customer without an ID card on record: photo, store and ID card are asked for in turn. */
    @Test
    public void orderNeedsPhotoStoreAndIdCard() throws Exception {
        LoginBean user = login("13800000005");
        // Deleting every card leaves the account with none, which the last check in this test
        // needs.
        for (Object card : call(server, "/app/user/idcard/list", user).getJSONArray("list")) {
            call(server, "/app/user/idcard/delete", user, "id", ((JSONObject) card).getString("id"));
        }
        // The order count before, compared at the end to show that nothing was placed.
        int orders = orderCount(user);
        GoodOrderActivity order = openOrder(goodIntent(2, "冰箱"));

        // The agreement link opens the agreement screen.
        tap(find(order, R.id.good_order_tv_agreement));
        assertEquals(WebAgreeActivity.class.getName(),
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        // The checks run in a fixed order: photo, then store, then ID card. Each toast appears
        // only once the earlier need is met.
        tap(find(order, R.id.good_order_btn_save));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        attachPhoto(order);
        tap(find(order, R.id.good_order_btn_save));
        assertEquals("请选择回收门店", ShadowToast.getTextOfLatestToast());
        Dialog picker = pickStore(order);
        List<ListView> columns = collect(picker.getWindow().getDecorView(), ListView.class);
        // Only the third column is picked; the first two keep what the picker shows when it opens.
        pick(columns.get(2), "南山门店");
        clickText(picker.getWindow().getDecorView(), "确定");
        tap(find(order, R.id.good_order_btn_save));
        assertEquals("请选择身份证", ShadowToast.getTextOfLatestToast());
        // Runs any posted main-thread work before checking that the screen stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.isFinishing());
        // The server's total is unchanged, so no order was sent.
        assertEquals(orders, orderCount(user));
    }

    /** 其它 asks for the customer's own text each time it is tapped, on each order screen. */
    @Test
    public void otherOptionAsksForTextEachTime() throws Exception {
        login("13800000005");
        GoodOrderActivity fridge = openOrder(goodIntent(2, "冰箱"));
        // The second call on the same screen must open a dialog again, since other asserts a new
        // dialog on each tap.
        assertEquals("新飞", other(fridge, "新飞"));
        assertEquals("美菱", other(fridge, "美菱"));
        // A fresh order screen, for 空调, behaves the same.
        assertEquals("长虹", other(openOrder(goodIntent(1, "空调")), "长虹"));
    }

    @Test
    public void orderScreenToastsServerRefusalAndNetworkError() throws Exception {
        LoginBean user = login("13800000005");
        // Logging out on the server leaves the stored session stale, so the screen's first request
        // is refused with the login-expired message.
        call(server, "/app/logout", user);
        Robolectric.buildActivity(GoodOrderActivity.class, goodIntent(1, "空调")).setup();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // A new login makes the session valid again, so the next failure can come only from the
        // stopped server.
        login("13800000005");
        server.stop();
        Robolectric.buildActivity(GoodOrderActivity.class, goodIntent(1, "空调")).setup();
        waitUntil(() -> "错误：500 网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    private static Intent goodIntent(int id, String name) {
        // A minimal good: an id, a name and a link built from the id, with no other fields set.
        MainGoodBean.ListBean good = new MainGoodBean.ListBean();
        good.setId(id);
        good.setName(name);
        good.setLink("app/oldgoodsattribute/info?oldgoodsid=" + id);
        return new Intent(RuntimeEnvironment.getApplication(), GoodOrderActivity.class).putExtra("oldGood", good);
    }

    /** Opens the order screen and waits for its attributes (the phone comes with them). */
    private static GoodOrderActivity openOrder(Intent intent) throws Exception {
        GoodOrderActivity order = Robolectric.buildActivity(GoodOrderActivity.class, intent).setup().get();
        waitUntil(() -> !text(order, R.id.good_order_tv_phone).isEmpty());
        return order;
    }

    /** Taps the store field until the store list has arrived and the picker opens. */
    private static Dialog pickStore(GoodOrderActivity order) throws Exception {
        // The dialog seen before tapping; a different latest dialog then means the picker opened.
        Dialog before = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            // Each poll taps again, and waitUntil keeps polling until a new dialog appears.
            tap(find(order, R.id.good_order_tv_store));
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Laid out so that pick can reach each column's children.
        layout(picker.getWindow().getDecorView());
        return picker;
    }

    /** First photo slot: the bottom sheet's gallery item, answered with a small PNG from the cache dir. */
    private static void attachPhoto(GoodOrderActivity order) throws Exception {
        // Both permissions are granted before the tap, so the photo flow is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(find(order, R.id.good_order_iv_one));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The item's text includes its leading spaces, so it must be matched exactly as written.
        clickText(sheet.getWindow().getDecorView(), "     从手机相册选择");
        Intent gallery = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // An 8×8 ARGB PNG is written to the cache dir and offered as the picked image through its
        // file Uri.
        File png = new File(order.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(order).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Taps the brand row's 其它 (fourth option), types text into the dialog it opens and returns the option's new name. */
    private static String other(GoodOrderActivity order, String text) {
        RecyclerView brands = find(order, R.id.recyclerView);
        // Row 1 of the attribute list is the brand row; its own nested RecyclerView holds the
        // options.
        brands = brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        // Position 3 is the fourth option.
        View option = brands.findViewHolderForAdapterPosition(3).itemView;
        Dialog before = ShadowDialog.getLatestDialog();
        tap(option);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A new dialog must appear on every tap, not just the first.
        assertNotSame(before, dialog);
        collect(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        clickText(dialog.getWindow().getDecorView(), "确定");
        // After the layout, the holder at position 3 is looked up again and its name read, so the
        // text shown after confirming is what gets returned.
        layout(order.getWindow().getDecorView());
        return ((TextView) brands.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.good_order_tv_name)).getText().toString();
    }

    private int orderCount(LoginBean user) throws Exception {
        // Reads page.total, the server's count, not the length of the returned list.
        return call(server, "/app/recovery/order/list?page=1&rows=50", user).getJSONObject("page").getIntValue("total");
    }

    private static JSONObject attr(String name, String value) {
        // fluentPut returns the object, so both keys are set in one expression.
        return new JSONObject().fluentPut("name", name).fluentPut("value", value);
    }

    private static void pick(ListView column, String item) {
        // Items are matched against the wanted text with equals.
        for (int i = 0; i < column.getAdapter().getCount(); i++) {
            if (item.equals(column.getAdapter().getItem(i))) {
                // getChildAt(i) stands for position i only while the column's first child is
                // position 0.
                column.performItemClick(column.getChildAt(i), i, column.getAdapter().getItemId(i));
                // Lays out the whole dialog after the click, so the next column is read from fresh
                // children.
                layout(column.getRootView());
                return;
            }
        }
        // An item missing from the column fails the test and names that item.
        throw new AssertionError(item + " is not offered");
    }
}
