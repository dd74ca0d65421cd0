/*
 * Base for the filter list's view holders, each of which binds an untyped content object to its
 * own item view.
 */
package com.tortadex.android.maps.filter.screen.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterViewHolder extends RecyclerView.ViewHolder {

  public FilterViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(Object content);
}
