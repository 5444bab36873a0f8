// Stand-in for the image picker library (com.lzy.imagepicker): the list of picture folders (cover,
// name and count) in the folder chooser, with the chosen one marked.
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {

    private final Activity activity;
    private final int coverSize;
    private List<ImageFolder> imageFolders;
    private int lastSelected = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.imageFolders = folders == null ? new ArrayList<>() : folders;
        this.coverSize = Utils.dp2px(activity, 56);
    }

    public void refreshData(List<ImageFolder> folders) {
        imageFolders = folders == null ? new ArrayList<>() : folders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageFolders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return imageFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Utils.dp2px(activity, 8);
            row.setPadding(pad, pad, pad, pad);
            ImageView cover = new ImageView(activity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(coverSize, coverSize));
            TextView text = new TextView(activity);
            text.setPadding(pad * 2, 0, 0, 0);
            text.setTextColor(Color.parseColor("#20242A"));
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        ImageFolder folder = getItem(position);
        TextView text = (TextView) row.getChildAt(1);
        text.setText(folder.name + " (" + folder.images.size() + ")");
        // This stub marks the chosen folder with bold text, whereas the library's row shows a
        // check mark beside it.
        text.setTypeface(null, position == lastSelected ? Typeface.BOLD : Typeface.NORMAL);
        ImageView cover = (ImageView) row.getChildAt(0);
        if (folder.cover != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, folder.cover.path, cover, coverSize, coverSize);
        }
        return row;
    }

    public void setSelectIndex(int i) {
        if (lastSelected != i) {
            lastSelected = i;
            notifyDataSetChanged();
        }
    }

    public int getSelectIndex() {
        return lastSelected;
    }
}
