package com.dratevo.xinshu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratevo.xinshu.di.module.HttpModule;
import com.dratevo.xinshu.model.prefs.ImplPreferencesHelper;
import com.dratevo.xinshu.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, the way a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Shared by every test in the class and never reset between tests, so users added by signIn
     * pile up; each test signs in with its own phone number.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        // Set once the server is up and its url is known, before any test builds an activity, so
        // the app's requests go to this server.
        System.setProperty(HttpModule.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later test class does not see the url of a stopped server.
        System.clearProperty(HttpModule.SERVER_PROPERTY);
    }

    /**
     * Runs what the test left queued on the main thread, such as ButterKnife's click debounce reset.
     */
    @After
    public void idleMainThread() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs a new user in as the app keeps it: the token in the preferences.
     */
    protected String signIn(String phone, String password, boolean wechatBound) {
        String token = server.addUser(phone, password, wechatBound);
        new ImplPreferencesHelper().setAuthorization(token);
        new ImplPreferencesHelper().setBindWechatStatus(wechatBound);
        return token;
    }

    /**
     * Lets the I/O threads and the main looper run until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        // A 10-second deadline; at 20 ms a round, that is about 500 checks before the test fails.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idled before each check, so work the I/O threads posted to the main thread has
                // run when the condition is read.
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition, interruption included, fails the test at once
            // instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * Waits until the latest toast shows this text.
     */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A tap, then a frame: ButterKnife takes one tap per frame.
     */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The activity's fragment of this type.
     */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Hands the finished screen's result back to the screen that started it.
     */
    protected static void reply(Activity caller, Activity callee) {
        // The result code and data are read only after the callee finishes, so a result set just
        // before finish() is not missed.
        waitFor(callee::isFinishing);
        // Robolectric does not pass results between activities by itself. The callee's own intent
        // identifies the request the caller started.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Starts the activity that the app started last, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        // This consumes the recorded start, so a second call sees the next start, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The texts a user sees on the screen.
     */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden branches are
        // skipped. Empty texts are left out too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
