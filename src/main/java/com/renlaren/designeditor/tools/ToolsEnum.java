package com.renlaren.designeditor.tools;

import android.app.Activity;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.tools.ui.activites.CropActivity;
import com.renlaren.designeditor.tools.ui.activites.EffectActivity;
import com.renlaren.designeditor.tools.ui.activites.EraseActivity;
import com.renlaren.designeditor.tools.ui.activites.RepeatActivity;
import com.renlaren.designeditor.tools.ui.activites.RotateActivity;
import com.renlaren.designeditor.ui.activity.OpacityActivity;
import com.renlaren.designeditor.ui.activity.PrespectiveActivity;

/**
 * The tools of the tools sheet, in the order it lists them, each with its name and its screen.
 */
public enum ToolsEnum {
    CROP(R.string.tool_crop, CropActivity.class),
    MIRROR(R.string.tool_mirror, EffectActivity.class),
    ERASE(R.string.tool_erase, EraseActivity.class),
    REPEAT(R.string.tool_repeat, RepeatActivity.class),
    ROTATE(R.string.tool_rotate, RotateActivity.class),
    OPACITY(R.string.tool_opacity, OpacityActivity.class),
    PERSPECTIVE(R.string.tool_perspective, PrespectiveActivity.class);

    private final int name;
    private final Class<? extends Activity> activity;

    ToolsEnum(int name, Class<? extends Activity> activity) {
        this.name = name;
        this.activity = activity;
    }

    public int getName() {
        return name;
    }

    public Class<? extends Activity> getActivity() {
        return activity;
    }
}
