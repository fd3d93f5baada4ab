/*
 * Binds each string in imageList to an item_imges row with an image and share, download and delete
 * controls. Each control reports through ImageSelectListener with a type code: 1 for the image, 2
 * for share, 3 for download and 4 for delete. The download control is hidden on every bind.
 * Positions are read from getAdapterPosition when the tap happens, so they follow inserts and
 * removals notified since the row was bound.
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

public class Adapter_Image extends RecyclerView.Adapter<Adapter_Image.ImageViewHolder> {
    Context context;
    ImageSelectListener imageSelectListener;
    /**
     * Not copied; its live size is the item count, so edits need a notify call.
     */
    public List<String> imageList;

    public Adapter_Image(List<String> imageList, Context context, ImageSelectListener imageSelectListener) {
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
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, final int position) {
        // GONE also removes the control's space from the row. It is set again on each bind because
        // holders are reused.
        imageViewHolder.ll_download.setVisibility(View.GONE);

        // During binding getAdapterPosition normally equals position; the string goes to Glide
        // unchanged and is cropped to fill the view.
        Glide.with(context).load(imageList.get(imageViewHolder.getAdapterPosition())).centerCrop().into(imageViewHolder.img);
        imageViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // and the layout has not yet caught up, so the listener can receive -1.
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(imageViewHolder.getAdapterPosition(), 1);
            }
        });
        imageViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(imageViewHolder.getAdapterPosition(), 2);
            }
        });
        imageViewHolder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(imageViewHolder.getAdapterPosition(), 3);
            }
        });
        imageViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelectListener != null)
                    imageSelectListener.onImageSelectListener(imageViewHolder.getAdapterPosition(), 4);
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
