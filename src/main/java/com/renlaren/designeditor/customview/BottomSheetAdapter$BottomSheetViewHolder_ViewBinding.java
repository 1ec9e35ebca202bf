/*
 * Binds and releases the three views of a bottom sheet row holder. The constructor looks each view
 * up by id in the inflated row and stores it in the holder's field, and unbind clears those fields
 * again.
 */
package com.renlaren.designeditor.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class BottomSheetAdapter$BottomSheetViewHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.BottomSheetViewHolder target;

  @UiThread
  public BottomSheetAdapter$BottomSheetViewHolder_ViewBinding(
      BottomSheetAdapter.BottomSheetViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.imageViewSelectedStatus = Utils.findRequiredViewAsType(source, R.id.imageView_selected_status, "field 'imageViewSelectedStatus'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.relativLayoutItemMake = Utils.findRequiredViewAsType(source, R.id.relativLayout_item_make, "field 'relativLayoutItemMake'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.BottomSheetViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSelectedStatus = null;
    target.textViewName = null;
    target.relativLayoutItemMake = null;
  }
}
