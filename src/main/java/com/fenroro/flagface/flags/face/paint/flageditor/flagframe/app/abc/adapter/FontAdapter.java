/*
 * Backs a font picker with FontModel entries kept in its own data list, which addAll replaces
 * wholesale. getView reuses convert views through a ViewHolder kept in the view's tag. An entry
 * whose font is "more" shows a "Download More" label. Every other entry shows the sample text Abc
 * in the typeface loaded from its font file path. The background marks isSelected.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel.FontModel;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    private LayoutInflater inflater;
    /**
     * A private copy: addAll copies the caller's entries in, so later edits to the caller's list
     * do not reach the adapter.
     */
    private ArrayList<FontModel> data = new ArrayList<>();

    public FontAdapter(Activity c) {
        mContext = c;
        inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public FontModel getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across addAll.
        return position;
    }

    public void addAll(ArrayList<FontModel> root) {
        try {
            // clear runs first, so a null root makes the copy throw after the list is already
            // empty; the exception goes to Debug.PrintException and notifyDataSetChanged still
            // runs.
            data.clear();
            data.addAll(root);
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the row root gets no layout params from the list.
            convertView = inflater.inflate(R.layout.row_item_text, null);
            holder = new ViewHolder();
            holder.txt_font_style = convertView.findViewById(R.id.txt_font_style);
            holder.ll_bg = convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            holder.txt_font_style.setText("Abc");

            if (data.get(position).font.equals("more")) {
                holder.txt_font_style.setLines(2);
                holder.txt_font_style.setText("Download \n More");
                holder.txt_font_style.setTextSize(18);
            } else {
                // A row recycled from "more" keeps its two lines and smaller text: back to the
                // row's own one line at 24sp.
                holder.txt_font_style.setLines(1);
                holder.txt_font_style.setTextSize(24);
                // createFromFile treats font as a file system path, such as a downloaded .ttf. A
                // bad path throws and is caught below, which also skips the background update for
                // that row.
                Typeface typeface = Typeface.createFromFile(data.get(position).font);
                holder.txt_font_style.setTypeface(typeface);
            }

            if (data.get(position).isSelected) {
                holder.txt_font_style.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                holder.txt_font_style.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView txt_font_style;
        LinearLayout ll_bg;
    }
}
