package com.renlaren.designeditor.customview;

import com.renlaren.designeditor.tools.ToolsEnum;

/**
 * One row of the tools bottom sheet.
 */
public class BottomSheetModel {
    private final int id;
    private final String name;
    private final int drawable;
    private final ToolsEnum toolsEnum;

    public BottomSheetModel(int id, String name, int drawable, ToolsEnum toolsEnum) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.toolsEnum = toolsEnum;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public ToolsEnum getToolsEnum() {
        return toolsEnum;
    }
}
