/*
 * Lists picked file URIs as RecyclerView rows, one row per entry in the given list. Each row shows
 * the shared icon name and the file name resolved through the content resolver. When an Action is
 * given, the row also shows its label as option text, and clicks on it go to a
 * FileActionClickListener that holds the action, this adapter and the row's URI.
 */
package com.quanerex.android.remedy.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.utils.FileUtils;

import java.util.List;

public final class FileUploadAdapter extends RecyclerView.Adapter {
    public final Action action;
    public final List<Uri> uris;
    public final FileUpdater fileUpdater;
    public final String iconName;

    public FileUploadAdapter(List<Uri> list, FileUpdater fileUpdater, Action action, String str) {
        this.uris = list;
        this.fileUpdater = fileUpdater;
        this.action = action;
        this.iconName = str;
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed, not copied, so the row count follows the caller's list once
        // the caller notifies the adapter.
        return this.uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileUploadViewHolder fileUploadViewHolder = (FileUploadViewHolder) viewHolder;
        Uri uri = this.uris.get(i);
        Action action = this.action;
        Context context = fileUploadViewHolder.itemView.getContext();
        // Loads the icon named by the holder into its image view
        androidx.camera.core.d.O(context, fileUploadViewHolder.iconName, fileUploadViewHolder.iconView, null, null);
        fileUploadViewHolder.nameView.setText(FileUtils.getFileName(fileUploadViewHolder.itemView.getContext().getContentResolver(), uri));
        // With a null action, the option view is left as the layout defines it.
        if (action != null) {
            TextView textView = (TextView) fileUploadViewHolder.itemView.findViewById(R.id.remedy_item_fileupload_option);
            textView.setText(action.getLabel());
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new FileActionClickListener(action, this, uri));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, since every row uses the same holder.
        return new FileUploadViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, this.iconName);
    }
}
