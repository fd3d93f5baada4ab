/*
 * Tests the Splash start screen under Robolectric. While online it fetches a remote configuration,
 * applies the entry for this app to static ChangeConstants fields, then opens HomeMain for result
 * after five seconds. Back cancels that start, a reply with no entries still leads to HomeMain,
 * and offline it shows a dialog leading to wireless settings. fetching() prepares the served reply
 * with Idle.server and sets App_counter to 3 before starting Splash, so an applied reply shows as
 * App_counter 4.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts Splash as the launcher does and lets its connection check send the config request. */
    static Splash fetching() throws Exception {
        Idle.server();
        ChangeConstants.App_counter = 3;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return splash;
    }

    @Test
    public void startFetchesConfigThenOpensHomeAfterFiveSeconds() throws Exception {
        Splash splash = fetching();
        // Only the entry whose appUrl is this app's package is applied.
        assertTrue(Idle.until(() -> ChangeConstants.App_counter == 4));
        // Values from the matching entry land in the static B_type and B_admob_id fields, and
        // nothing has started yet because five seconds have not passed.
        assertEquals(1, ChangeConstants.B_type);
        assertEquals("stand-in/b", ChangeConstants.B_admob_id);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(HomeMain.class.getName(), next.intent.getComponent().getClassName());
        // HomeMain is started for result under request code 366.
        assertEquals(366, next.requestCode);
    }

    @Test
    public void backCancelsThePendingStartAndClosesTheSplash() throws Exception {
        // Back after the config reply, and back while the reply is on its way: it opens nothing once it arrives.
        for (boolean replied : new boolean[]{true, false}) {
            Splash splash = fetching();
            if (replied) assertTrue(Idle.until(() -> ChangeConstants.App_counter == 4));
            // Back is pressed either after the reply was applied or before it arrived. In both
            // cases the reply is still applied, and ten seconds of clock time, twice the delay,
            // must start nothing while the splash finishes.
            splash.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(Idle.until(() -> ChangeConstants.App_counter == 4));
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void aReplyWithNoEntriesStillOpensHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The literal JSON null, an empty idioms array and a null idioms field are each passed
        // straight to DisplayMoreAppsData, and each must still start HomeMain; the reply is the
        // assertion message so a failure names the case.
        for (String reply : new String[]{"null", "{\"idioms\":[]}", "{\"idioms\":null}"}) {
            splash.DisplayMoreAppsData(reply);
            ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
            assertEquals(reply, HomeMain.class.getName(), next.intent.getComponent().getClassName());
        }
    }

    @Test
    public void offlineShowsDialogWhoseSettingsButtonOpensSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash takes the offline path and shows its dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next.intent.getAction());
        // The dialog's positive button starts the wireless settings screen for result under
        // request code 362.
        assertEquals(362, next.requestCode);
    }
}
