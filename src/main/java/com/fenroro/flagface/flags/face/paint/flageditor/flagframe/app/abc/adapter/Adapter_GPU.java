/*
 * Lists filter previews from gpuList, where each FilterModel's Filter field names a drawable
 * resource. The preview is loaded by that name, the row frame is coloured by isSelected, and a tap
 * on the image calls GPUSelectListener with the bound position and type 1. Selection state lives
 * in the models, so the highlight changes only after a notify call.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.FilterModel;

import java.util.ArrayList;

public class Adapter_GPU extends RecyclerView.Adapter<Adapter_GPU.GPUViewHolder> {
    Context context;
    GPUSelectListener gpuSelectListener;
    public ArrayList<FilterModel> gpuList;

    public Adapter_GPU(ArrayList<FilterModel> gpuList, Context context, GPUSelectListener gpuSelectListener) {
        this.context = context;
        this.gpuList = gpuList;
        this.gpuSelectListener = gpuSelectListener;
    }


    @Override
    public GPUViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new GPUViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(GPUViewHolder holder, final int position) {
        try {
            // getIdentifier turns the name into a resource id at run time; for example, Filter
            // "filter_a" looks up R.drawable.filter_a in this app's package. bg_frame_broder shows
            // until the image is ready.
            Glide.with(context).load(context.getResources().getIdentifier(gpuList.get(position).Filter, "drawable", context.getPackageName())).
                    placeholder(R.drawable.bg_frame_broder).into(holder.img);
        } catch (Exception ex) {
            // Any exception from the lookup or the load goes to Debug.PrintException and binding
            // carries on, so the highlight and the click listener below are still set.
            Debug.PrintException(ex);
        }

        // Both branches set a colour because a reused holder would otherwise keep the last item's
        // highlight.
        if (gpuList.get(position).isSelected) {
            holder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gpuSelectListener != null)
                    gpuSelectListener.onGPUSelectListener(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gpuList.size();
    }

    public interface GPUSelectListener {
        void onGPUSelectListener(int pos, int type);
    }

    public static class GPUViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public FrameLayout frm_main;

        public GPUViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
            frm_main = mView.findViewById(R.id.frm_main);
        }
    }
}
