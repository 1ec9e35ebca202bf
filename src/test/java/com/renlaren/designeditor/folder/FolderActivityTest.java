/*
 * Drives FolderActivity against a public objects folder that setUp fills with one subfolder,
 * Target, and one file, a.png, so the list opens with two rows. Each test works through the
 * activity's own views: the add button with its sheet and name dialog to make a folder, a long
 * click followed by accept or decline to move a file, and the path label and the two local-folder
 * rows to move around. Results are checked on disk and on screen, through the recycler's item
 * count and the shown path, so screen and file system must agree.
 */
package com.renlaren.designeditor.folder;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.folder.ui.FolderActivity;
import com.renlaren.designeditor.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {
    private FolderActivity folders;
    private File objects;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        objects = Environment.getExternalStoragePublicDirectory(Constants.LOCAL_OBJECTS_FOLDER);
        // The setUp wait and every position used below depend on these two entries: a.png is at
        // position 0 and Target at position 1, as the move test shows when cell 0 names a.png and
        // cell 1 opens Target.
        new File(objects, "Target").mkdirs();
        new File(objects, "a.png").createNewFile();
        folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // No test reads a row before both seeded entries are bound.
        idleUntil(() -> recycler().getChildCount() == 2);
    }

    private RecyclerView recycler() {
        return folders.findViewById(R.id.recycler);
    }

    private String shownPath() {
        return ((TextView) folders.findViewById(R.id.path)).getText().toString();
    }

    private View cell(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so the
        // holder is awaited before its itemView is taken.
        idleUntil(() -> recycler().findViewHolderForAdapterPosition(position) != null);
        return recycler().findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        folders.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void newFolderIsCreatedInTheShownFolder() {
        click(R.id.fab);
        // The sheet is a platform DialogFragment found by its tag, and the new-folder row lives in
        // its own dialog.
        DialogFragment sheet = (DialogFragment) folders.getFragmentManager().findFragmentByTag("AddCollectionDialog");
        sheet.getDialog().findViewById(R.id.new_folder).performClick();
        idleUntil(() -> true);

        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        nameDialog.getInputEditText().setText("Spring");
        nameDialog.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> true);

        assertTrue(new File(objects, "Spring").isDirectory());
        // Three rows, the two seeded entries plus Spring, so the shown list has to pick up the new
        // folder without being reopened.
        assertEquals(3, recycler().getAdapter().getItemCount());
    }

    @Test
    public void moveAcceptedPutsTheFileInTheOpenedFolder() {
        // A long click on a.png starts a move, which the moving bar and its file-name label then
        // show.
        cell(0).performLongClick();
        View movingBar = folders.findViewById(R.id.moving_layout);
        assertEquals(View.VISIBLE, movingBar.getVisibility());
        assertEquals("a.png", ((TextView) folders.findViewById(R.id.moving_file_name)).getText().toString());

        // The move has no fixed target: it goes to whatever folder is shown when accept is
        // pressed, here Target.
        cell(1).performClick();
        assertEquals(new File(objects, "Target").getPath(), shownPath());
        click(R.id.accept_move);

        assertTrue(new File(objects, "Target/a.png").exists());
        assertTrue(!new File(objects, "a.png").exists());
        assertEquals(View.GONE, movingBar.getVisibility());
        // Target now holds only a.png, so one row is shown.
        assertEquals(1, recycler().getAdapter().getItemCount());
    }

    @Test
    public void moveDeclinedLeavesTheFile() {
        cell(0).performLongClick();
        click(R.id.decline_move);

        assertEquals(View.GONE, folders.findViewById(R.id.moving_layout).getVisibility());
        assertTrue(new File(objects, "a.png").exists());
    }

    @Test
    public void pathGoesUpAndTheButtonsJumpToTheLocalFolders() {
        // Tapping the path label shows the parent of the objects folder.
        click(R.id.path);
        assertEquals(objects.getParent(), shownPath());

        click(R.id.relativeLayout_manage_local_design);
        assertEquals(Environment.getExternalStoragePublicDirectory(Constants.LOCAL_DESIGN_FOLDER).getPath(), shownPath());
        click(R.id.relativeLayout_manage_local_object);
        assertEquals(objects.getPath(), shownPath());
    }
}
