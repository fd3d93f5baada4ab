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

/**
 * Same item layout as Adapter_Image, but delete is hidden and each item string is turned into a
 * thumbnail path before loading. Taps report type 1 image, 2 share, 3 download, 4 delete.
 */
public class Adapter_State_Image extends RecyclerView.Adapter<Adapter_State_Image.VideoViewHolder> {
    Context context;
    VideoSelectListener videoSelectListener;
    public List<String> videoList;

    public Adapter_State_Image(List<String> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new VideoViewHolder(context, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imges, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, final int position) {
        // Hidden on every bind, so type 4 is never sent from here; a GONE view receives no taps.
        videoViewHolder.ll_delete.setVisibility(View.GONE);

        String file =videoList.get(videoViewHolder.getAdapterPosition());
        // replace swaps every "_o", not only the last one: "/a/img_o.jpg" loads "/a/img_t.jpg",
        // and a string without "_o" loads unchanged. videoList keeps the original string.
        String replacestring = file.replace("_o", "_t");

        Glide.with(context).load(replacestring).centerCrop().
                placeholder(R.mipmap.ic_launcher).into(videoViewHolder.img);
        videoViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Adapter_Image, this reports the position captured at bind time, not the
                // holder's adapter position at the moment of the tap.
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(position, 1);
            }
        });
        videoViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(position, 2);
            }
        });
        videoViewHolder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(position, 3);
            }
        });
        videoViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(position, 4);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public LinearLayout ll_main;
        public LinearLayout ll_share;
        public LinearLayout ll_download;
        public LinearLayout ll_delete;

        public VideoViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
            ll_main = mView.findViewById(R.id.ll_main);
            ll_share = mView.findViewById(R.id.ll_share);
            ll_download = mView.findViewById(R.id.ll_download);
            ll_delete = mView.findViewById(R.id.ll_delete);
        }
    }

    public interface VideoSelectListener {
        void onVideoSelectListener(int pos, int type);
    }
}
