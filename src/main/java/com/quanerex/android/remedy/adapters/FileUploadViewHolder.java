/*
 * Row holder for a file entry. It inflates the file-upload layout without attaching it to the
 * parent, because RecyclerView adds rows itself. It finds the icon and name views once, so binding
 * doesn't search the tree again, and keeps the icon name the adapter passes in.
 */
package com.quanerex.android.remedy.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class FileUploadViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public final String iconName;
    public ImageView iconView;
    public TextView nameView;

    public FileUploadViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, String str) {
        super(layoutInflater.inflate(R.layout.remedy_item_fileupload, viewGroup, false));
        this.iconName = str;
        this.iconView = (ImageView) this.itemView.findViewById(R.id.remedy_item_fileupload_icon);
        this.nameView = (TextView) this.itemView.findViewById(R.id.remedy_item_fileupload_name);
    }
}
