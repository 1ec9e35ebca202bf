/*
 * Callback the adapter invokes with a tapped row's id, name and tool value.
 */
package com.renlaren.designeditor.customview;

import com.renlaren.designeditor.tools.ToolsEnum;

public interface BottomSheetListener {
    void onClickItem(int id, String name, ToolsEnum toolsEnum);
}
