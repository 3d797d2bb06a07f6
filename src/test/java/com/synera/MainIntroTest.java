/*
 * Drives the intro walkthrough through Robolectric from the real launcher intent. It finds buttons
 * by their shown text and clicks them, then checks the stored finished flag and that the shop
 * opens with the fixed demo address.
 */
package com.synera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainIntroTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity, as the launcher does. */
    private Activity launch() throws Exception {
        // Resolving the launcher from the manifest tests which activity the app really starts,
        // instead of naming one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static View find(Activity activity, String text) {
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns null when no view shows the text, so a later performClick would throw a
        // NullPointerException.
        return shown.isEmpty() ? null : shown.get(0);
    }

    /**
     * MainIntro's flag lives in this preferences file under the key end, with the value yes.
     */
    private SharedPreferences finishedIntro() {
        return context.getSharedPreferences("finishedIntro", Context.MODE_PRIVATE);
    }

    private static void assertOpensShop(Activity intro) {
        assertTrue(intro.isFinishing());
        // Robolectric records started intents instead of launching them, so the shop is built here
        // from that intent.
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // MainActivity's WebView is the only view set as content, so it is the first child of the
        // content frame.
        WebView page = (WebView) ((ViewGroup) shop.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://themes.example/demo/wood/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void launcherStartsWalkthroughOnItsFirstCard() throws Exception {
        Activity intro = launch();
        assertTrue(intro instanceof MainIntro);
        assertNotNull(find(intro, "واریز سریع"));
    }

    @Test
    public void finishOnLastCardStoresFlagAndOpensShop() throws Exception {
        Activity intro = launch();
        // The finish button appears only on the last card, so three forward clicks from card 0
        // reaching it means there are four cards.
        for (int i = 0; i < 3; i++) find(intro, ">").performClick();
        find(intro, "   بزن بریم!  ").performClick();
        assertEquals("yes", finishedIntro().getString("end", null));
        assertOpensShop(intro);
    }

    @Test
    public void skipAndBackOpenShopWithoutStoringFlag() throws Exception {
        Activity skipped = launch();
        find(skipped, "Skip").performClick();
        assertOpensShop(skipped);
        Activity backed = launch();
        // Back leads to onFinishShowDialog, which must also open the shop for this test to pass.
        backed.onBackPressed();
        assertOpensShop(backed);
        assertFalse(finishedIntro().contains("end"));
    }

    @Test
    public void launchAfterFinishGoesStraightToShop() throws Exception {
        // commit writes synchronously, so the flag is stored before the launch reads it.
        finishedIntro().edit().putString("end", "yes").commit();
        assertOpensShop(launch());
    }
}
