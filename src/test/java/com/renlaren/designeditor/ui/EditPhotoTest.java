/*
 * Drives EditPhoto with a 100x100 blue temp photo that has a red top-left corner, and a gallery
 * folder stored as the save target. save opens the save dialog from the menu, fills width, height
 * and name, and presses save, and files land in the stored folder as width x height - name .png.
 * Whether the companion package is installed decides what a save does: without it, a store dialog
 * is offered and nothing is written. Other tests cover creating folders, sharing the temp photo,
 * the tool buttons, and rotation, which is checked by where the red corner ends up.
 */
package com.renlaren.designeditor.ui;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static com.renlaren.designeditor.TestSupport.isColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.tools.ui.activites.CropActivity;
import com.renlaren.designeditor.tools.ui.activites.EffectActivity;
import com.renlaren.designeditor.tools.ui.activites.RepeatActivity;
import com.renlaren.designeditor.ui.activity.EditPhoto;
import com.renlaren.designeditor.ui.activity.OpacityActivity;
import com.renlaren.designeditor.ui.activity.PrespectiveActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    private EditPhoto editPhoto;
    private File folder;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.writeTempPhoto(TestSupport.photo(100, 100, Color.BLUE, Color.RED, 0, 0, 10, 10));
        folder = new File(Environment.getExternalStorageDirectory(), "DCGallery/Category1");
        folder.mkdirs();
        // The save tests look only in this folder, so the stored path decides where a save lands.
        DcPhotoEditorSharedPref.getSharedInstance(RuntimeEnvironment.getApplication()).saveFolderPathRenlaRen(folder.getPath());
        editPhoto = Robolectric.buildActivity(EditPhoto.class).setup().get();
        ImageView photo = editPhoto.findViewById(R.id.editphoto);
        // Tests start only after the photo is shown, because rotate and save act on it.
        idleUntil(() -> photo.getDrawable() != null);
    }

    private static void installCompanion() {
        PackageInfo companion = new PackageInfo();
        companion.packageName = Constants.DREAM_CURTAINS_PACKAGE_NAME;
        // A bare PackageInfo under the companion's package name is enough for the activity to
        // treat the companion as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);
    }

    private Dialog save(String width, String height, String name) {
        shadowOf(editPhoto).clickMenuItem(R.id.action_editphoto_save);
        // The latest dialog is taken right after the menu click, so the save dialog has to be
        // shown before the click returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_input_width)).setText(width);
        ((EditText) dialog.findViewById(R.id.edittext_input_height)).setText(height);
        ((EditText) dialog.findViewById(R.id.edittext_input_name)).setText(name);
        dialog.findViewById(R.id.btn_save_dialog).performClick();
        idleUntil(() -> true);
        return dialog;
    }

    @Test
    public void saveWithAnEmptyFieldWritesNothing() {
        installCompanion();
        Dialog dialog = save("200", "", "room");

        assertNotNull(((EditText) dialog.findViewById(R.id.edittext_input_height)).getError());
        // Only the empty field gets an error; width 200 is valid and stays clear.
        assertNull(((EditText) dialog.findViewById(R.id.edittext_input_width)).getError());
        assertTrue(dialog.isShowing());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void saveWithoutTheCompanionAppOffersTheStore() {
        save("200", "300", "room");

        Dialog store = ShadowDialog.getLatestDialog();
        store.findViewById(R.id.btn_goto_playstore).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link must end with the companion's package name as its id.
        assertTrue(intent.getDataString().endsWith("id=" + Constants.DREAM_CURTAINS_PACKAGE_NAME));
        assertEquals(0, folder.list().length);
    }

    @Test
    public void saveWritesTheNamedPngIntoTheStoredFolder() {
        installCompanion();
        save("200", "300", "room");

        File saved = new File(folder, "200x300-room.png");
        idleUntil(() -> TestSupport.read(saved) != null);
        // The written width is 100, the photo's own size, not the typed 200: the typed size goes
        // only into the file name.
        assertEquals(100, TestSupport.read(saved).getWidth());
    }

    @Test
    public void createFolderMakesTheNamedFolder() {
        shadowOf(editPhoto).clickMenuItem(R.id.action_editphoto_create_folder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save with an empty name sets an error and creates nothing. The same dialog is then
        // filled with a name and a parent directory.
        dialog.findViewById(R.id.btn_save_folder_dialog).performClick();
        assertNotNull("the name is required", ((EditText) dialog.findViewById(R.id.edittext_input_folder_name)).getError());

        ((EditText) dialog.findViewById(R.id.edittext_input_folder_name)).setText("Albums");
        ((EditText) dialog.findViewById(R.id.edittext_input_folder_dir)).setText(folder.getPath());
        dialog.findViewById(R.id.btn_save_folder_dialog).performClick();

        assertTrue(new File(folder, "Albums").isDirectory());
        assertEquals("Folder created: Albums", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTempPhoto() {
        shadowOf(editPhoto).clickMenuItem(R.id.action_editphoto_share);

        Intent chooser = shadowOf(editPhoto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the path of the stream URI is compared, so its scheme is not checked.
        assertEquals(TestSupport.tempPhoto().getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void saveAfterARotateWritesTheWholeTurnedPhoto() throws Exception {
        installCompanion();
        // The photo is rewritten as 200x100 after setUp, and the file read back is 100x200, so
        // rotate and save work from this file, not from the 100x100 image shown. A quarter turn
        // moves the red corner to the top right, at 95,5.
        TestSupport.writeTempPhoto(TestSupport.photo(200, 100, Color.BLUE, Color.RED, 0, 0, 10, 10));
        editPhoto.findViewById(R.id.fab_rotate).performClick();
        save("200", "300", "room");

        File saved = new File(folder, "200x300-room.png");
        idleUntil(() -> TestSupport.read(saved) != null);
        Bitmap written = TestSupport.read(saved);
        assertEquals(100, written.getWidth());
        assertEquals(200, written.getHeight());
        assertTrue("the red corner turned to the top right", isColor(written.getPixel(95, 5), Color.RED));
    }

    @Test
    public void buttonsOpenTheToolsAndRotateTurnsThePhoto() {
        // The two arrays are paired by index: the button at each position must start the tool
        // class at the same position.
        int[] buttons = {R.id.fab_crop, R.id.fab_opacity, R.id.fab_effect, R.id.fab_prespective, R.id.fab_duplicate};
        Class<?>[] tools = {CropActivity.class, OpacityActivity.class, EffectActivity.class,
                PrespectiveActivity.class, RepeatActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            editPhoto.findViewById(buttons[i]).performClick();
            idleUntil(() -> true);
            assertEquals(tools[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
        }

        editPhoto.findViewById(R.id.fab_rotate).performClick();
        ImageView photo = editPhoto.findViewById(R.id.editphoto);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertTrue("the red corner turned to the top right", isColor(shown.getPixel(95, 5), Color.RED));
        Transformation end = new Transformation();
        // The animation's transformation at Long.MAX_VALUE is its end state; an identity matrix
        // means the turn lives in the bitmap only, so the view does not turn it a second time.
        photo.getAnimation().getTransformation(Long.MAX_VALUE, end);
        assertTrue("the view adds no turn of its own", end.getMatrix().isIdentity());

        // Taps two and three follow the first, three quarter turns in all, which on the 100x100
        // photo moves the red corner from top left to bottom left, at 5,95.
        for (int tap = 2; tap <= 3; tap++) {
            idleUntil(() -> true);
            editPhoto.findViewById(R.id.fab_rotate).performClick();
        }
        shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertTrue("three taps turn the red corner to the bottom left", isColor(shown.getPixel(5, 95), Color.RED));
    }
}
