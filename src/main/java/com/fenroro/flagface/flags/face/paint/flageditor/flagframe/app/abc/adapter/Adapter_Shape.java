/*
 * Lists shape previews from shapeList's EffectModel entries. Each row frame is colorAccent when
 * isSelected and colorPrimary otherwise. Position 0 always shows the ic_trans drawable, and every
 * other row loads its path from the app's assets shape folder. A tap on the image calls
 * ShapeSelectListener with the bound position and type 1.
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
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.EffectModel;

import java.util.ArrayList;

public class Adapter_Shape extends RecyclerView.Adapter<Adapter_Shape.ShapeViewHolder> {
    Context context;
    ShapeSelectListener shapeSelectListener;
    public ArrayList<EffectModel> shapeList;

    public Adapter_Shape(ArrayList<EffectModel> shapeList, Context context, ShapeSelectListener shapeSelectListener) {
        this.context = context;
        this.shapeList = shapeList;
        this.shapeSelectListener = shapeSelectListener;
    }


    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ShapeViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_echo, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, final int position) {

        if (shapeList.get(position).isSelected) {
            holder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.frm_main.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // The first model's path is never read; whatever entry sits at index 0 shows ic_trans.
        if (position == 0) {
            Glide.with(context).load(R.drawable.ic_trans).centerInside().into(holder.img);
        } else {
            Glide.with(context).load(Uri.parse("file:///android_asset/shape/") + shapeList.get(position).path).centerInside().into(holder.img);
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; a null listener makes the tap a
                // no-op.
                if (shapeSelectListener != null)
                    shapeSelectListener.onShapeSelectListener(position, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapeList.size();
    }

    public interface ShapeSelectListener {
        void onShapeSelectListener(int pos, int type);
    }

    public static class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public FrameLayout frm_main;

        public ShapeViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
            frm_main = mView.findViewById(R.id.frm_main);
        }
    }
}
