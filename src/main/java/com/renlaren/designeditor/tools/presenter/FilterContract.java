/*
 * Declares the operations a filter editing screen exposes, from putting the original bitmap on
 * screen, through adjusting it by seek-bar progress for a FilterEnum, to handing back the final
 * bitmap.
 */
package com.renlaren.designeditor.tools.presenter;

import android.graphics.Bitmap;

import com.renlaren.designeditor.tools.FilterEnum;

public interface FilterContract {

    void setOriginalImageToView(Bitmap drawable);

    void setupView();

    void openOpcionDialog();

    void showHideSeekBar(boolean b);

    void updateImageBrightness(int progress);

    void showHideFilterListView();

    void onOnSeekBarValueChangeUpdateImage(int progress, FilterEnum filterEnum);

    Bitmap getFinallyBitmap();

    void getImage();

    void setupRecyclerviewFilter();

    void startPictureThread();

}
