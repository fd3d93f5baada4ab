/*
 * Fills frames_item cells with one image per string in emojiList and reports a tap on a cell's
 * image through StickerSelectListener with the row's position and type 1. The list is not copied,
 * so edits to it need a notify call before the grid changes size.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.util.ArrayList;

/**
 * Shows one image per string in emojiList, passed to Glide unchanged and scaled with centerInside
 * so the whole picture fits the cell.
 */
public class Adapter_Emoji extends RecyclerView.Adapter<Adapter_Emoji.StickerViewHolder> {
    Context context;
    StickerSelectListener stickerSelectListener;
    public ArrayList<String> emojiList;

    public Adapter_Emoji(ArrayList<String> emojiList, Context context, StickerSelectListener stickerSelectListener) {
        this.context = context;
        this.emojiList = emojiList;
        this.stickerSelectListener = stickerSelectListener;
    }


    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new StickerViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.frames_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        // Glide gets each string as-is, so an entry may be anything Glide can resolve from a
        // string, for example a file path or a URL.
        Glide.with(context).load(emojiList.get(position)).centerInside().into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing; position is the value captured when the
                // row was bound and is not read again at tap time.
                if (stickerSelectListener != null)
                    stickerSelectListener.onStickerSelectListener(position, 1);
            }
        });
    }

    public interface StickerSelectListener {
        void onStickerSelectListener(int pos, int type);
    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public StickerViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
        }
    }
}
