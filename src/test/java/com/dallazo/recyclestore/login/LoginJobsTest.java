/*
 * Drives the login screens end to end under Robolectric against the test server that AppTestCase
 * supplies. Each test builds activities, types into their fields and clicks, then checks toasts,
 * started intents and whether screens are finishing. Server answers arrive asynchronously, so
 * results are awaited with waitUntil, and click() idles the main looper after each tap. Started
 * screens are read one at a time from the application's queue of started intents. Each
 * assertStarted or getNextStartedActivity therefore consumes one entry, and those reads must
 * follow the order in which the screens were started. The password-change and login steps that two
 * tests share live in newPasswordLogsIn and logsIn.
 */
package com.dallazo.recyclestore.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dallazo.recyclestore.AppTestCase;
import com.dallazo.recyclestore.R;
import com.dallazo.recyclestore.store.MainStoreActivity;
import com.dallazo.recyclestore.storeman.MainStorePersonActivity;
import com.dallazo.recyclestore.storediss.MainDismantleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login area (Welcome, Login, Register, change password) through its screens and the stand-in server. */
public class LoginJobsTest extends AppTestCase {

    /**
     * Toast text expected once the server is stopped. It is compared with equals, so it must match
     * the app's message character for character.
     */
    private static final String NETWORK_ERROR = "错误：500 网络异常，请检查网络";

    /**
     * The Robolectric application whose shadow records started activities and granted permissions
     * for every test here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Welcome's two buttons open Login and Register. */
    @Test
    public void welcomeButtonsOpenLoginAndRegister() {
        // Welcome is built on its own. Each of its two clicks pushes one intent, and the two
        // assertStarted calls read them back in that same order.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.login_btn_login);
        assertStarted(LoginActivity.class);
        click(welcome, R.id.login_btn_register);
        assertStarted(RegisterActivity.class);
    }

