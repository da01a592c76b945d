/*
 * Robolectric tests that drive the account screens through their real views. They cover phone
 * sign-in, WeChat sign-in and binding through WXEntryActivity, registration, password reset and
 * change, form checks, phone binding and logout. Each test seeds the server's users where it needs
 * them. It types into fields by id and clicks the buttons, then uses waitFor until the
 * asynchronous result appears. Results are checked through toasts, the next activity the
 * application starts, and the authorization token stored by ImplPreferencesHelper, where an empty
 * string means signed out.
 */
package com.dratevo.xinshu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.app.ui.activity.SplashActivity;
import com.dratevo.xinshu.app.ui.fragment.MineFragment;
import com.dratevo.xinshu.app.ui.fragment.RegisterFragment;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    private static SignActivity signScreen() {
        // With no stored token, the splash screen goes on to the sign-in screen, which next
        // returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(SignActivity.class);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String token() {
        // An empty string means nobody is signed in, as the failed sign-in and logout checks
        // expect.
        return new ImplPreferencesHelper().getAuthorization();
    }

    private static void signInByPhone(SignActivity sign, String phone, String password) {
        View root = sign.getWindow().getDecorView();
        type(root, R.id.et_phone, phone);
        type(root, R.id.et_pwd, password);
        // On the sign-in screen, register_btn is the submit button.
        root.findViewById(R.id.register_btn).performClick();
    }

    private static boolean started(Class<?> type) {
        // peekNextStartedActivity does not consume the intent, so repeated polls see the same one
        // until getNextStartedActivity takes it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * Fills a RegisterFragment: asks for the code, reads it as the SMS, then submits.
     */
    private static void fillRegisterForm(View root, String phone, String password) {
        type(root, R.id.et_phone, phone);
        root.findViewById(R.id.tv_send_code).performClick();
        // The code exists only once the server has recorded it for this phone.
        waitFor(() -> server.lastCode(phone) != null);
        // The send button is disabled once the request has been answered; the test waits for that
        // before filling the code.
        waitFor(() -> !((TextView) root.findViewById(R.id.tv_send_code)).isEnabled());
        // Types the code the server recorded, which is exactly what the user would read in the
        // SMS.
        type(root, R.id.et_code, server.lastCode(phone));
        type(root, R.id.et_pwd, password);
        root.findViewById(R.id.register_btn).performClick();
    }

    /** The home screen opened on its Mine tab (3): a tap on the tab would ask for the user's info a second time. */
    private static HomeActivity home() {
        // Extra "tab" = 3 opens the Mine tab directly.
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tab", 3)).setup().get();
    }

    @Test
    public void signInByPhoneGoesHomeAndWrongPasswordStays() {
        server.addUser("13800000011", "secret11", false);
        SignActivity sign = signScreen();
        signInByPhone(sign, "13800000011", "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A rejected password shows a toast but opens no home screen and stores no token.
        assertFalse(started(HomeActivity.class));
        assertEquals("", token());

        // The same sign-in screen accepts a second try.
        signInByPhone(sign, "13800000011", "secret11");
        waitFor(() -> started(HomeActivity.class));
        assertFalse(token().isEmpty());
    }

    @Test
    public void wechatSignInThroughWXEntryActivity() {
        SignActivity sign = signScreen();
        sign.findViewById(R.id.iv_wechat_login).performClick();
        // Without WeChat installed, the button only shows a toast, so the test then plays WeChat's
        // answer by calling onResp itself.
        waitForToast(sign.getString(R.string.hint_wx_not_installed));

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 with a code stands for a granted sign-in.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        waitFor(() -> started(HomeActivity.class));
        assertFalse(token().isEmpty());
        // Signing in through WeChat also marks the account as bound to WeChat.
        assertTrue(new ImplPreferencesHelper().getWechatStatus());
    }

    @Test
    public void registerThenSignIn() {
        SignActivity sign = signScreen();
        sign.findViewById(R.id.tv_register).performClick();
        // The fragment is added under its class name as tag, and the transaction finishes
        // asynchronously, so the test waits for it.
        waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()) != null);
        View form = sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()).getView();
        fillRegisterForm(form, "13800000012", "secret12");
        waitForToast("注册成功");
        // An empty back stack means the form has closed and the sign-in screen is in front again.
        waitFor(() -> sign.getSupportFragmentManager().getBackStackEntryCount() == 0);

        signInByPhone(sign, "13800000012", "secret12");
        waitFor(() -> started(HomeActivity.class));
    }

    @Test
    public void resetForgottenPassword() {
        server.addUser("13800000013", "oldpass13", false);
        SignActivity sign = signScreen();
        // Password reset uses the same RegisterFragment form as registration.
        sign.findViewById(R.id.tv_reset_pwd).performClick();
        waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()) != null);
        View form = sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()).getView();
        fillRegisterForm(form, "13800000013", "newpass13");
        waitForToast("重置密码成功");
        waitFor(() -> sign.getSupportFragmentManager().getBackStackEntryCount() == 0);

        signInByPhone(sign, "13800000013", "oldpass13");
        // Waits for the next toast after the success message, which is the rejection of the old
        // password.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !"重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(started(HomeActivity.class));
        signInByPhone(sign, "13800000013", "newpass13");
        waitFor(() -> started(HomeActivity.class));

        // signed in, the user changes the password on its own screen, which closes on success
        SignActivity change = Robolectric.buildActivity(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignActivity.class).putExtra("flag", "flag_reset_pwd")).setup().get();
        // With extra "flag" = "flag_reset_pwd", the screen shows the form in its own window, so
        // fields are found from the decor view.
        fillRegisterForm(change.getWindow().getDecorView(), "13800000013", "third13");
        waitForToast("修改密码成功");
        waitFor(change::isFinishing);
    }

    @Test
    public void registerFormChecksItsFields() {
        server.addUser("13800000014", "secret14", false);
        SignActivity sign = signScreen();
        sign.findViewById(R.id.tv_register).performClick();
        waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()) != null);
        View form = sign.getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()).getView();
        // Each submit shows one error at a time. A five-digit phone fails first; fixing the phone
        // moves the check to the two-character code, and then to the three-character password.
        type(form, R.id.et_phone, "12345");
        form.findViewById(R.id.register_btn).performClick();
        waitForToast("手机号码格式不正确");
        type(form, R.id.et_phone, "13800000015");
        type(form, R.id.et_code, "12");
        form.findViewById(R.id.register_btn).performClick();
        waitForToast("验证码格式不正确");
        type(form, R.id.et_code, "1234");
        type(form, R.id.et_pwd, "123");
        form.findViewById(R.id.register_btn).performClick();
        waitForToast("密码最少需要六位");

        type(form, R.id.et_phone, "13800000014");
        form.findViewById(R.id.tv_send_code).performClick();
        // A registered phone is refused before any code is sent, so the server records none.
        waitForToast("手机号已注册");
        assertNull(server.lastCode("13800000014"));

        type(form, R.id.et_phone, "13800000019");
        form.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastCode("13800000019") != null);
        // Always types a code different from the one sent: "654321" if the server sent "123456",
        // otherwise "123456".
        type(form, R.id.et_code, "123456".equals(server.lastCode("13800000019")) ? "654321" : "123456");
        type(form, R.id.et_pwd, "secret19");
        form.findViewById(R.id.register_btn).performClick();
        waitForToast("验证码错误");
    }

    @Test
    public void bindPhoneFromMine() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-2";
        entry.onResp(resp);
        waitFor(() -> started(HomeActivity.class));
        // Takes the home intent off the queue, so later started checks see only new activities.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        HomeActivity home = home();
        MineFragment mine = fragment(home, MineFragment.class);
        View row = mine.getView().findViewById(R.id.rl_five);
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // A WeChat-only account gets a name starting with "微信用户"; once it shows, the user's info
        // has loaded, and the phone-binding row must be visible.
        waitFor(() -> name.getText().toString().startsWith("微信用户"));
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // The binding row opens a separate sign screen holding the code form, and that screen
        // finishes after a successful bind.
        SignActivity bind = next(SignActivity.class);
        fillRegisterForm(bind.getWindow().getDecorView(), "13800000016", "secret16");
        waitFor(bind::isFinishing);

        // Called by hand so the fragment asks for the user's info again; with a phone bound, the
        // row hides.
        mine.onResume();
        waitFor(() -> row.getVisibility() == View.GONE);
    }

    @Test
    public void bindWechatFromMine() {
        signIn("13800000017", "secret17", false);
        HomeActivity home = home();
        MineFragment mine = fragment(home, MineFragment.class);
        View row = mine.getView().findViewById(R.id.rl_four);
        TextView name = mine.getView().findViewById(R.id.tv_name);
        // the user's info, asked for before the bind, has come back
        waitFor(() -> "心书用户0017".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // With no WeChat installed the tap only shows a toast; the stored token still lets
        // WXEntryActivity bind when the answer arrives.
        waitForToast(home.getString(R.string.hint_wx_not_installed));

        // WeChat's answer to the bind request
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-3";
        entry.onResp(resp);
        // After binding, WXEntryActivity finishes, the bind row hides, and the stored WeChat
        // status turns true.
        waitFor(entry::isFinishing);
        waitFor(() -> row.getVisibility() == View.GONE);
        assertTrue(new ImplPreferencesHelper().getWechatStatus());
    }

    @Test
    public void logOutDropsTheLogin() {
        signIn("13800000018", "secret18", true);
        HomeActivity home = home();
        MineFragment mine = fragment(home, MineFragment.class);
        // The logout row opens a confirmation dialog, and tv_go in that dialog confirms.
        mine.getView().findViewById(R.id.rl_six).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_go).performClick();
        waitFor(() -> started(SignActivity.class));
        // Logout clears the token, finishes the home screen and starts the sign-in screen.
        assertEquals("", token());
        assertTrue(home.isFinishing());
    }
}
