/*
 * Shows a three-column grid of the files in the cache folder named after emojiType and returns one
 * path to the caller. onCreate reads the kind from the preference, titles the screen with it
 * capitalised, and lists what is already cached. Only an empty folder starts a download, or shows
 * the no-connection dialog when offline. DownloadEmojis fetches the kind's zip from the content
 * server, and on completion the folder is listed again. Picking an item or None ends the activity
 * with RESULT_OK.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.DownloadEmojis;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Emoji;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker for frames, stickers (emojis, women, men, tattoo) and backgrounds; the kind is read from
 * the preference EMOJI_TYPE. The images of a kind are downloaded once as a zip into the cache folder
 * of that kind and unzipped there. A tap returns the image's path as "emoji_path"; "None" (frame and
 * background only) returns "NO".
 */
public class EmojisData extends LocalActivity implements View.OnClickListener, Adapter_Emoji.StickerSelectListener {

    String TAG = "EmojisData";
    ImageView img_back;
    LinearLayout ll_dafault;
    RecyclerView recyclerView_image;
    Adapter_Emoji adapter_emoji;
    ArrayList<String> emojiList = new ArrayList<>();
    /**
     * Also names the cache folder, the zip file and the server file, so all three follow this one
     * value.
     */
    String emojiType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_data);
        updateActivity(this);
        emojiType = Utils.getPref(getActivity(), "EMOJI_TYPE", "emojis");

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        findViewById(R.id.img_save).setVisibility(View.GONE);
        TextView header_name = findViewById(R.id.header_name);
        // Capitalises only the first letter, so "background" becomes "Background".
        header_name.setText(emojiType.substring(0, 1).toUpperCase() + emojiType.substring(1));

        ll_dafault = findViewById(R.id.ll_dafault);
        ll_dafault.setOnClickListener(this);
        // Only a frame or a background can be taken off again.
        ll_dafault.setVisibility(emojiType.equals("frame") || emojiType.equals("background") ? View.VISIBLE : View.GONE);

        recyclerView_image = findViewById(R.id.recyclerView_image);
        recyclerView_image.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter_emoji = new Adapter_Emoji(emojiList, getActivity(), this);
        recyclerView_image.setAdapter(adapter_emoji);

        // Cached images are reused, so a kind is downloaded only while its folder holds no images.
        if (LoadEmojis() == 0) {
            if (Utils.isInternetConnected(getActivity())) {
                DownloadItems();
            } else {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            }
        }
    }

    /**
     * Lists the images unzipped into the kind's cache folder (the downloaded zip lies there too and
     * is skipped). Returns how many there are.
     */
    private int LoadEmojis() {
        emojiList.clear();
        File[] files = new File(getCacheDir(), emojiType).listFiles();
        if (files != null) {
            // Files sort by their path names, which keeps the grid order the same between visits.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders are skipped too; only plain files directly in the kind's folder are
                // listed.
                if (file.isFile() && !file.getName().endsWith(".zip"))
                    emojiList.add(file.getAbsolutePath());
            }
        }
        adapter_emoji.notifyDataSetChanged();
        return emojiList.size();
    }

    private void DownloadItems() {
        // Passes the zip's URL on the content server, the zip's file name, and the kind as the
        // folder to fill.
        new DownloadEmojis(getActivity(), true, ChangeConstants.getServerUrlPath("content/emoji/" + emojiType + ".zip"),
                emojiType + ".zip", emojiType, new DownloadEmojis.OnTaskStateListner() {
            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskRunning() {
            }

            @Override
            public void onTaskCompleted() {
                // A failed download unzips nothing, so the list stays empty.
                LoadEmojis();
            }
        }).execute();
    }

    @Override
    public void onStickerSelectListener(int pos, int type) {
        // The adapter's type is ignored; every tap returns the chosen file's path.
        SendResult(emojiList.get(pos));
    }

    private void SendResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("emoji_path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == img_back) {
            // Back sets no result, so the caller receives RESULT_CANCELED and no path.
            onBackPressed();
        } else if (v == ll_dafault) {
            SendResult("NO");
        }
    }
}
