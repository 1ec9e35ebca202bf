/*
 * Drives SettingsActivity through its rows: choose opens a row's MaterialDialog list and taps the
 * item with a given label. The tests then check the stored preference and the summary text and,
 * for language, the restart prompt and the relaunch of MainActivity with a cleared task. A fresh
 * SettingsActivity built afterwards must show the Turkish title and language name. A last test
 * checks that SupportActivity's video button starts a view intent for a web link.
 */
package com.renlaren.designeditor.home;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.home.ui.MainActivity;
import com.renlaren.designeditor.home.ui.SettingsActivity;
import com.renlaren.designeditor.ui.activity.SupportActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    /** Opens a settings row's dialog and chooses the option with the given label. */
    private void choose(int row, String label) {
        controller.get().findViewById(row).performClick();
        idleUntil(() -> true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Items are matched by their exact label text, such as "Türkçe" or "800 px", not by stored
        // value.
        CharSequence[] items = dialog.getItems().toArray(new CharSequence[0]);
        int index = java.util.Arrays.asList(items).indexOf(label);
        // The tap goes to the item view in the dialog's recycler, as a user's tap would, not to
        // the list callback.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        idleUntil(() -> true);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void turkishIsStoredAppliedAndShownAfterTheRestart() {
        assertEquals("English", text(R.id.editText_language_value));

        choose(R.id.relativLayout_language, "Türkçe");

        // The language is stored as the code "tr", while the row and the list show the name
        // Türkçe.
        assertEquals("tr", DcPhotoEditorSharedPref.getSharedInstance(RuntimeEnvironment.getApplication())
                .getString(Constants.SETTINGS_PREF_LANGUAGE_KEY, null));
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        // Confirming the restart prompt is what starts the relaunch checked next.
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The flag is tested with a bit mask because the intent may carry other flags as well.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Building a new activity, not reusing the old one, means the Turkish title has to come
        // from the stored setting when the activity starts.
        SettingsActivity after = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Ayarlar", ((Toolbar) after.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Türkçe", ((TextView) after.findViewById(R.id.editText_language_value)).getText().toString());
    }

    @Test
    public void imageSizingAndQualityAreStoredAndSummarised() {
        choose(R.id.relativLayout_imagesizing, "800 px");
        choose(R.id.relativLayout_image_format_quality, "JPG 80");

        // recreate rebuilds the activity, so both summaries must be rebuilt from the stored
        // values. Those values are the numbers "800" and "80", while the summaries read "800 px"
        // and "JPG 80".
        controller.recreate();

        assertEquals("800 px", text(R.id.editText_imagesizing_value));
        assertEquals("JPG 80", text(R.id.editText_format_quality_value));
        DcPhotoEditorSharedPref pref = DcPhotoEditorSharedPref.getSharedInstance(RuntimeEnvironment.getApplication());
        assertEquals("800", pref.getString(Constants.IMAGE_SIZING_KEY, null));
        assertEquals("80", pref.getString(Constants.IMAGE_FORMAT_QUALITY_KEY, null));
    }

    @Test
    public void supportOpensTheVideoLink() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();

        support.findViewById(R.id.button_videosupport).performClick();

        Intent video = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // Only the link's http prefix is checked, not the whole address.
        assertTrue(video.getDataString().startsWith("http"));
    }
}
