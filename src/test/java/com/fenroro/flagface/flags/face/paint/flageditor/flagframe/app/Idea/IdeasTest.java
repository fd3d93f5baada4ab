/*
 * Tests for the ideas list and the saved-works list. They work against the local file server and
 * the app's save folder, and read outcomes from pixels, files and started intents. Each test
 * starts its activity through Robolectric, waits with Idle.until for rows, loads and files to
 * appear, and clicks views inside RecyclerView rows. sharedColour opens the shared content uri the
 * way a receiving app would and samples its centre pixel, so a share check proves which picture
 * was sent.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.Idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Idle;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.SharePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class IdeasTest {
    /**
     * Expected colours of the first served photo and of its thumbnail, so a pixel shows which of
     * the two a view or file holds.
     */
    static final int IDEA1 = Color.rgb(220, 40, 40), IDEA1_THUMB = Color.rgb(240, 160, 160);
    File folder;

    /**
     * Every test starts with the server running, a fresh FileProvider cache for this test's new
     * folders, and an empty save folder. Without the emptying, works saved by one test would
     * appear in another's list.
     */
    @Before
    public void setUp() throws Exception {
        Idle.server();
        Idle.resetFileProvider();
        folder = Utils.getSaveFolder(RuntimeEnvironment.getApplication());
        for (File f : folder.listFiles()) f.delete();
    }

    /**
     * setup() drives create, start and resume, so the returned screen is visible and laid out.
     */
    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static RecyclerView.ViewHolder row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        // A row exists only after the RecyclerView has bound and laid it out, which can take
        // several looper rounds. The assertion fails if Idle gives up.
        assertTrue(Idle.until(() -> rv.findViewHolderForAdapterPosition(pos) != null));
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    static int pixel(Bitmap b) {
        // Samples the centre pixel and forces alpha to opaque, so it compares equal to the opaque
        // Color.rgb constants.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) | 0xFF000000;
    }

    /** Waits for the chooser, checks its ACTION_SEND and returns the colour of the shared picture. */
    static int sharedColour(Activity a) throws Exception {
        assertTrue(Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null));
        // The started activity is the chooser; the real ACTION_SEND intent travels inside its
        // EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Opened through the content resolver, as the app receiving the share would open it.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            return pixel(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void ideasListsThePhotosetSharesAndDownloadsIntoMyWorks() throws Exception {
        IdeaMain a = start(IdeaMain.class);
        // The served photoset holds three entries.
        assertTrue(Idle.until(() -> count(a, R.id.recyclerView_image) == 3));
        // Rows show the "_t" thumbnail, served beside each "_o" photo.
        ImageView img = ((com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_State_Image.ImageViewHolder)
                row(a, R.id.recyclerView_image, 0)).img;
        // The drawable may at first be absent or a placeholder, so the wait runs until it is a
        // bitmap with the thumbnail's colour.
        assertTrue(Idle.until(() -> img.getDrawable() instanceof BitmapDrawable
                && pixel(((BitmapDrawable) img.getDrawable()).getBitmap()) == IDEA1_THUMB));

        row(a, R.id.recyclerView_image, 0).itemView.findViewById(R.id.ll_share).performClick();
        // Sharing sends the full "_o" photo, not the thumbnail shown in the row.
        assertEquals(IDEA1, sharedColour(a));

        row(a, R.id.recyclerView_image, 0).itemView.findViewById(R.id.ll_download).performClick();
        // The download keeps the served file name in the save folder.
        File saved = new File(folder, "idea1_o.png");
        assertTrue(Idle.until(saved::exists));
        assertEquals(IDEA1, pixel(BitmapFactory.decodeFile(saved.getPath())));
        // A new MyWorks lists the downloaded file first.
        assertEquals(saved.getAbsolutePath(), start(MyWorks.class).workList.get(0));
    }

    @Test
    public void ideasFailedFetchShowsItsMessage() {
        String path = IdeaMain.PHOTOSET_PATH;
        // The static path is swapped for a file the server lacks and restored in finally, so later
        // tests see the real photoset.
        IdeaMain.PHOTOSET_PATH = "wallpaper/Ideas/missing.json";
        try {
            IdeaMain a = start(IdeaMain.class);
            assertTrue(Idle.until(() -> "Could not load the ideas.".equals(ShadowToast.getTextOfLatestToast())));
            // A failed fetch leaves the adapter empty as well as showing the toast.
            assertEquals(0, count(a, R.id.recyclerView_image));
        } finally {
            IdeaMain.PHOTOSET_PATH = path;
        }
    }

    @Test
    public void myWorksListsNewestFirstOpensSharesAndDeletes() throws Exception {
        // With the folder emptied by setUp, the list starts at zero.
        assertEquals(0, count(start(MyWorks.class), R.id.recyclerView_video));

        File older = new File(Utils.savePicture(RuntimeEnvironment.getApplication(), Utils.createImage(Color.RED), "older", 100, "png"));
        File newer = new File(Utils.savePicture(RuntimeEnvironment.getApplication(), Utils.createImage(Color.BLUE), "newer", 100, "png"));
        // Both files are written within the same instant, so one is back-dated a minute to make
        // the newest-first order certain.
        older.setLastModified(newer.lastModified() - 60_000);
        MyWorks a = start(MyWorks.class);
        assertEquals(2, count(a, R.id.recyclerView_video));
        assertEquals(newer.getAbsolutePath(), a.workList.get(0));

        row(a, R.id.recyclerView_video, 0).itemView.findViewById(R.id.img).performClick();
        // Tapping the picture opens SharePhoto with the file's absolute path in "image_uri".
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("image_uri"));

        row(a, R.id.recyclerView_video, 0).itemView.findViewById(R.id.ll_share).performClick();
        assertEquals(Color.BLUE, sharedColour(a));

        // Row 1 is the older file; the delete asks for confirmation, and the positive button goes
        // ahead.
        row(a, R.id.recyclerView_video, 1).itemView.findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is awaited, since the file may disappear only after a looper round.
        assertTrue(Idle.until(() -> !older.exists()));
        assertEquals(1, count(a, R.id.recyclerView_video));
        assertEquals(newer.getAbsolutePath(), a.workList.get(0));
    }
}
