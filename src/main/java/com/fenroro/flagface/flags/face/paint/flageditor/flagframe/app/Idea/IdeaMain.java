/*
 * Shows a two-column grid of photo URLs read from a JSON photoset on the content server. onCreate
 * builds the adapter first and starts the request only when a connection is available.
 * PhotoSetResponseHandler shows a progress dialog, parses the body with Gson into
 * ImageListResponse, and fills photoList with each photo's url_o before notifying the adapter.
 * Adapter callbacks pass a position and a type: 2 shares and 3 downloads. Both go through
 * fetchPhoto, which loads the full bitmap with Glide and then either saves it or writes a PNG to
 * the cache and hands its path to the share helper.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.Idea;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.objects.ImageListResponse;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.LocalActivity;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.Adapter_State_Image;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Ideas: the photos of the app's photoset from the content server; each can be shared or downloaded into My Works.
 */
public class IdeaMain extends LocalActivity {
    /** Path of the photoset on the content server. */
    static String PHOTOSET_PATH = "wallpaper/Ideas/photoset.json";
    RecyclerView recyclerView_image;
    /**
     * The adapter holds this same list; it is cleared and refilled in place and then notified,
     * never replaced.
     */
    ArrayList<String> photoList = new ArrayList<>();
    Adapter_State_Image adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flicker_grid);
        updateActivity(this);

        ((TextView) findViewById(R.id.header_name)).setText("Ideas");
        findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        recyclerView_image = findViewById(R.id.recyclerView_image);
        recyclerView_image.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Callback types other than 2 and 3 are ignored on this screen.
        adapter = new Adapter_State_Image(photoList, getActivity(), (pos, type) -> {
            if (type == 2) {
                fetchPhoto(photoList.get(pos), false);
            } else if (type == 3) {
                fetchPhoto(photoList.get(pos), true);
            }
        });
        recyclerView_image.setAdapter(adapter);

        if (Utils.isInternetConnected(getActivity())) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60 * 1000);
            client.setEnableRedirects(true);
            client.get(getActivity(), ChangeConstants.getServerUrlPath(PHOTOSET_PATH), new PhotoSetResponseHandler());
        } else {
            Toast.makeText(getActivity(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private class PhotoSetResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
            Utils.progressDialog(getActivity());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Utils.progressDialogDismiss();
            try {
                ImageListResponse imageList = new Gson().fromJson(new String(response, StandardCharsets.UTF_8), ImageListResponse.class);
                // A missing level anywhere down to photoset.photoList counts as a failure, not as
                // an empty grid.
                if (imageList == null || imageList.photoset == null || imageList.photoset.photoList == null) {
                    showFailure();
                    return;
                }
                photoList.clear();
                for (ImageListResponse.PhotoSet.Photo photo : imageList.photoset.photoList) {
                    // Photos with no url_o are skipped, so grid positions count only the photos
                    // that were kept.
                    if (photo.url_o != null) photoList.add(photo.url_o);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Debug.PrintException(e);
                showFailure();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Utils.progressDialogDismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            Debug.e(TAG, "error:" + e.getMessage());
            Utils.progressDialogDismiss();
            showFailure();
        }
    }

    private void showFailure() {
        Toast.makeText(getActivity(), "Could not load the ideas.", Toast.LENGTH_SHORT).show();
    }

    /** Loads the full photo; download saves it where My Works lists, share sends a copy from the cache. */
    private void fetchPhoto(String url, boolean download) {
        Glide.with(getActivity()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The name is the URL's last path segment without its final extension: a segment
                // abc.photo.jpg gives abc.photo.
                String name = Uri.parse(url).getLastPathSegment().replaceFirst("\\.[^.]*$", "");
                if (download) {
                    // A null path from Utils.savePicture selects the failure message instead of
                    // the download message.
                    String path = Utils.savePicture(getActivity(), bitmap, name, 100, "png");
                    Toast.makeText(getActivity(), getString(path != null ? R.string.Download_image : R.string.failed_to_save), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sharing writes a PNG copy into the app cache under that name, overwriting any
                // earlier copy with the same name.
                File file = new File(getCacheDir(), name + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    Debug.PrintException(e);
                    // If the cache file cannot be written, nothing is shared and no message is
                    // shown.
                    return;
                }
                ChangeConstants.ShareImage(getActivity(), file.getAbsolutePath());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showFailure();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
