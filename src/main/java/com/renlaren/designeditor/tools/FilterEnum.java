package com.renlaren.designeditor.tools;

/**
 * The filters a filter list offers.
 */
public enum FilterEnum {
    ORIGINAL, BRIGHTNESS
}
