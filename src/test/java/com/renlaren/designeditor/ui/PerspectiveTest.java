/*
 * Robolectric tests, with native graphics so real pixels can be read back, of the perspective
 * screen and the photo file it writes. The first test opens the screen from EditPhoto's
 * perspective button, drags the four corners of an overlay onto an inner red square, applies,
 * saves, and checks that the whole 200x200 output is red. The second test makes the photo file
 * unwritable after Apply and checks that a failed save removes the progress dialog and leaves the
 * screen open. Both tests share the temp photo that TestSupport writes and reads, so setUp resets
 * TestSupport before each test.
 */
package com.renlaren.designeditor.ui;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static com.renlaren.designeditor.TestSupport.isColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.ui.activity.EditPhoto;
import com.renlaren.designeditor.ui.activity.PrespectiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerspectiveTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void cornersOnAnInnerSquareStraightenItOverTheWholePhoto() throws Exception {
        // A 200x200 blue photo with a red square spanning 50 to 150 on both axes, so only a
        // correct corner mapping can turn every sampled pixel red.
        TestSupport.writeTempPhoto(TestSupport.photo(200, 200, Color.BLUE, Color.RED, 50, 50, 150, 150));
        EditPhoto editPhoto = Robolectric.buildActivity(EditPhoto.class).setup().get();
        editPhoto.findViewById(R.id.fab_prespective).performClick();
        // Reusing this exact intent below hands the perspective screen the same extras EditPhoto
        // sent, and reading it as a started-for-result intent also checks how EditPhoto launches
        // it.
        Intent started = shadowOf(editPhoto).getNextStartedActivityForResult().intent;
        assertEquals(PrespectiveActivity.class.getName(), started.getComponent().getClassName());

        PrespectiveActivity perspective = Robolectric.buildActivity(PrespectiveActivity.class, started).setup().get();
        FrameLayout sourceFrame = perspective.findViewById(R.id.source_frame);
        // The corner overlay is the frame's second child, and drags only land once it has been
        // laid out with a nonzero width, so the test waits for both.
        idleUntil(() -> sourceFrame.getChildCount() == 2 && sourceFrame.getChildAt(1).getWidth() > 0);
        ImageView corners = (ImageView) sourceFrame.getChildAt(1);
        assertFalse("nothing to save before Apply", perspective.findViewById(R.id.action_crop_save).isEnabled());

        // Each drag moves one outer photo corner (0 or 200) onto the matching corner of the red
        // square (50 or 150).
        TestSupport.dragOnImage(corners, 0, 0, 50, 50);
        TestSupport.dragOnImage(corners, 200, 0, 150, 50);
        TestSupport.dragOnImage(corners, 200, 200, 150, 150);
        TestSupport.dragOnImage(corners, 0, 200, 50, 150);
        perspective.findViewById(R.id.scan_button).performClick();
        // The result view exists only after Apply has finished, and Save must stay disabled until
        // then, as asserted above.
        idleUntil(() -> perspective.findViewById(R.id.imageView_prespective_result) != null);
        assertTrue(perspective.findViewById(R.id.action_crop_save).isEnabled());
        shadowOf(perspective).clickMenuItem(R.id.action_crop_save);
        idleUntil(perspective::isFinishing);

        Bitmap written = TestSupport.read(TestSupport.tempPhoto());
        assertEquals(200, written.getWidth());
        assertEquals(200, written.getHeight());
        // Samples sit 3 pixels in from each edge (0 and 199) and at the centre; the 100x100 red
        // square stretched over 200x200 must leave no blue, and the small margin allows for
        // blending at the borders.
        for (int[] point : new int[][]{{3, 3}, {196, 3}, {100, 100}, {3, 196}, {196, 196}}) {
            assertTrue(point[0] + "," + point[1], isColor(written.getPixel(point[0], point[1]), Color.RED));
        }
    }

    @Test
    public void aFailedWriteClearsTheProgressAndKeepsTheScreen() throws Exception {
        // A plain blue photo with no corner drags, so Apply runs with the default corners and only
        // the save step is under test.
        TestSupport.writeTempPhoto(TestSupport.photo(200, 200, Color.BLUE));
        // Started without an intent, unlike the first test, so the screen reads its photo from the
        // temp file alone.
        PrespectiveActivity perspective = Robolectric.buildActivity(PrespectiveActivity.class).setup().get();
        FrameLayout sourceFrame = perspective.findViewById(R.id.source_frame);
        idleUntil(() -> sourceFrame.getChildCount() == 2 && sourceFrame.getChildAt(1).getWidth() > 0);
        perspective.findViewById(R.id.scan_button).performClick();
        idleUntil(() -> perspective.findViewById(R.id.imageView_prespective_result) != null);
        // The file is blocked only after Apply, so the load and the transform still succeed and
        // only the write fails.
        TestSupport.blockTempPhoto();

        shadowOf(perspective).clickMenuItem(R.id.action_crop_save);

        // After the failed write, the fragment tagged "ProgressDialog" must be gone, and the
        // activity must not be finishing.
        idleUntil(() -> perspective.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        assertFalse(perspective.isFinishing());
    }
}
