/*
 * Launches the app from SplashActivity with and without a signed-in account and checks which
 * screen follows, printing each screen's class name and visible texts. Without a token the splash
 * finishes and SignActivity shows "登录". With one, HomeActivity starts holding all four tab
 * fragments and shows "书架".
 */
package com.dratevo.xinshu;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: `mvn -B test -Dtest=StartTest` starts the server stand-in, launches the app and prints
 * each screen it shows.
 */
public class StartTest extends AppTestCase {

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + visibleTexts(activity));
    }

    @Test
    public void startsOnSignInWithoutToken() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish itself as soon as setup ends.
        assertTrue(splash.isFinishing());
        SignActivity sign = next(SignActivity.class);
        print(sign);
        assertTrue(visibleTexts(sign).contains("登录"));
    }

    @Test
    public void startsHomeWithToken() {
        signIn("13800000001", "secret1", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = next(HomeActivity.class);
        print(home);
        List<String> tabs = new ArrayList<>();
        // Collects fragment simple names so the check holds whatever order the manager lists them
        // in.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass().getSimpleName());
        }
        assertTrue(tabs.containsAll(Arrays.asList("HomeFragment", "BookCaseFragment", "OpenFragment", "MineFragment")));
        assertTrue(visibleTexts(home).contains("书架"));
    }
}
