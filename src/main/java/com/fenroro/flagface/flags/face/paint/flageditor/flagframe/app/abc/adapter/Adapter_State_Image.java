/*
 * Binds each string in imageList to the item_imges row layout, hides the delete control, and shows
 * a thumbnail derived from the string rather than the string itself. Taps on the image, share,
 * download and delete controls call ImageSelectListener with types 1 to 4. Each call uses the
 * position captured when the row was bound, not the live adapter position.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.util.List;

public class Adapter_State_Image extends RecyclerView.Adapter<Adapter_State_Image.ImageViewHolder> {
    Context context;
    ImageSelectListener imageSelectListener;
    /**
     * Not copied; the positions the listener receives index this list, whose entries keep their
     * full names rather than the thumbnail names.
     */
    public List<String> imageList;

    public Adapter_State_Image(List<String> imageList, Context context, ImageSelectListener imageSelectListener) {
        this.context = context;
        this.imageList = imageList;
        this.imageSelectListener = imageSelectListener;
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ImageViewHolder(context, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imges, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, final int position) {
        // Set on every bind so a reused holder never shows delete; a GONE control takes no space
        // and receives no taps, so the row does not send type 4 while it stays hidden.
        imageViewHolder.ll_delete.setVisibility(View.GONE);

        // Read through getAdapterPosition, which normally equals position while binding.
        String file =imageList.get(imageViewHolder.getAdapterPosition());
        // replace swaps every "_o", not only the last one: "/a/img_o.jpg" loads "/a/img_t.jpg",
        // and a string without "_o" loads unchanged. imageList keeps the original string.
        String thumbPath = file.replace("_o", "_t");

        // The launcher icon shows while the thumbnail loads; centerCrop fills the view and trims
        // the overflow.
        Glide.with(context).load(thumbPath).centerCrop().
                placeholder(R.mipmap.ic_launcher).into(imageViewHolder.img);
        imageViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position stays as it was at bind time; the row reports a new index only after it
                // is bound again.
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(position, 1);
            }
        });
        imageViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(position, 2);
            }
        });
        imageViewHolder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(position, 3);
            }
        });
        imageViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(position, 4);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_main;
        public LinearLayout ll_share;
        public LinearLayout ll_download;
        public LinearLayout ll_delete;

        public ImageViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
            ll_main = mView.findViewById(R.id.ll_main);
            ll_share = mView.findViewById(R.id.ll_share);
            ll_download = mView.findViewById(R.id.ll_download);
            ll_delete = mView.findViewById(R.id.ll_delete);
        }
    }

    public interface ImageSelectListener {
        void onImageSelectListener(int pos, int type);
    }
}
