/*
 * Drives app launch through Robolectric against a new SchoolServer for each test. Each test builds
 * the splash screen, runs its timer out, checks which activity the splash started, and builds that
 * activity when the test goes on into it. A first launch leads to the guide pager, and its last
 * page leads to login. Later launches are routed by the saved first-open flag and the isAutomatic
 * flag. A tall-screen qualifier checks the guide's top spacer.
 */
package com.xc.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.xc.teacher.activity.GuidePageActivity;
import com.xc.teacher.activity.MainActivity;
import com.xc.teacher.activity.WelcomeActivity;
import com.xc.teacher.login.activity.LoginActivity;
import com.xc.teacher.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Splash routing and the first-run guide, as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * Runs 2100 ms of main-looper time so the splash delay is over, then asserts the splash
     * finished, so callers can read the activity it started from the returned instance.
     */
    private WelcomeActivity splashRunsOut() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.advance(2100);
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensLogin() {
        GuidePageActivity guide = TestSupport.next(splashRunsOut(), GuidePageActivity.class);
        // Reaching the guide must already have stored the first-open flag as true; otherwise the
        // next launch would show the guide again.
        assertTrue(PrefsUtils.getBoolean("isFirstOpenApp_1.0.1", false));
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        View next = guide.findViewById(R.id.next_btn);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.dian_1).getVisibility());
        next.performClick();
        TestSupport.next(guide, LoginActivity.class);
    }

    @Test
    public void laterLaunchGoesToLoginWithoutASavedLoginAndToMainWithOne() throws Exception {
        PrefsUtils.saveBoolean("isFirstOpenApp_1.0.1", true);
        TestSupport.next(splashRunsOut(), LoginActivity.class);

        TestSupport.loginAs("13800000002");
        // With a token saved and isAutomatic true the splash routes to MainActivity; setting
        // isAutomatic false alone, with the token still saved, routes back to login.
        assertEquals(MainActivity.class.getName(), TestSupport.nextName(splashRunsOut()));
        PrefsUtils.saveBoolean("isAutomatic", false);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextName(splashRunsOut()));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void tallScreensGetTheGuideSpacers() {
        // Built directly rather than through the splash, so only the layout under the 760dp-tall
        // qualifier decides the spacer.
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // Gives the pager time to lay out its first page before the test reads that page's views.
        TestSupport.settle();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.item_viewpager_top).getVisibility());
    }
}
