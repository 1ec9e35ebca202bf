package com.renlaren.designeditor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.renlaren.designeditor.R;

public class CropFragment_ViewBinding implements Unbinder {
    private CropFragment target;

    private View fabCropImageView;

    @UiThread
    public CropFragment_ViewBinding(final CropFragment target, View source) {
        this.target = target;

        View view;
        target.buttonDone = Utils.findRequiredViewAsType(source, R.id.buttonDone, "field 'buttonDone'", ImageButton.class);
        target.buttonPickImage = Utils.findRequiredViewAsType(source, R.id.buttonPickImage, "field 'buttonPickImage'", ImageButton.class);
        target.buttonRotateLeft = Utils.findRequiredViewAsType(source, R.id.buttonRotateLeft, "field 'buttonRotateLeft'", ImageButton.class);
        target.buttonRotateRight = Utils.findRequiredViewAsType(source, R.id.buttonRotateRight, "field 'buttonRotateRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.fab_crop_image, "field 'fab_crop_image' and method 'setOnClick_fab_crop_image'");
        target.fab_crop_image = Utils.castView(view, R.id.fab_crop_image, "field 'fab_crop_image'", FloatingActionButton.class);
        fabCropImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_fab_crop_image();
            }
        });
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        target.cropImageViewFragment = Utils.findRequiredViewAsType(source, R.id.cropImageView_fragment, "field 'cropImageViewFragment'", CropImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonDone = null;
        target.buttonPickImage = null;
        target.buttonRotateLeft = null;
        target.buttonRotateRight = null;
        target.fab_crop_image = null;
        target.layoutRoot = null;
        target.cropImageViewFragment = null;

        fabCropImageView.setOnClickListener(null);
        fabCropImageView = null;
    }
}
