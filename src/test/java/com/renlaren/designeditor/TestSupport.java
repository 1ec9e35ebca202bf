package com.renlaren.designeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;

import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Shared helpers: the app keeps its context in static singletons, which each test starts anew. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void reset() throws ReflectiveOperationException {
        // ButterKnife turns clicks back on from a posted runnable that an earlier test may not have run.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        DcPhotoEditorSharedPref.dcPhotoEditorSharedPref = null;
        FolderApplicationOnStorage.folderApplicationOnStorage = null;
        Locale.setDefault(Locale.ENGLISH);
    }

    /** Runs the main looper until the condition holds; Glide, Rx and the tools work on other threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static File tempPhoto() {
        return FolderApplicationOnStorage.getFolderApplicationOnStorage(org.robolectric.RuntimeEnvironment.getApplication())
                .getNameOfImageOnTemp();
    }

    /** A bitmap of one colour with an inner rectangle of another. */
    public static Bitmap photo(int width, int height, int color, int innerColor, int left, int top, int right, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(innerColor);
        canvas.drawRect(left, top, right, bottom, paint);
        return bitmap;
    }

    public static Bitmap photo(int width, int height, int color) {
        return photo(width, height, color, color, 0, 0, 0, 0);
    }

    public static void writePng(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static File writeTempPhoto(Bitmap bitmap) throws Exception {
        File file = tempPhoto();
        writePng(bitmap, file);
        return file;
    }

    /** Puts a folder where the temp photo is written, so the next write to it fails. */
    public static void blockTempPhoto() {
        tempPhoto().delete();
        tempPhoto().mkdir();
    }

    public static Bitmap read(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** A finger drag on the view from one point to another, in view coordinates. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** A drag from one image pixel to another on an image view showing a bitmap. */
    public static void dragOnImage(ImageView view, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        view.getImageMatrix().mapPoints(points);
        drag(view, points[0], points[1], points[2], points[3]);
    }

    /** The first view of the type under the given one. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean isColor(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.green(pixel) - Color.green(color)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8 && Math.abs(Color.alpha(pixel) - Color.alpha(color)) < 8;
    }
}
