/*
 * Checks the export dialog that MainActivity.saveImagetoGallery opens, with a 200x100 blue temp
 * photo and a Pictures folder that holds Collection/Sub and Other, so the dialog starts at
 * Pictures with two rows. The tests click rows to go down, fill width, height and name, press
 * save, then read from disk the PNG named width x height - name. They cover where a save is
 * allowed (two folders deep but not one), empty-field checks, the image sizing setting, the save
 * button's enabled state, the back arrow stopping at Pictures, and the return to Pictures after
 * the app resumes.
 */
package com.renlaren.designeditor.folder.ui.dialogs;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.folder.ui.FolderActivity;
import com.renlaren.designeditor.home.ui.MainActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPathForExportDialogTest {
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private File pictures;
    private ShowPathForExportDialog dialog;
    private File collection;
    private File sub;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.writeTempPhoto(TestSupport.photo(200, 100, Color.BLUE));
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        collection = new File(pictures, "Collection");
        sub = new File(collection, "Sub");
        // Making Sub also makes Collection, so Pictures holds Collection and Other, and open(0)
        // relies on Collection being the first row.
        sub.mkdirs();
        new File(pictures, "Other").mkdirs();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        openDialog();
        // The save tests need biBitmap set before they press save, so setUp waits on that field of
        // the dialog.
        idleUntil(() -> dialog.biBitmap != null);
    }

    private void openDialog() {
        home.saveImagetoGallery();
        // executePendingTransactions applies the fragment show at once, so findFragmentByTag can
        // find the dialog on the next line.
        home.getFragmentManager().executePendingTransactions();
        dialog = (ShowPathForExportDialog) home.getFragmentManager().findFragmentByTag("ShowPathForExportDialog");
        idleUntil(() -> recycler().getChildCount() == 2);
    }

    private RecyclerView recycler() {
        return dialog.getDialog().findViewById(R.id.recycler);
    }

    private String shownPath() {
        return ((TextView) dialog.getDialog().findViewById(R.id.path)).getText().toString();
    }

    private void open(int position) {
        recycler().findViewHolderForAdapterPosition(position).itemView.performClick();
        // The wait ends when row 0 of the opened folder is bound or when the folder has no
        // entries, as Sub has none, so opening an empty folder does not hang.
        idleUntil(() -> recycler().findViewHolderForAdapterPosition(0) != null || recycler().getAdapter().getItemCount() == 0);
    }

    private void fill(String width, String height, String name) {
        ((EditText) dialog.getDialog().findViewById(R.id.edittext_input_width)).setText(width);
        ((EditText) dialog.getDialog().findViewById(R.id.edittext_input_height)).setText(height);
        ((EditText) dialog.getDialog().findViewById(R.id.edittext_input_name)).setText(name);
    }

    private void save() {
        dialog.getDialog().findViewById(R.id.btn_save_dialog).performClick();
        idleUntil(() -> true);
    }

    private Bitmap saveTwoFoldersDeep() {
        open(0);
        open(0);
        assertEquals(sub.getPath(), shownPath());
        fill("300", "200", "shelf");

        save();

        // The name is width x height - name, so 300, 200 and shelf give 300x200-shelf.png. The
        // typed size does not resize the image: the first test reads 200x100 back.
        return TestSupport.read(new File(sub, "300x200-shelf.png"));
    }

    @Test
    public void twoFoldersDeepSavesThePhotoUnresizedByDefault() {
        Bitmap written = saveTwoFoldersDeep();

        assertEquals(200, written.getWidth());
        assertEquals(100, written.getHeight());
        assertEquals("New image created: shelf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageSizingSettingSetsTheLongerSide() {
        // With sizing 800, the longer side of the 200x100 photo becomes 800 and the ratio is kept,
        // giving 800x400. The dialog is reopened after the setting changes so that the new value
        // is the one used.
        DcPhotoEditorSharedPref.getSharedInstance(home).putString(Constants.IMAGE_SIZING_KEY, "800");
        dialog.dismiss();
        openDialog();
        idleUntil(() -> dialog.biBitmap != null);

        Bitmap written = saveTwoFoldersDeep();

        assertEquals(800, written.getWidth());
        assertEquals(400, written.getHeight());
    }

    @Test
    public void saveIsOfferedOnlyOnceTheResizedPhotoIsThere() {
        assertTrue(dialog.getDialog().findViewById(R.id.btn_save_dialog).isEnabled());
        dialog.dismiss();
        // Deleting the temp photo before reopening leaves the dialog nothing to resize, and the
        // save button stays disabled.
        TestSupport.tempPhoto().delete();

        openDialog();

        assertFalse(dialog.getDialog().findViewById(R.id.btn_save_dialog).isEnabled());
    }

    @Test
    public void returningToTheAppStartsAgainAtTheStartFolder() {
        open(0);
        open(0);

        // After a pause and resume the dialog is back at Pictures, although Sub was open, and
        // Pictures is also as high as the back arrow can go.
        controller.pause().resume();
        idleUntil(() -> true);
        assertEquals(pictures.getPath(), shownPath());

        dialog.getDialog().findViewById(R.id.imageView_back).performClick();
        assertEquals("no going above the start folder", pictures.getPath(), shownPath());
    }

    @Test
    public void oneFolderDeepIsRefused() {
        open(0);
        fill("300", "200", "shelf");

        save();

        assertFalse(new File(collection, "300x200-shelf.png").exists());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void emptyFieldsBlockTheSave() {
        open(0);
        open(0);
        fill("", "200", "shelf");

        save();

        assertNotNull(((EditText) dialog.getDialog().findViewById(R.id.edittext_input_width)).getError());
        // Sub has no entries, so nothing of any name was written.
        assertEquals(0, sub.list().length);
    }

    @Test
    public void backArrowReturnsToTheParentAndManageFoldersOpensThem() {
        open(0);
        open(0);

        dialog.getDialog().findViewById(R.id.imageView_back).performClick();
        assertEquals(collection.getPath(), shownPath());

        idleUntil(() -> true);
        dialog.getDialog().findViewById(R.id.btn_mangefolder).performClick();
        // The manage-folders button starts FolderActivity from the home activity.
        assertEquals(FolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
