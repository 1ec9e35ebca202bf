/*
 * Fills a filter row's holder with its image, name text and container layout, and empties those
 * fields again on unbind. Each lookup throws if the id is missing or the view has another type, so
 * the item layout must contain all three views.
 */
package com.renlaren.designeditor.tools.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class FilterAdapter$FilterAdapterViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.FilterAdapterViewHolder target;

  @UiThread
  public FilterAdapter$FilterAdapterViewHolder_ViewBinding(FilterAdapter.FilterAdapterViewHolder target,
      View source) {
    this.target = target;

    target.imageViewValue = Utils.findRequiredViewAsType(source, R.id.imageView_value, "field 'imageViewValue'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.relativLayout_item_filter = Utils.findRequiredViewAsType(source, R.id.relativLayout_item_filter, "field 'relativLayout_item_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.FilterAdapterViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw at once instead of touching an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewValue = null;
    target.textViewName = null;
    target.relativLayout_item_filter = null;
  }
}
