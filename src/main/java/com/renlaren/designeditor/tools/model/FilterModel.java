package com.renlaren.designeditor.tools.model;

import android.graphics.Bitmap;

import com.renlaren.designeditor.tools.FilterEnum;

/**
 * One row of the filter list: a preview, its name and the filter it stands for.
 */
public class FilterModel {
    private final Bitmap bitmap;
    private final String name;
    private final FilterEnum filterEnum;

    public FilterModel(Bitmap bitmap, String name, FilterEnum filterEnum) {
        this.bitmap = bitmap;
        this.name = name;
        this.filterEnum = filterEnum;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public FilterEnum getFilterEnum() {
        return filterEnum;
    }
}
