/*
 * Shows images from the app's assets pic folder, one per file name in shapeList, cropped to fill
 * each item_face cell. A tap calls ShapeSelectListener with the bound position and type 1.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.util.ArrayList;

public class Adapter_Face extends RecyclerView.Adapter<Adapter_Face.ShapeViewHolder> {
    Context context;
    ShapeSelectListener shapeSelectListener;
    public ArrayList<String> shapeList;

    public Adapter_Face(ArrayList<String> shapeList, Context context, ShapeSelectListener shapeSelectListener) {
        this.context = context;
        this.shapeList = shapeList;
        this.shapeSelectListener = shapeSelectListener;
    }


    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ShapeViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_face, parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, final int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/pic/") + shapeList.get(position)).centerCrop().into(holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the cell inert; the position passed is the one captured
                // when this row was bound.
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

        public ShapeViewHolder(Context ctx, View mView) {
            super(mView);
            img = mView.findViewById(R.id.img);
        }
    }
}
