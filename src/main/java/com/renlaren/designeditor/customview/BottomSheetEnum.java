/*
 * Fixed set of constants that BottomSheetAdapter receives and keeps in its constructor.
 */
package com.renlaren.designeditor.customview;

public enum BottomSheetEnum {
    SHOW_VEHICLE_TYPE, SHOW_FUEY_TYPE, SHOW_TRANSMISSION, SHOW_NUMBER_OF_SEATS,
    SHOW_BODY_COLOR, SHOW_VEHICLE_CONDITION, SHOW_CITYS
}
