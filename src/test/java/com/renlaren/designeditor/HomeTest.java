/*
 * Robolectric tests that drive the home screen, MainActivity, through its buttons and menu and
 * check what it starts or writes. The pick helper answers the ACTION_PICK request with a file URI
 * and waits for the load to finish. Later checks read the temp photo the app wrote. Other tests
 * follow the tools bottom sheet, the export choices and the menu entries. Each test first clears
 * the static singletons through TestSupport.reset and only then builds a new activity, so stored
 * names and folders never carry over between tests.
 */
package com.renlaren.designeditor;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.renlaren.designeditor.customview.BottomSheetAdapter;
import com.renlaren.designeditor.folder.ui.dialogs.ShowPathForExportDialog;
import com.renlaren.designeditor.home.ui.MainActivity;
import com.renlaren.designeditor.home.ui.SettingsActivity;
import com.renlaren.designeditor.tools.ui.activites.EraseActivity;
import com.renlaren.designeditor.ui.activity.EditPhoto;
import com.renlaren.designeditor.ui.activity.SupportActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Native graphics mode makes bitmaps really drawn, encoded and decoded, so pixel and size checks
 * see real data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Reset must come before the activity is built, or the singletons would keep the previous
        // test's state.
        TestSupport.reset();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Because the condition is always true, idleUntil drains the main looper once and returns.
        idleUntil(() -> true);
    }

    private File pick(File photo) {
        click(R.id.textView_open);
        // The open button must start the picker for a result. The test takes that started intent
        // so it can answer it.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ProgressBar progressBar = home.findViewById(R.id.progressBar);
        // The progress bar hiding marks the end of the background load and write.
        idleUntil(() -> progressBar.getVisibility() == View.GONE);
        // Only the path is returned. Callers decode the file themselves.
        return TestSupport.tempPhoto();
    }

    @Test
    public void pickedPhotoBecomesTheTempPhotoAndIsShown() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "Pictures/beach.png");
        TestSupport.writePng(TestSupport.photo(120, 80, Color.BLUE), picked);

        Bitmap temp = TestSupport.read(pick(picked));

        assertEquals(120, temp.getWidth());
        assertEquals(80, temp.getHeight());
        // The colour check allows a difference of up to 7 per channel rather than demanding exact
        // equality.
        assertTrue(TestSupport.isColor(temp.getPixel(60, 40), Color.BLUE));
        // The stored name is the file name without its .png extension.
        assertEquals("beach", DcPhotoEditorSharedPref.getSharedInstance(home).getNameOfPhotoChoose());
        // The image view is filled asynchronously, so the test polls for its drawable.
        idleUntil(() -> ((android.widget.ImageView) home.findViewById(R.id.editphoto)).getDrawable() != null);
    }

    @Test
    public void pickedPhotoIsTurnedUprightByItsExifOrientation() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "Pictures/portrait.png");
        TestSupport.writePng(TestSupport.photo(120, 80, Color.RED), picked);
        ExifInterface exif = new ExifInterface(picked.getPath());
        // The PNG is tagged as needing a quarter turn, so the 120x80 picture must come back from
        // the load as 80x120.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap temp = TestSupport.read(pick(picked));

        assertEquals(80, temp.getWidth());
        assertEquals(120, temp.getHeight());
    }

    @Test
    public void unreadablePickKeepsTheOldPhoto() {
        // This file is never written, so the load must fail.
        File missing = new File(Environment.getExternalStorageDirectory(), "Pictures/missing.png");
        click(R.id.textView_open);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        idleUntil(() -> true);

        // A failed pick must not create a temp photo and must show the photo_not_loaded toast.
        assertTrue(!TestSupport.tempPhoto().exists());
        assertEquals(home.getString(R.string.photo_not_loaded), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsSheetListsTheToolsAndOpensTheTappedOne() {
        click(R.id.relativeLayout_tools);
        RecyclerView list = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        BottomSheetAdapter adapter = (BottomSheetAdapter) list.getAdapter();

        // The sheet lists exactly seven tools in this order, so adapter position 2 is Erase.
        assertEquals(7, adapter.getItemCount());
        String[] names = {"Crop", "Mirror", "Erase", "Repeat", "Rotate", "Opacity", "Perspective"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], adapter.bottomSheetModelList.get(i).getName());
        }

        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(EraseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Tapping a tool also dismisses the sheet.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private void chooseExport(int optionId) {
        click(R.id.relativeLayout_export);
        // The export choices live in a framework DialogFragment tagged ExportDialog. It is
        // therefore looked up through getFragmentManager, not the support manager.
        DialogFragment export = (DialogFragment) home.getFragmentManager().findFragmentByTag("ExportDialog");
        export.getDialog().findViewById(optionId).performClick();
        idleUntil(() -> true);
    }

    private ShowPathForExportDialog exportFolderDialog() {
        // Pending transactions are run first, so a dialog that was just committed can be found by
        // its tag.
        home.getFragmentManager().executePendingTransactions();
        return (ShowPathForExportDialog) home.getFragmentManager().findFragmentByTag("ShowPathForExportDialog");
    }

    @Test
    public void shareSendsTheTempPhoto() {
        chooseExport(R.id.relativeLayout_share);

        // Share starts a chooser for a result. The ACTION_SEND intent carrying the temp photo's
        // file URI sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(TestSupport.tempPhoto()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void galleryExportOpensTheFolderDialogAtPictures() {
        chooseExport(R.id.relativeLayout_export_to_gallery);

        assertNotNull(exportFolderDialog());
        android.widget.TextView path = exportFolderDialog().getDialog().findViewById(R.id.path);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                path.getText().toString());
    }

    @Test
    public void designExportNeedsTheCompanionApp() {
        chooseExport(R.id.relativeLayout_export_to_design);

        // With the companion package not installed, no folder dialog appears. Instead a store page
        // is opened, with a URI ending in the package name.
        assertNull(exportFolderDialog());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith(Constants.DREAM_CURTAINS_PACKAGE_NAME));

        PackageInfo companion = new PackageInfo();
        companion.packageName = Constants.DREAM_CURTAINS_PACKAGE_NAME;
        // Registering the package in the shadow package manager makes getPackageInfo find it from
        // now on.
        shadowOf(home.getPackageManager()).installPackage(companion);
        chooseExport(R.id.relativeLayout_export_to_objects);

        android.widget.TextView path = exportFolderDialog().getDialog().findViewById(R.id.path);
        // With the companion present, the objects option opens the folder dialog at the public
        // LOCAL_OBJECTS_FOLDER directory.
        assertEquals(Environment.getExternalStoragePublicDirectory(Constants.LOCAL_OBJECTS_FOLDER).getAbsolutePath(),
                path.getText().toString());
    }

    @Test
    public void menuOpensSettingsAndSupport() {
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // Each getNextStartedActivity call takes one started intent off the queue, so the second
        // check sees only the support screen.
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_support);
        assertEquals(SupportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoAreaOpensThePickerThenTheEditScreen() throws Exception {
        // While no temp photo exists, the photo area opens the picker. Once one is written, the
        // same tap opens EditPhoto.
        click(R.id.relativeLayout_open_image);
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        TestSupport.writeTempPhoto(TestSupport.photo(10, 10, Color.GREEN));
        click(R.id.relativeLayout_open_image);
        assertEquals(EditPhoto.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
