package com.renlaren.designeditor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Helpers for the companion app (Constants.DREAM_CURTAINS_PACKAGE_NAME) and for restarting.
 */
public class SupportMethod {
    private final Context context;

    public SupportMethod(Context context) {
        this.context = context;
    }

    public static SupportMethod getSupportMethodInstance(Context context) {
        return new SupportMethod(context);
    }

    public boolean isRenlaRenInstalled() {
        try {
            context.getPackageManager().getPackageInfo(Constants.DREAM_CURTAINS_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the companion app's store page.
     */
    public void goToPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + Constants.DREAM_CURTAINS_PACKAGE_NAME));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the launcher screen again in a new task, so every screen is rebuilt with the current
     * settings.
     */
    public static void ristartApplication(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
    }
}
