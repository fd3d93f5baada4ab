/*
 * Shows a finished image and lets the user share it. The path arrives in the "image_uri" extra,
 * Glide displays it, and the share button passes the same path to ChangeConstants.ShareImage. The
 * inherited loadAd starts when the screen is created, and the back button, shown with a home icon,
 * closes the screen.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

public class SharePhoto extends LocalActivity {
    private String image_path;
    ImageView ll_share;
    ImageView img_back, img_main;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_photo);
        updateActivity(this);
        loadAd(this);
        Init();
    }

    private void Init() {
        TextView tv_main_heading = findViewById(R.id.header_name);

        tv_main_heading.setText("Share Image");

        LinearLayout ll_next = findViewById(R.id.ll_next);
        // The shared header's next button has no role here, so it is made INVISIBLE, which hides
        // it but keeps its space in the layout.
        ll_next.setVisibility(View.INVISIBLE);
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("image_uri")) {
            image_path = getIntent().getExtras().getString("image_uri");
        } else {
            // finish only schedules the close, so the rest of Init still runs, with image_path
            // left null.
            finish();
        }

        img_back = findViewById(R.id.img_back);
        img_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_main = findViewById(R.id.img_main);
        Glide.with(getApplicationContext())
                .load(image_path)
                .into(img_main);

        ll_share = findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeConstants.ShareImage(getActivity(), image_path);
            }
        });

    }
}
