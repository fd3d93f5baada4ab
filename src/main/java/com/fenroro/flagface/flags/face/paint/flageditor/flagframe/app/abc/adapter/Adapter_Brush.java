/*
 * Binds each BrushModel in brushList to an item_brush row and loads its preview with Glide from
 * the model's path parsed as a Uri. A tap on the image calls BrushSelectListener with the position
 * the row was bound at. Selection lives only in the models, so whoever flips isSelected must also
 * notify the adapter before the highlight colours change.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.BrushModel;

import java.util.ArrayList;

/**
 * Lists brush previews from brushList; each row's background shows whether its BrushModel is
 * selected, and a tap on the image reports that row.
 */
public class Adapter_Brush extends RecyclerView.Adapter<Adapter_Brush.BrushViewHolder> {
    Context context;
    BrushSelectListener brushSelectListener;
    /**
     * Held by reference and public, so callers may edit it directly; getItemCount reads its size
     * on each call, so an edit needs a notify call before it shows.
     */
    public ArrayList<BrushModel> brushList;

    public Adapter_Brush(ArrayList<BrushModel> brushList, Context context, BrushSelectListener brushSelectListener) {
        this.context = context;
        this.brushList = brushList;
        this.brushSelectListener = brushSelectListener;
    }


    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new BrushViewHolder(context,LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_brush, parent, false));
    }

    @Override
    public void onBindViewHolder(BrushViewHolder holder, final int position) {
        // The colour is set on both branches because holders are reused, and a recycled row would
        // otherwise keep the previous item's highlight.
        if (brushList.get(position).isSelected) {
            holder.frm_item.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.frm_item.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // path must be a string that Uri.parse accepts, such as a file or content URI; each bind
        // starts a new Glide load into the reused ImageView.
        Glide.with(context).load(Uri.parse(brushList.get(position).path)).into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is always 1.
                if (brushSelectListener != null)
                    brushSelectListener.onBrushSelectListener(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brushList.size();
    }

    public interface BrushSelectListener {
        void onBrushSelectListener(int pos, int type);
    }

    public static class BrushViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout frm_item;
        public ImageView img;

        public BrushViewHolder(Context ctx, View mView) {
            super(mView);

            frm_item = mView.findViewById(R.id.frm_item);
            img = mView.findViewById(R.id.img);
        }
    }
}
