/*
 * Shared activity base that applies LocaleHelper's context, finishes on the toolbar home button,
 * adjusts the status bar, builds the temp photo location and shows or hides a tagged progress
 * dialog fragment. Subclasses can call setCloseIcon to show the close drawable as the up
 * indicator, which the home handler then uses to close the screen. showProgress and
 * dismissProgress find each other's fragment only through the PROGRESS_DIALOG tag.
 */
package com.renlaren.designeditor.base;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.LocaleHelper;
import com.renlaren.designeditor.utils.ProgressDialogFragment;

import java.io.File;

public class BaseActivity extends AppCompatActivity {

    public static final String PROGRESS_DIALOG = "ProgressDialog";
    private ProgressBar progressBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by whatever LocaleHelper.onAttach returns before the
        // framework attaches it, so resources load through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void blackNotificationStatusBar(View decor) {
        // Sets the flag as the whole visibility value, clearing any other flags on the decor view;
        // below API 23 nothing happens.
        if (Build.VERSION.SDK_INT >= 23)
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void whiteNotificationStatusBar(View decor) {
        if (Build.VERSION.SDK_INT >= 23) {
            // ORs the flag in, keeping existing flags, so dark status icons show on the white bar
            // set next.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public void setCloseIcon() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public Uri getUriTempPhotoForEdit(){
        // Same path as getPathForTempImage, returned as a file Uri: temp folder path, then "/",
        // then Constants.TEMP_PHOTO_NAME.
        return Uri.fromFile(new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(BaseActivity.this)
                .isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME));
    }

    public File getPathForTempImage(){
        return new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext())
                .isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
    }


    public void showProgress(){
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.getInstance();
        getSupportFragmentManager().beginTransaction().add(progressDialogFragment, PROGRESS_DIALOG).commit();
    }

    public void dismissProgress(){
        FragmentManager fm = getSupportFragmentManager();
        if(fm == null) return;
        // Each call removes only one fragment found under this tag, so each showProgress needs its
        // own dismissProgress.
        ProgressDialogFragment fragment = (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG);

        if(fragment != null)
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
