/*
 * Lets the user crop and rotate one image and then passes the result to EditActivity. The image
 * arrives through the "image_uri" extra, either as a path or URI that Glide loads into the crop
 * view or as the marker "BITMAP", which takes the picture from the static HomeMain.MainBitmap.
 * Buttons switch the crop frame between free and fixed ratios, and the rotate control turns the
 * picture. Next runs the crop in a background task, stores the cropped picture back in
 * HomeMain.MainBitmap and writes it as a PNG in the app's files directory. It then opens
 * EditActivity with the same "BITMAP" marker, so the two screens share the picture through that
 * static field rather than through the intent.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.isseiaoki.simplecropview.CropImageView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActC extends LocalActivity {
    String TAG = "CropAct";
    String file_path;
    /**
     * Set in PerformNext's background task just before getCropBitmap writes to it, and null until
     * Next is first pressed.
     */
    File croppedFile;
    /**
     * Running rotation in degrees, which the rotate handler keeps in the range 0 to 270.
     */
    int degree = 0;
    LinearLayout ll_back, ll_next;
    LinearLayout free_crop_b, crop_11_b, crop_43_b, crop_169_b, crop_34_b,crop_916_b;
    FrameLayout frm_rotate;
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_act);
        updateActivity(CropActC.this);
        getIntentData();
        initView();
    }

    /**
     * Reads the "image_uri" extra into file_path. With no extras or no such key, file_path stays
     * null.
     */
    private void getIntentData() {
        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            if (extraBundle.containsKey("image_uri")) {
                file_path = extraBundle.getString("image_uri");
                Debug.e(TAG, "file_path:" + file_path);
            }
        }
    }

    /**
     * Binds the header, the navigation buttons and the ratio buttons to mOnClickListener, styles
     * the crop view, then loads the image. file_path must be non-null here, because equals is
     * called on it.
     */
    private void initView() {
        ((TextView) findViewById(R.id.header_name)).setText("Crop");
        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(mOnClickListener);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(mOnClickListener);
        cropImageView = findViewById(R.id.cropimageview);

        // Starts with a square frame, the same mode the 1:1 button selects.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setFrameColor(ContextCompat.getColor(getActivity(), R.color.frame));
        cropImageView.setHandleColor(ContextCompat.getColor(getActivity(), R.color.handle));
        cropImageView.setGuideColor(ContextCompat.getColor(getActivity(), R.color.guide));

        free_crop_b = findViewById(R.id.free_crop_btn);
        crop_11_b = findViewById(R.id.crop_11_btn);
        crop_43_b = findViewById(R.id.crop_43_btn);
        crop_169_b = findViewById(R.id.crop_169_btn);
        crop_34_b = findViewById(R.id.crop_34_btn);
        crop_916_b = findViewById(R.id.crop_916_btn);

        free_crop_b.setOnClickListener(mOnClickListener);
        crop_11_b.setOnClickListener(mOnClickListener);
        crop_43_b.setOnClickListener(mOnClickListener);
        crop_169_b.setOnClickListener(mOnClickListener);
        crop_34_b.setOnClickListener(mOnClickListener);
        crop_916_b.setOnClickListener(mOnClickListener);

        Utils.progressDialogDismiss();
        // "BITMAP" means the picture is already in memory, so it is shown at once instead of being
        // loaded.
        if (file_path.equals("BITMAP")){
            cropImageView.setImageBitmap(HomeMain.MainBitmap);
        }else {
            // Glide decodes in the background and calls onResourceReady on the main thread, so the
            // crop view stays empty until the load finishes. Using the application context ties
            // the request to the app rather than to this activity.
            Glide.with(getApplicationContext()).asBitmap().load(file_path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Utils.progressDialogDismiss();
                    cropImageView.setImageBitmap(resource);
                }
                // No reference to the bitmap is kept outside the crop view, so clearing needs no
                // work here.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        frm_rotate = findViewById(R.id.frm_rotate);
        frm_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // degree steps through 0, 90, 180 and 270; each tap turns the picture 90 degrees more.
                degree = degree + 90;
                if (degree >= 360) {
                    degree = 0;
                }
                if (degree == 0) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                } else if (degree == 90) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                } else if (degree == 180) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                } else if (degree == 270) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }
            }
        });
    }

    /**
     * Runs on PerformNext's background thread. HomeMain.MainBitmap is replaced before the write,
     * so the next screen gets the crop even when saving the file fails.
     */
    private String getCropBitmap() {
        HomeMain.MainBitmap = cropImageView.getCroppedBitmap();
        try (FileOutputStream out = new FileOutputStream(croppedFile)) {
            // PNG is lossless, so the quality value of 100 is ignored. croppedFile must already be
            // set, which PerformNext does first. If the file cannot be written, the error is only
            // logged and the path is still returned.
            HomeMain.MainBitmap.compress(
                    Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshdeleteGallery(getActivity(), croppedFile);
        return croppedFile.getAbsolutePath();
    }
    private String getCropBitmapC() {
        Bitmap croppedBitmap = cropImageView.getCroppedBitmap();
        HomeMain.MainBitmap = cropImageView.getCircularBitmap(croppedBitmap);
        try (FileOutputStream out = new FileOutputStream(croppedFile)) {
            HomeMain.MainBitmap.compress(
                    Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshdeleteGallery(getActivity(), croppedFile);
        return croppedFile.getAbsolutePath();
    }

    /**
     * Saves the crop while the progress dialog is shown, then moves to EditActivity. An exception
     * during the crop leaves the user on this screen with the dialog dismissed.
     */
    private void PerformNext()
    {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progressDialog(getActivity());
            }
            @Override
            protected String doInBackground(Void... voids) {
                String filePath = null;
                try {
                    // The name uses whole seconds. For example, 12,345,678 ms gives 12345 and the
                    // file cropped_12345.png.
                    croppedFile = new File(getFilesDir(), "cropped_" + System.currentTimeMillis() / 1000L + ".png");
                    filePath = getCropBitmap();
                } catch (Exception ex) {
                    Debug.printStackTrace(getActivity(), "cropped_", ex);
                }
                return filePath;
            }
            @Override
            protected void onPostExecute(String filePath) {
                super.onPostExecute(filePath);
                // A null path means doInBackground caught an exception, because getCropBitmap
                // returns a path even after a failed write.
                if (filePath != null) {
                    Utils.progressDialogDismiss();
                    Intent intent = new Intent(getActivity(), EditActivity.class);
                    // EditActivity receives the "BITMAP" marker, not the file path, and the
                    // picture travels in HomeMain.MainBitmap, which getCropBitmap has just set.
                    intent.putExtra("image_uri", "BITMAP");
                    startActivity(intent);
                    // Finishing removes the crop screen from the back stack, so going back from
                    // the editor does not return here.
                    finish();
                } else {
                    Utils.progressDialogDismiss();
                }
            }
        }.execute();
    }

    /**
     * Tells the clicked view apart by comparing it with the stored fields, so initView must assign
     * each field before a click can arrive. The ratio buttons only change the crop frame and log
     * any exception from setCropMode.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == ll_next) {
                PerformNext();
            } else if (view == ll_back) {
                // Back closes the screen and leaves HomeMain.MainBitmap unchanged.
                finish();
            }else if (view == free_crop_b) {
                try {
                    // FREE lets the frame take any width and height.
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_11_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_43_b) {
                try {
                    // RATIO_4_3 keeps the frame at a width to height of 4:3, for example 400 by
                    // 300 pixels. The 16:9, 3:4 and 9:16 branches below work the same way.
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_169_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                }  catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_34_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                }  catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (view == crop_916_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                }   catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    };

}
