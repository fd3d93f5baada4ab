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
 * Saved-image list with image, share, download and delete controls; every tap reports the row and
 * a type: 1 image, 2 share, 3 download, 4 delete.
 */
public class Adapter_Image extends RecyclerView.Adapter<Adapter_Image.VideoViewHolder> {
    Context context;
    VideoSelectListener videoSelectListener;
    public List<String> videoList;

    public Adapter_Image(List<String> videoList, Context context, VideoSelectListener videoSelectListener) {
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
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, final int position) {
        // Download is hidden on every bind, so no row here ever sends type 3; a GONE view receives
        // no taps.
        videoViewHolder.ll_download.setVisibility(View.GONE);

        Glide.with(context).load(videoList.get(videoViewHolder.getAdapterPosition())).centerCrop().into(videoViewHolder.img);
        videoViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so a row that moved after binding
                // reports its current index; a holder no longer in the adapter reports
                // RecyclerView.NO_POSITION (-1).
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(videoViewHolder.getAdapterPosition(), 1);
            }
        });
        videoViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(videoViewHolder.getAdapterPosition(), 2);
            }
        });
        videoViewHolder.ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(videoViewHolder.getAdapterPosition(), 3);
            }
        });
        videoViewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoSelectListener != null)
                    videoSelectListener.onVideoSelectListener(videoViewHolder.getAdapterPosition(), 4);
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

    /**
     * pos is an adapter position that may be -1; type is one of 1 to 4 as listed on the class.
     */
    public interface VideoSelectListener {
        void onVideoSelectListener(int pos, int type);
    }
}
