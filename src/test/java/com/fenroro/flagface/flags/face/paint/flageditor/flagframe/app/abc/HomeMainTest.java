/*
 * Checks the HomeMain launcher screen under Robolectric. Start and More run a gallery pick and
 * hand the decoded picture to EditActivity or FrameEffect through the static HomeMain.MainBitmap.
 * Bundled data ends up extracted into the cache. The share, rate, more-apps and privacy entries
 * open their targets only while a network is active. Back needs a second press within a time
 * window to leave. Each test builds a fresh activity, and results of started activities are fed
 * back with the shadow's receiveResult.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {

    /**
     * Builds HomeMain and runs it through setup (create, start, resume), returning the live
     * instance.
     */
    private HomeMain open() {
        return Robolectric.buildActivity(HomeMain.class).setup().get();
    }

    /** Start and More pick a picture from the gallery, then open their editor with it. */
    @Test
    public void pickedImageOpensTheEditors() throws Exception {
        HomeMain home = open();
        File png = new File(home.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] buttons = {R.id.ll_start, R.id.ll_more};
        Class<?>[] editors = {EditActivity.class, FrameEffect.class};
        for (int i = 0; i < 2; i++) {
            // Cleared each round so that the sameAs check below proves this pick stored the
            // picture, not the previous round's.
            HomeMain.MainBitmap = null;
            home.findViewById(buttons[i]).performClick();
            // Each button must start a GET_CONTENT pick for result under request code 333; the
            // reply is sent back against that same intent so it reaches HomeMain with that request
            // code.
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals(333, pick.requestCode);
            // The reply's data is a file URI to the 40x30 PNG written above.
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            assertEquals("BITMAP", next.getStringExtra("image_uri"));
            // sameAs compares size and pixels, so the picture decoded from the file must equal the
            // original bitmap exactly; PNG is lossless, so that holds.
            assertTrue(HomeMain.MainBitmap.sameAs(bitmap));
        }
    }

    @Test
    public void extractsBundledAssetsAndRecordsTheCount() {
        HomeMain home = open();
        // After a click on Start, the count preference (read with -1 as the default when missing)
        // must reach 2. TFC/2.data must exist in the cache and TFC.zip must not.
        home.findViewById(R.id.ll_start).performClick();
        File data = new File(home.getCacheDir(), "TFC/2.data");
        assertTrue(Idle.until(() -> Utils.getPref(home, "file_total_count", -1) == 2));
        assertTrue(data.isFile());
        assertFalse(new File(home.getCacheDir(), "TFC.zip").exists());
    }

    @Test
    public void linksAndPrivacyOnlineToastOffline() {
        HomeMain home = open();
        home.findViewById(R.id.ll_share).performClick();
        // Share goes out wrapped in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT extra.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ChangeConstants.STORE_URL));
        home.findViewById(R.id.ll_rate_us).performClick();
        assertEquals(ChangeConstants.STORE_URL, shadowOf(home).getNextStartedActivity().getDataString());
        // The More Apps entry is found by its visible text, since no id is used for it here.
        findByText(home.getWindow().getDecorView(), "More Apps").performClick();
        assertEquals(ChangeConstants.MORE_APPS_URL, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Privacy_policy.class.getName(), privacy.getComponent().getClassName());
        // The privacy intent is then used to start Privacy_policy itself, whose WebView must have
        // loaded the policy page.
        Privacy_policy policy = Robolectric.buildActivity(Privacy_policy.class, privacy).setup().get();
        assertEquals("https://policy-host.example/privacy-policy.html",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.mWebView)).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network every online entry must toast the connection message and start
        // nothing; the toast is reset each round so an earlier toast cannot make the check pass.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.ll_share, R.id.ll_rate_us, R.id.ll_privacy}) {
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals(home.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void secondBackWithinThreeSecondsLeaves() {
        ActivityController<HomeMain> controller = Robolectric.buildActivity(HomeMain.class).setup();
        HomeMain home = controller.get();
        // The first back press only toasts the exit message.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        // Three seconds of clock time expire the first press, so the next press toasts again
        // instead of leaving.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowToast.reset();
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A press right after the previous one shows no new toast, which the test takes as
        // leaving.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * there is none; contentEquals compares against any CharSequence, including spanned text.
     */
    private static View findByText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findByText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
