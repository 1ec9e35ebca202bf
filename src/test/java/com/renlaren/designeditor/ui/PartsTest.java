/*
 * Hosts parts that no screen holds: CropFragment and AboutFragment in a bare FragmentActivity,
 * FilterAdapter in a RecyclerView set as content, and ReflectedImageView measured and drawn by
 * hand. The crop tests write a 200x100 blue temp photo, drag the crop frame, press done, save from
 * the fragment's menu, and read the temp photo back. They also check that save stays disabled
 * until a crop is done, that rotate right turns the image, and that the progress dialog goes away
 * when the crop or the write fails. The other tests check the about text, one filter row per model
 * with the tapped filter reported, and the reflection's alpha from top to bottom.
 */
package com.renlaren.designeditor.ui;

import static com.renlaren.designeditor.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.TestSupport;
import com.renlaren.designeditor.tools.FilterEnum;
import com.renlaren.designeditor.tools.FilterListener;
import com.renlaren.designeditor.tools.model.FilterModel;
import com.renlaren.designeditor.tools.ui.adapters.FilterAdapter;
import com.renlaren.designeditor.ui.fragment.AboutFragment;
import com.renlaren.designeditor.ui.fragment.CropFragment;
import com.renlaren.designeditor.utils.ReflectedImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parts no screen hosts, each hosted the plainest way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** A plain FragmentActivity with the platform's action bar, which shows the fragment's menu. */
    private static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme has to be set on the controller's activity before setup creates its window, or
        // the action bar that shows the menu would not follow it.
        controller.get().setTheme(android.R.style.Theme_Material_Light);
        FragmentActivity activity = controller.setup().get();
        // commitNow attaches the fragment at once, so its view exists when the wait below checks
        // it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A width above zero means the fragment has been laid out, which a drag on the crop image
        // needs.
        idleUntil(() -> fragment.getView() != null && fragment.getView().getWidth() > 0);
        return activity;
    }

    @Test
    public void cropFragmentCropsToTheFrameAndSavesIt() throws Exception {
        TestSupport.writeTempPhoto(TestSupport.photo(200, 100, Color.BLUE));
        FragmentActivity activity = host(CropFragment.getInstance());
        CropImageView view = activity.findViewById(R.id.cropImageView_fragment);
        idleUntil(() -> view.getImageBitmap() != null);

        // The result checked below fits the frame's top-left corner moving from 0,0 to 100,40 on
        // the 200x100 image: 200 - 100 by 100 - 40 gives 100x60.
        TestSupport.dragOnImage(view, 0, 0, 100, 40);
        activity.findViewById(R.id.buttonDone).performClick();
        // Done crops the shown bitmap, so a width of 100 marks the crop as finished before save is
        // pressed.
        idleUntil(() -> view.getImageBitmap().getWidth() == 100);
        shadowOf(activity).clickMenuItem(R.id.action_crop_save);
        // A successful save finishes the host activity, so the temp photo is read only after that.
        idleUntil(activity::isFinishing);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));

        Bitmap written = TestSupport.read(TestSupport.tempPhoto());
        assertEquals(100, written.getWidth());
        assertEquals(60, written.getHeight());
    }

    @Test
    public void cropFragmentClearsItsProgressWhenTheCropOrTheWriteFails() throws Exception {
        // No photo is written before this host, so done has nothing to crop, and the progress
        // dialog fragment must still be removed.
        FragmentActivity empty = host(CropFragment.getInstance());
        empty.findViewById(R.id.buttonDone).performClick();
        idleUntil(() -> true);
        idleUntil(() -> empty.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);

        TestSupport.writeTempPhoto(TestSupport.photo(200, 100, Color.BLUE));
        FragmentActivity activity = host(CropFragment.getInstance());
        CropImageView view = activity.findViewById(R.id.cropImageView_fragment);
        idleUntil(() -> view.getImageBitmap() != null);
        activity.findViewById(R.id.buttonDone).performClick();
        // Save becomes enabled only after a crop, so this wait marks the crop as done.
        idleUntil(() -> shadowOf(activity).getOptionsMenu().findItem(R.id.action_crop_save).isEnabled());
        // The temp photo is blocked between the crop and the save, so the failure happens on the
        // write and not on the crop.
        TestSupport.blockTempPhoto();
        shadowOf(activity).clickMenuItem(R.id.action_crop_save);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ProgressDialog") == null);
        // A failed write leaves the activity open instead of finishing it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropFragmentSaveWaitsForACropAndRotateRightTurnsThePhoto() throws Exception {
        TestSupport.writeTempPhoto(TestSupport.photo(200, 100, Color.BLUE));
        FragmentActivity activity = host(CropFragment.getInstance());
        CropImageView view = activity.findViewById(R.id.cropImageView_fragment);
        idleUntil(() -> view.getImageBitmap() != null);
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_crop_save).isEnabled());

        activity.findViewById(R.id.buttonRotateRight).performClick();

        // Rotate right swaps the sides: 200x100 becomes 100x200, and this works before any crop.
        assertEquals(100, view.getImageBitmap().getWidth());
        assertEquals(200, view.getImageBitmap().getHeight());
    }

    @Test
    public void aboutFragmentShowsItsText() {
        // With an empty argument, the view shows the about_text resource unchanged.
        FragmentActivity activity = host(AboutFragment.newInstance(""));
        TextView about = activity.findViewById(R.id.txtview_about);
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
    }

    @Test
    public void filterAdapterShowsOneRowPerModelAndReportsTheTappedFilter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bitmap preview = TestSupport.photo(10, 10, Color.RED);
        List<FilterModel> models = Arrays.asList(new FilterModel(preview, "Original", FilterEnum.ORIGINAL),
                new FilterModel(preview, "Brightness", FilterEnum.BRIGHTNESS));
        final List<FilterEnum> tapped = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FilterAdapter(models, activity, new FilterListener() {
            @Override
            public void onClick(FilterEnum filterEnum) {
                tapped.add(filterEnum);
            }
        }));
        activity.setContentView(list);
        // Two models give two rows. Each row shows its model's name and reports its FilterEnum
        // when clicked, so tapping the second row reports BRIGHTNESS only.
        idleUntil(() -> list.getChildCount() == 2);

        View second = list.getChildAt(1);
        assertEquals("Brightness", ((TextView) second.findViewById(R.id.textView_name)).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(FilterEnum.BRIGHTNESS), tapped);
    }

    @Test
    public void reflectedImageViewFadesFromTheTop() {
        // The view is in no window, so it is measured and laid out by hand to 100x100 before it is
        // drawn.
        ReflectedImageView view = new ReflectedImageView(Robolectric.buildActivity(FragmentActivity.class).get(), null);
        view.setImageBitmap(TestSupport.photo(100, 100, Color.BLUE));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));

        // Alpha is under 10 near the top and over 245 near the bottom, so the fade runs from clear
        // at the top to opaque at the bottom.
        assertTrue(Color.alpha(drawn.getPixel(50, 1)) < 10);
        assertTrue(Color.alpha(drawn.getPixel(50, 98)) > 245);
    }
}
