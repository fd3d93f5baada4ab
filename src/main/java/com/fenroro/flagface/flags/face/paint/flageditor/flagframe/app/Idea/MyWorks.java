/*
 * Lists the editors' saved pictures in a two-column grid and handles adapter callbacks by type: 1
 * opens SharePhoto with the path as image_uri, 2 shares the file, and 4 asks before deleting it.
 * The list is rebuilt in onResume, so pictures saved on other screens appear when the user comes
 * back. A confirmed delete removes the file, reports it through Utils.refreshdeleteGallery, and
 * drops only that item from the grid.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.Idea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.LocalActivity;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.SharePhoto;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Works: the pictures saved by the editors (Utils.savePicture's folder), newest first.
 */
public class MyWorks extends LocalActivity {
    RecyclerView recyclerView_video;
    ArrayList<String> workList = new ArrayList<>();
    Adapter_Image adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_album);
        updateActivity(this);

        ((TextView) findViewById(R.id.header_name)).setText("My Works");
        findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        recyclerView_video = findViewById(R.id.recyclerView_video);
        recyclerView_video.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new Adapter_Image(workList, getActivity(), (pos, type) -> {
            // Negative positions are ignored before the list is indexed.
            if (pos < 0) return;
            String path = workList.get(pos);
            if (type == 1) {
                Intent intent = new Intent(getActivity(), SharePhoto.class);
                intent.putExtra("image_uri", path);
                startActivity(intent);
            } else if (type == 2) {
                ChangeConstants.ShareImage(getActivity(), path);
            } else if (type == 4) {
                new AlertDialog.Builder(Utils.GetDialogContext(getActivity()))
                        .setMessage("Delete this picture?")
                        .setPositiveButton(R.string.btn_del, (dialog, which) -> deleteWork(path))
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show();
            }
        });
        recyclerView_video.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWorks();
    }

    /** Lists the image files of the save folder, newest first. */
    private void loadWorks() {
        // Matches .png, .jpg and .jpeg without regard to case; any other file in the folder is
        // left out.
        File[] files = Utils.getSaveFolder(getActivity()).listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g)"));
        workList.clear();
        // listFiles returns null when the folder cannot be listed, which leaves the grid empty.
        if (files != null) {
            // Compares b before a by last-modified time, which puts the newest picture first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) workList.add(file.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteWork(String path) {
        File file = new File(path);
        // The list changes only when the file was actually deleted, so a failed delete leaves the
        // grid as it was.
        if (file.delete()) {
            Utils.refreshdeleteGallery(getActivity(), file);
            int pos = workList.indexOf(path);
            workList.remove(pos);
            // Removing just this position lets the adapter animate one item instead of rebinding
            // the whole grid.
            adapter.notifyItemRemoved(pos);
        }
    }
}