    /** Login: empty fields, a refused password, then the home screen of each mold. */
    @Test
    public void loginChecksFieldsAndOpensTheHomeScreenOfTheMold() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.login_btn_login);
        // The Login screen is built from the very intent Welcome started. Reading that intent also
        // removes it from the queue, so later checks see only newer starts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The phone is checked first: with both fields blank only the phone toast appears, and the
        // password toast needs a phone to be present.
        click(login, R.id.login_btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_phone, "13800000001");
        click(login, R.id.login_btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_btn_login);
        // 654321 is refused for this phone at this point. The refusal arrives asynchronously,
        // hence the wait rather than an immediate toast check.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen and leaves Login open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.login_et_password, "123456");
        click(login, R.id.login_btn_login);
        // Success is detected by Login finishing. Only then are the started home screen and the
        // Welcome screen's own finishing checked.
        waitUntil(login::isFinishing);
        assertStarted(MainStoreActivity.class);
        assertTrue(welcome.isFinishing());

        // A second account, on a fresh Login screen, reaches the dismantling home, so each kind of
        // account is routed to its own screen.
        logsIn("13800000003", "123456", MainDismantleActivity.class);
    }

    /** Register: the code starts the countdown, the server's code registers the account. */
    @Test
    public void registerSendsACodeAndOpensTheStoreHome() throws Exception {
        String phone = "13900000009";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView codeButton = register.findViewById(R.id.register_btn_code);
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.register_btn_code);
        // The code is sent asynchronously. The wait ends once the server holds a code for this
        // phone, and the button is by then in its countdown.
        waitUntil(() -> server.lastCode(phone) != null);
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().startsWith("重新发送（"));
        assertFalse(codeButton.isClickable());
        // Advances the paused main looper's clock by 61 seconds, so the countdown runs out without
        // real waiting; the button's text and clickability are then back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        type(register, R.id.register_et_name, "张三");
        type(register, R.id.register_et_password, "abc123");
        // The code the server issued for this phone is typed back, so registration succeeds only
        // if the send step above reached the server.
        type(register, R.id.register_et_check_num, server.lastCode(phone));
        // The register screen's submit button carries the id login_btn_login.
        click(register, R.id.login_btn_login);
        waitUntil(register::isFinishing);
        assertStarted(MainStoreActivity.class);
    }

    /** Change password from the profile's "修改密码" row, a code and a new password; the new password then logs in. */
    @Test
    public void changePasswordFromTheProfileThenLoginWithTheNewOne() throws Exception {
        String phone = "13800000001";
        login(phone);
        // Camera and storage are granted before MainStoreActivity is built, so its setup runs with
        // both already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainStoreActivity main = Robolectric.buildActivity(MainStoreActivity.class).setup().get();
        tapRow(main, "个人中心");
        tapRow(main, "修改密码");
        // The intent is captured rather than checked with assertStarted, because newPasswordLogsIn
        // needs it to build the password screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        newPasswordLogsIn(intent, phone, MainStoreActivity.class);
    }

    /** Change password from Login's "忘记密码" with nobody stored: the same steps, for a recycler. */
    @Test
    public void forgotPasswordFromLoginWithNobodyStoredThenLoginWithTheNewOne() throws Exception {
        // No login() here, so the password screen is reached with no account stored; the phone
        // typed later decides which home screen opens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_btn_forget);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        // 13800000002 lands on the recycler home, unlike the store account used in the profile
        // path.
        newPasswordLogsIn(intent, "13800000002", MainStorePersonActivity.class);
    }

    /** On the password screen the intent opens: a code, the new password 654321; that password then opens the home screen. */
    private void newPasswordLogsIn(Intent intent, String phone, Class<? extends Activity> home) throws Exception {
        // Built from the caller's intent, so any extras the previous screen put in it reach the
        // password screen.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(forget, R.id.login_et_phone, phone);
        click(forget, R.id.register_btn_code);
        // Waits for the server to record a code for the phone before that code is typed.
        waitUntil(() -> server.lastCode(phone) != null);
        type(forget, R.id.register_et_check_num, server.lastCode(phone));
        type(forget, R.id.login_et_forget_password, "654321");
        click(forget, R.id.login_set_new);
        waitUntil(forget::isFinishing);
        // A fresh Login screen tries the new password, so the check passes only if the server
        // stored it.
        logsIn(phone, "654321", home);
    }

    /** On a new Login screen, phone and password open the home screen. */
    private void logsIn(String phone, String password, Class<? extends Activity> home) throws Exception {
        // Each call builds its own Login screen, so it works even after earlier Login screens have
        // finished.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_login);
        waitUntil(login::isFinishing);
        assertStarted(home);
    }

    /** The presenters: a refusal toasts the server's msg; a dead server toasts the network error and closes the loading tip. */
    @Test
    public void refusalsToastTheServerMsgAndNetworkFailuresTheNetworkError() throws Exception {
        // 13800000001 is already an account, so requesting a registration code for it is refused
        // with the server's message.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_et_phone, "13800000001");
        click(register, R.id.register_btn_code);
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        login("13800000001");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.login_et_phone, "13800000001");
        // 000000 is not a code the server issued. The refusal toast comes back and the screen
        // stays open.
        type(forget, R.id.register_et_check_num, "000000");
        type(forget, R.id.login_et_forget_password, "654321");
        click(forget, R.id.login_set_new);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());

        // Stopping the server turns the next request into a connection failure.
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_password, "123456");
        // performClick is called without click()'s looper idle, so the loading dialog is checked
        // as soon as the click has run.
        login.findViewById(R.id.login_btn_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the same dialog is no longer showing, so the error path closes it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /**
     * Sets an EditText's text directly. The cast fails at once if the id names another kind of
     * view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main thread run (ButterKnife's click debouncing re-arms on a posted task). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<? extends Activity> screen) {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Pops the next started intent and compares class names. A null intent is compared as
        // null, so a missing start fails as an assertion naming the expected screen rather than as
        // a NullPointerException.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
