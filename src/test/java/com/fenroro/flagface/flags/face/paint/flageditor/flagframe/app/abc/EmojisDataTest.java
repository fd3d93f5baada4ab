/*
 * Tests the EmojisData picker, whose kind is chosen through the EMOJI_TYPE pref before launch. On
 * the first open of a kind it downloads a zip from the stub server behind a DownloadingDialog,
 * unpacks it into the cache under that kind, and lists the files. Later opens list from the cache
 * with no new dialog. Each expected listing is built from the served folder, sorted by name and
 * mapped into the cache directory. The last test runs DownloadEmojis directly to check that
 * failures never report completion.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData.DownloadingDialog;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Emoji;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.DownloadEmojis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojisDataTest {
    /**
     * A path relative to the working directory, so the tests must run from the project root where
     * stubs/ lives.
     */
    static final File SERVED = new File("stubs/server/files/content/emoji");
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Starts the local stub server that the downloads are fetched from.
        Idle.server();
    }

    /** Starts the picker as EditActivity and PaintBrush do: pref EMOJI_TYPE, then the intent. */
    EmojisData open(String kind) {
        Utils.setPref(ctx, "EMOJI_TYPE", kind);
        return Robolectric.buildActivity(EmojisData.class, new Intent(ctx, EmojisData.class)).setup().get();
    }

    /**
     * Reads the adapter's public emojiList field, which holds what the picker currently lists.
     */
    static List<String> listed(Activity a) {
        return ((Adapter_Emoji) ((RecyclerView) a.findViewById(R.id.recyclerView_image)).getAdapter()).emojiList;
    }

    /**
     * For example, served names b.png and a.png give the cache paths kind/a.png then kind/b.png.
     * If the folder is missing, File.list returns null and the sort throws.
     */
    List<String> cached(String kind) {
        String[] names = new File(SERVED, kind).list();
        Arrays.sort(names);
        List<String> paths = new ArrayList<>();
        for (String n : names) paths.add(new File(ctx.getCacheDir(), kind + "/" + n).getAbsolutePath());
        return paths;
    }

    @Test
    public void firstOpenDownloadsEachKindLaterOpenListsFromCache() {
        for (String kind : new String[]{"frame", "emojis", "women", "men", "tattoo", "background"}) {
            EmojisData a = open(kind);
            DownloadingDialog dialog = (DownloadingDialog) ShadowDialog.getLatestDialog();
            // The kind is the failure message, so a failing loop round names its kind.
            assertTrue(kind, Idle.until(() -> !dialog.isShowing()));
            assertEquals("100%", ((TextView) dialog.findViewById(R.id.txt_percent)).getText().toString());
            assertEquals(kind, cached(kind), listed(a));
            for (String p : listed(a)) assertTrue(p, new File(p).isFile());

            EmojisData again = open(kind);
            assertEquals(kind, cached(kind), listed(again));
            // assertSame shows that the second open showed no dialog of its own, because the
            // latest dialog is still the first one.
            assertSame(kind, dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void tapReturnsPathAndNoneReturnsNO() {
        EmojisData a = open("emojis");
        // The "none" entry is hidden for emojis; frame and background show it, and tapping it
        // returns "NO".
        assertEquals(View.GONE, a.findViewById(R.id.ll_dafault).getVisibility());
        assertTrue(Idle.until(() -> listed(a).size() == 3));
        RecyclerView rv = a.findViewById(R.id.recyclerView_image);
        assertTrue(Idle.until(() -> rv.getChildCount() == 3));
        // Tapping the second item must return the second sorted cache path. The decoded pixel
        // shows that the file really holds the served image.
        rv.getChildAt(1).findViewById(R.id.img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("emoji_path");
        assertEquals(cached("emojis").get(1), path);
        assertEquals(0xFFFF7800, BitmapFactory.decodeFile(path).getPixel(8, 8));
        assertTrue(a.isFinishing());

        for (String kind : new String[]{"frame", "background"}) {
            EmojisData b = open(kind);
            assertTrue(Idle.until(() -> listed(b).size() == 2));
            b.findViewById(R.id.ll_dafault).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
            assertEquals("NO", shadowOf(b).getResultIntent().getStringExtra("emoji_path"));
        }
    }

    @Test
    public void failedOrCancelledDownloadListsNothingAndBackReturnsNothing() {
        // The server has no such zip (404).
        EmojisData failed = open("stickers");
        DownloadingDialog dialog = (DownloadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(Idle.until(() -> !dialog.isShowing()));
        assertTrue(listed(failed).isEmpty());
        failed.findViewById(R.id.img_back).performClick();
        assertTrue(failed.isFinishing());
        // Back with nothing chosen finishes with RESULT_CANCELED and no result intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        assertNull(shadowOf(failed).getResultIntent());

        // The download is held until the user has cancelled it.
        List<Runnable> held = new ArrayList<>();
        // Queued task runnables are collected instead of run, so the cancel click lands before the
        // download starts; they are then run by hand.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        EmojisData cancelled = open("men");
        DownloadingDialog d = (DownloadingDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.img_cancel).performClick();
        assertFalse(d.isShowing());
        for (Runnable r : held) r.run();
        int[] n = {0};
        // The counter makes this return true after 26 polls. It only lets queued work run for a
        // bounded time, and its result is ignored.
        Idle.until(() -> ++n[0] > 25);
        assertTrue(listed(cancelled).isEmpty());
        // The missing men_1.png shows that nothing was unpacked after the cancel.
        assertFalse(new File(ctx.getCacheDir(), "men/men_1.png").exists());
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    @Test
    public void aFailedDownloadOrUnzipNeverReportsCompletion() {
        // No such zip (404), and a served page that is no zip.
        for (String path : new String[]{"content/emoji/stickers.zip", "privacy-policy.html"}) {
            boolean[] completed = {false};
            // Given a 404 URL and a page that is not a zip, the listener only records whether
            // completion was reported.
            DownloadEmojis task = new DownloadEmojis(ctx, false, ChangeConstants.getServerUrlPath(path), "x.zip", "x", new DownloadEmojis.OnTaskStateListner() {
                public void onTaskStarted() {
                }

                public void onTaskRunning() {
                }

                public void onTaskCompleted() {
                    completed[0] = true;
                }
            });
            task.execute();
            assertTrue(Idle.until(() -> task.getStatus() == AsyncTask.Status.FINISHED));
            int[] n = {0};
            // Waiting for FINISHED is not enough, since a completion callback could be posted
            // later. The bounded poll gives it time before asserting it never came.
            Idle.until(() -> completed[0] || ++n[0] > 25);
            assertFalse(path, completed[0]);
        }
    }
}
