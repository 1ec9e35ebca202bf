/*
 * Robolectric tests for the photo tools. Each test writes a generated PNG as the temp photo,
 * builds a tool activity and works it through clicks, drags on image pixels and seek bar
 * callbacks. The done helper taps Done, waits for the activity to finish, draws the finished
 * screen once and decodes the temp file, which is what the assertions inspect. The shown helper
 * polls until a view holds a BitmapDrawable, because tools load their bitmap off the main thread.
 * setUp clears the static singletons so every tool reads its own test's photo.
 */
package com.renlaren.designeditor;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static com.renlaren.designeditor.TestSupport.isColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.isseiaoki.simplecropview.CropImageView;
import com.renlaren.designeditor.tools.ui.activites.CropActivity;
import com.renlaren.designeditor.tools.ui.activites.EffectActivity;
import com.renlaren.designeditor.tools.ui.activites.EraseActivity;
import com.renlaren.designeditor.tools.ui.activites.RepeatActivity;
import com.renlaren.designeditor.tools.ui.activites.RotateActivity;
import com.renlaren.designeditor.ui.activity.ImageViewZoom;
import com.renlaren.designeditor.ui.activity.OpacityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Each tool loads the temp photo, changes it, and on Done writes it back and finishes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * The temp photo must be on disk before the activity is built, since the tool reads it while
     * starting.
     */
    private static <T extends Activity> T start(Class<T> tool, Bitmap photo) throws Exception {
        TestSupport.writeTempPhoto(photo);
        return Robolectric.buildActivity(tool).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        // Keeps running the looper until the load has put a bitmap in the view, then returns that
        // bitmap.
        idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    /** Taps Done and returns what the tool wrote once it has finished, still drawing its screen. */
    private static Bitmap done(Activity activity, int doneId) {
        click(activity, doneId);
        // The activity finishing marks that the write of the temp photo has completed.
        idleUntil(activity::isFinishing);
        View screen = activity.getWindow().getDecorView();
        // The finished screen is drawn once into an offscreen bitmap. Any drawing code that fails
        // on the state Done left behind then throws inside the test.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return TestSupport.read(TestSupport.tempPhoto());
    }

    @Test
    public void cropWritesTheFramedArea() throws Exception {
        CropActivity crop = start(CropActivity.class, TestSupport.photo(200, 100, Color.BLUE));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        shown(view);

        // Moves the frame's top-left corner from image pixel (0,0) to (50,20). On the 200x100
        // photo this leaves a 150x80 area, as asserted below.
        TestSupport.dragOnImage(view, 0, 0, 50, 20);

        Bitmap written = done(crop, R.id.relativeLayout_done);
        assertEquals(150, written.getWidth());
        assertEquals(80, written.getHeight());
    }

    /**
     * The inner rectangle from (100,0) to (200,100) paints the right half blue over the red base.
     */
    private static Bitmap halves() {
        // Red left half, blue right half, with a green stripe in the right half.
        return TestSupport.photo(200, 100, Color.RED, Color.BLUE, 100, 0, 200, 100);
    }

    private static void assertMirroredAt(Bitmap source, Bitmap result, int line, boolean rightSide) {
        for (int x = 0; x < source.getWidth(); x++) {
            boolean replaced = rightSide ? x >= line : x < line;
            int from = replaced ? 2 * line - 1 - x : x;
            assertTrue("column " + x, isColor(result.getPixel(x, 50), source.getPixel(from, 50)));
        }
    }

    @Test
    public void mirrorXReflectsTheRightHalfOntoTheLeft() throws Exception {
        Bitmap source = halves();
        // A single green pixel marks the right half. After mirroring at 100 it must appear at
        // column 49, since 2*100-1-150 = 49.
        source.setPixel(150, 50, Color.GREEN);
        EffectActivity effect = start(EffectActivity.class, source);
        CropImageView view = effect.findViewById(R.id.cropImageView_effect);
        shown(view);

        click(effect, R.id.button_mirror_x);

        Bitmap written = done(effect, R.id.relativeLayout_done);
        assertEquals(200, written.getWidth());
        assertMirroredAt(source, written, 100, false);
        assertTrue(isColor(written.getPixel(49, 50), Color.GREEN));
    }

    @Test
    public void seekBarMovesTheMirrorLineSplitAtTheMidpoint() throws Exception {
        Bitmap source = halves();
        EffectActivity effect = start(EffectActivity.class, source);
        CropImageView view = effect.findViewById(R.id.cropImageView_effect);
        shown(view);
        click(effect, R.id.button_mirror_x);
        SeekBar seekBar = effect.findViewById(R.id.seekBar_effect);
        // The seek bar range equals the image width, so progress maps directly to a column.
        assertEquals(200, seekBar.getMax());

        seekBar.setProgress(150);
        // setProgress does not fire onStopTrackingTouch, so the test calls the listener itself,
        // since the tool reacts on release.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // At 150, past the middle, the right side is replaced. Column 160 takes column 139.
        assertMirroredAt(source, view.getImageBitmap(), 150, true);

        seekBar.setProgress(60);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // At 60, before the middle, the left side is replaced. Column 10 takes column 109.
        assertMirroredAt(source, view.getImageBitmap(), 60, false);

        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // At 0 only the width is checked, which must stay 200.
        assertEquals(200, view.getImageBitmap().getWidth());
    }

    @Test
    public void mirrorYReflectsTheTopHalfDownwards() throws Exception {
        // A 100x200 picture whose top 40 rows are blue over a red base.
        Bitmap source = TestSupport.photo(100, 200, Color.RED, Color.BLUE, 0, 0, 100, 40);
        EffectActivity effect = start(EffectActivity.class, source);
        shown(effect.findViewById(R.id.cropImageView_effect));

        click(effect, R.id.button_mirror_y);

        Bitmap written = done(effect, R.id.relativeLayout_done);
        assertEquals(200, written.getHeight());
        for (int y = 100; y < 200; y++) {
            // Row y of the bottom half takes row 199-y. Row 199 comes from row 0, which is blue,
            // and row 100 from row 99, which is red.
            assertTrue("row " + y, isColor(written.getPixel(50, y), source.getPixel(50, 199 - y)));
        }
    }

    /** Erases along a line with the given width, chosen in the stroke dialog, and counts the cleared pixels. */
    private static int erasedPixels(int stroke) throws Exception {
        EraseActivity erase = start(EraseActivity.class, TestSupport.photo(200, 100, Color.BLUE));
        View drawing = erase.findViewById(R.id.editphoto);
        // Waits until layout has given the erase area and the drawing view a width, so the drag's
        // coordinates land on the picture.
        idleUntil(() -> erase.findViewById(R.id.relativeLayout_erase).getLayoutParams().width > 0
                && drawing.getWidth() > 0);

        click(erase, R.id.imageView_stroke);
        // The stroke dialog is a support DialogFragment tagged StrokeSelectorDialog that wraps an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) erase.getSupportFragmentManager()
                .findFragmentByTag("StrokeSelectorDialog")).getDialog();
        SeekBar width = TestSupport.find(dialog.getWindow().getDecorView(), SeekBar.class);
        width.setProgress(stroke);
        // The width is only taken over when the positive button is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);

        // A horizontal drag along y=50, from x=20 to x=180, in the drawing view's coordinates.
        TestSupport.drag(drawing, 20, 50, 180, 50);
        Bitmap written = done(erase, R.id.imageView_done);

        assertEquals(0, Color.alpha(written.getPixel(100, 50)));
        // Row 99 must stay opaque, so even the 40-wide stroke centred on row 50 does not reach the
        // bottom edge.
        assertEquals(255, Color.alpha(written.getPixel(100, 99)));
        int cleared = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Counts only fully transparent pixels, so partly faded edges of the stroke are
                // left out.
                if (Color.alpha(written.getPixel(x, y)) == 0) cleared++;
            }
        }
        return cleared;
    }

    @Test
    public void eraseClearsWhereDraggedAndAWiderStrokeClearsMore() throws Exception {
        int narrow = erasedPixels(10);
        int wide = erasedPixels(40);
        // The same drag with width 40 must clear strictly more pixels than with width 10.
        assertTrue(narrow + " < " + wide, narrow < wide);
    }

    @Test
    public void eraseResetStartsAgainFromThePhoto() throws Exception {
        EraseActivity erase = start(EraseActivity.class, TestSupport.photo(200, 100, Color.BLUE));
        View drawing = erase.findViewById(R.id.editphoto);
        idleUntil(() -> erase.findViewById(R.id.relativeLayout_erase).getLayoutParams().width > 0);
        TestSupport.drag(drawing, 20, 50, 180, 50);

        // Reset after the drag brings the photo back, so the pixel on the dragged line is opaque
        // again when written.
        click(erase, R.id.imageView_reset);

        Bitmap written = done(erase, R.id.imageView_done);
        assertEquals(255, Color.alpha(written.getPixel(100, 50)));
    }

    @Test
    public void aDragJustUnderTheTopBarErasesThePhotosTopRows() throws Exception {
        EraseActivity erase = start(EraseActivity.class, TestSupport.photo(200, 100, Color.BLUE));
        View drawing = erase.findViewById(R.id.editphoto);
        idleUntil(() -> erase.findViewById(R.id.relativeLayout_erase).getLayoutParams().width > 0
                && drawing.getWidth() > 0);
        // The first child of the content frame is the root of the activity's own layout.
        View root = ((ViewGroup) erase.findViewById(android.R.id.content)).getChildAt(0);
        View bar = erase.findViewById(R.id.imageView_done);
        while (bar.getParent() != root) bar = (View) bar.getParent();
        int[] location = new int[2];
        // The done button's ancestor that sits directly under that root is taken as the top bar,
        // and its window position is read.
        bar.getLocationInWindow(location);
        // A y two pixels below the bar's bottom edge, in window coordinates.
        float underTheBar = location[1] + bar.getHeight() + 2;

        // The drag goes to the decor view, which uses window coordinates. A stroke just under the
        // bar must clear image row 1.
        TestSupport.drag(erase.getWindow().getDecorView(), 20, underTheBar, 180, underTheBar);

        Bitmap written = done(erase, R.id.imageView_done);
        assertEquals(0, Color.alpha(written.getPixel(100, 1)));
    }

    @Test
    public void twoRepeatsStackThreeThumbnails() throws Exception {
        RepeatActivity repeat = start(RepeatActivity.class, TestSupport.photo(300, 300, Color.BLUE));
        shown(repeat.findViewById(R.id.imageViewRepeat));

        click(repeat, R.id.imageView_repeat);
        click(repeat, R.id.imageView_repeat);

        Bitmap written = done(repeat, R.id.imageView_done);
        // Two taps stack three copies of the 300x300 photo, each scaled to 100x100, giving 100
        // wide by 300 tall.
        assertEquals(100, written.getWidth());
        assertEquals(300, written.getHeight());
    }

    @Test
    public void doneBeforeAnyRepeatKeepsThePhoto() throws Exception {
        RepeatActivity repeat = start(RepeatActivity.class, TestSupport.photo(300, 300, Color.BLUE));
        shown(repeat.findViewById(R.id.imageViewRepeat));

        Bitmap written = done(repeat, R.id.imageView_done);
        assertEquals(300, written.getWidth());
        // Done with no repeat writes the photo at its original 300x300 size.
        assertEquals(300, written.getHeight());
    }

    @Test
    public void toolsStayUsableWhenThereIsNoPhotoToLoad() throws Exception {
        // No temp photo is written here, so each tool starts with nothing to load.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        click(crop, R.id.relativeLayout_done);
        // Done must still close its progress dialog when there is no bitmap.
        idleUntil(() -> crop.getSupportFragmentManager().findFragmentByTag(CropActivity.PROGRESS_DIALOG) == null);

        RotateActivity rotate = Robolectric.buildActivity(RotateActivity.class).setup().get();
        click(rotate, R.id.imageView_rotate);

        OpacityActivity opacity = Robolectric.buildActivity(OpacityActivity.class).setup().get();
        click(opacity, R.id.button_normal);
        SeekBar seekBar = opacity.findViewById(R.id.seekBar_opacity);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        click(opacity, R.id.button_selected);
        click(opacity, R.id.relativeLayout_done);
    }

    /** Taps the preview and returns what the zoom screen it starts shows. */
    private static Bitmap zoom(RepeatActivity repeat) {
        click(repeat, R.id.imageViewRepeat);
        Intent[] started = new Intent[1];
        // The one-cell array lets the lambda keep the intent it found while polling for the zoom
        // screen to be started.
        idleUntil(() -> (started[0] = shadowOf(repeat).getNextStartedActivity()) != null);
        // The zoom screen is built from the very intent the preview tap started.
        ImageViewZoom zoom = Robolectric.buildActivity(ImageViewZoom.class, started[0]).setup().get();
        return shown(zoom.findViewById(R.id.photo_view));
    }

    @Test
    public void zoomShowsTheStackOfEachTap() throws Exception {
        RepeatActivity repeat = start(RepeatActivity.class, TestSupport.photo(300, 300, Color.BLUE));
        shown(repeat.findViewById(R.id.imageViewRepeat));
        click(repeat, R.id.imageView_repeat);
        Bitmap first = zoom(repeat);
        // After one repeat, the zoomed stack is two squares tall, so its height is twice its
        // width.
        assertEquals(2 * first.getWidth(), first.getHeight());

        click(repeat, R.id.imageView_repeat);
        Bitmap second = zoom(repeat);
        assertEquals(3 * second.getWidth(), second.getHeight());
    }

    @Test
    public void repeatStacksAGalleryPictureOnTop() throws Exception {
        RepeatActivity repeat = start(RepeatActivity.class, TestSupport.photo(300, 300, Color.BLUE));
        ImageView preview = repeat.findViewById(R.id.imageViewRepeat);
        shown(preview);
        click(repeat, R.id.imageView_repeat);

        File gallery = new File(Environment.getExternalStorageDirectory(), "Pictures/tile.png");
        // A 100x50 red picture for the gallery pick.
        TestSupport.writePng(TestSupport.photo(100, 50, Color.RED), gallery);
        click(repeat, R.id.imageView_load_fromgallery);
        Intent picker = shadowOf(repeat).getNextStartedActivityForResult().intent;
        shadowOf(repeat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        // The 250 the test waits for is the 200-pixel stack of two 100-pixel thumbnails plus the
        // 50-pixel picture.
        idleUntil(() -> shown(preview).getHeight() == 250);

        // First press after a pick: the picture doubled, on top of the stack made so far.
        click(repeat, R.id.imageView_repeat);
        Bitmap stacked = shown(preview);
        assertEquals(300, stacked.getHeight());
        // The doubled picture fills rows 0 to 99 and the blue stack starts at row 100, so rows 90
        // and 110 sit on either side of that seam.
        assertTrue(isColor(stacked.getPixel(50, 90), Color.RED));
        assertTrue(isColor(stacked.getPixel(50, 110), Color.BLUE));

        // Next press: one more copy of the picture.
        click(repeat, R.id.imageView_repeat);
        // Each further press adds one more 50-pixel copy: 300 + 50 = 350.
        assertEquals(350, shown(preview).getHeight());
    }

    @Test
    public void rotateTurnsNinetyDegreesEachTapAndWrapsAround() throws Exception {
        // A 10x10 red square in the top-left corner of a 200x100 blue picture.
        Bitmap source = TestSupport.photo(200, 100, Color.BLUE, Color.RED, 0, 0, 10, 10);
        RotateActivity rotate = start(RotateActivity.class, source);
        ImageView view = rotate.findViewById(R.id.editphoto);
        shown(view);

        click(rotate, R.id.imageView_rotate);
        Bitmap once = shown(view);
        assertEquals(100, once.getWidth());
        assertEquals(200, once.getHeight());
        // A clockwise quarter turn makes the picture 100x200 and carries the top-left corner to
        // the top right, near (95,5).
        assertTrue("top-left corner turned to the top right", isColor(once.getPixel(95, 5), Color.RED));

        click(rotate, R.id.imageView_rotate);
        // Two taps carry the red corner to the bottom right, near (195,95).
        assertTrue("half a turn", isColor(shown(view).getPixel(195, 95), Color.RED));
        click(rotate, R.id.imageView_rotate);
        click(rotate, R.id.imageView_rotate);
        Bitmap full = shown(view);
        assertEquals(200, full.getWidth());
        // Four taps bring the picture back to 200 wide with red at the top left.
        assertTrue("a whole turn", isColor(full.getPixel(5, 5), Color.RED));

        click(rotate, R.id.imageView_rotate);
        Bitmap written = done(rotate, R.id.relativeLayout_done);
        assertEquals(100, written.getWidth());
        // The fifth tap is one quarter turn past a full turn, so the written file is 100x200.
        assertEquals(200, written.getHeight());
    }

    @Test
    public void opacityFadesTheWholeImage() throws Exception {
        OpacityActivity opacity = start(OpacityActivity.class, TestSupport.photo(100, 100, Color.BLUE));
        shown(opacity.findViewById(R.id.cropImageView_opacity));

        Bitmap written = done(opacity, R.id.relativeLayout_done);
        // With the seek bar untouched, Done writes alpha 125 both at the centre and at the corner.
        assertEquals(125, Color.alpha(written.getPixel(50, 50)));
        assertEquals(125, Color.alpha(written.getPixel(0, 0)));
    }

    @Test
    public void opacityStaysOpenWithoutItsProgressWhenTheWriteFails() throws Exception {
        OpacityActivity opacity = start(OpacityActivity.class, TestSupport.photo(100, 100, Color.BLUE));
        shown(opacity.findViewById(R.id.cropImageView_opacity));
        // A directory now stands where the temp photo is written, so the next write fails.
        TestSupport.blockTempPhoto();

        click(opacity, R.id.relativeLayout_done);

        idleUntil(() -> opacity.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        // After the failed write the progress dialog is gone, but the activity must stay open.
        assertFalse(opacity.isFinishing());
    }

    @Test
    public void opacityInRectangleModeFadesOnlyTheRectangle() throws Exception {
        OpacityActivity opacity = start(OpacityActivity.class, TestSupport.photo(100, 100, Color.BLUE));
        CropImageView view = opacity.findViewById(R.id.cropImageView_opacity);
        shown(view);

        click(opacity, R.id.button_selected);
        TestSupport.dragOnImage(view, 0, 0, 25, 25);
        // The two drags move the frame's corners to (25,25) and (75,75), framing the middle square
        // that the button then fades.
        TestSupport.dragOnImage(view, 100, 100, 75, 75);
        click(opacity, R.id.fab_opacity_selected);

        Bitmap written = done(opacity, R.id.relativeLayout_done);
        assertEquals(125, Color.alpha(written.getPixel(50, 50)));
        assertEquals(255, Color.alpha(written.getPixel(10, 10)));
        // Pixel (50,50) lies inside the frame and is faded. Pixels (10,10) and (90,50) lie outside
        // and stay fully opaque.
        assertEquals(255, Color.alpha(written.getPixel(90, 50)));
    }
}
