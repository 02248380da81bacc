package com.qualalor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.FileProvider;

import com.qualalor.android.note.activity.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives the app as a user does: starts it from its launcher, touches its views, looks at its pixels. */
public class AppDriver {
    public static ActivityController<MainActivity> controller;

    /**
     * Starts the app from the manifest's launcher activity, and waits until it is built. Its documents
     * are kept in the storage folder, or in Robolectric's external storage when that is null.
     */
    public static MainActivity start(String storage) throws Exception {
        return start(storage, true);
    }

    /** Starts the app as above, the user granting storage and camera access first or not at all. */
    public static MainActivity start(String storage, boolean granted) throws Exception {
        // As on a device, the public folders are inside the external storage folder.
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
        // FileProvider keeps its roots from an earlier test, whose storage folders were others.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        if (storage != null) {
            new File(storage).mkdirs();
            documents.delete();
            Files.createSymbolicLink(documents.toPath(), Paths.get(storage).toAbsolutePath());
        }
        Application app = RuntimeEnvironment.getApplication();
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return controller.get();
    }

    /** Closes the app as the system does when the user leaves it. */
    public static void stop() {
        controller.pause().stop().destroy();
        idle();
    }

    /** Lets the app handle what is posted to it, and lay out and draw a frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Drags a finger through the points, given as x, y pairs in the view's own pixels, and lifts it at the last. */
    public static void drag(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, xy.length - 2);
            MotionEvent event = MotionEvent.obtain(time, time + i, action, xy[at], xy[at + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Touches the window where the view lies, as a finger does, so that whatever lies over the view
     * there takes the touch: a tap at its middle, or a drag through the points given as x, y pairs in
     * the view's own pixels.
     */
    public static void touch(View view, float... xy) {
        // The screen shows a frame first: what slides or shows as a frame is drawn, as the drawer does, is where it shows.
        pixels(view.getRootView());
        idle();
        if (!view.isShown()) throw new IllegalStateException("a finger can't touch what doesn't show");
        if (xy.length == 0) xy = new float[]{view.getWidth() / 2f, view.getHeight() / 2f};
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[] window = new float[xy.length];
        for (int i = 0; i < xy.length; i++) window[i] = xy[i] + at[i % 2];
        drag(view.getRootView(), window);
    }

    /** What the view shows over a white window, drawn as the screen draws it. */
    public static Bitmap pixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** How many pixels are within 40 of the colour on each channel. */
    public static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40) n++;
            }
        }
        return n;
    }

    /** The Java core's page service, behind the app's. */
    public static valrovex.service.PageService core() {
        return calbetix.service.Core.controller.getNoteServices().getPageService();
    }

    /**
     * Drags the view by a long touch, as the app's drag and drop starts, and drops it on the
     * target, or lets it go elsewhere.
     */
    public static void dragTo(View view, View target, boolean drop) throws Exception {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(ViewConfiguration.getTapTimeout() + 50);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_MOVE, 30, 30, 0));
        // As the system does once a drag starts, the touches end.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_CANCEL, 30, 30, 0));
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Field listener = info.getType().getDeclaredField("mOnDragListener");
        listener.setAccessible(true);
        View.OnDragListener onDrag = (View.OnDragListener) listener.get(info.get(target));
        for (int action : drop ? new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}
                : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED}) {
            onDrag.onDrag(target, dragEvent(action));
        }
        idle();
    }

    static DragEvent dragEvent(int action) throws Exception {
        for (Method obtain : DragEvent.class.getDeclaredMethods()) {
            Class<?>[] types = obtain.getParameterTypes();
            if (!obtain.getName().equals("obtain") || types.length < 2 || types[0] != int.class) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) 0 : types[i] == float.class ? (Object) 0f
                        : types[i] == boolean.class ? (Object) false : null;
            }
            args[0] = action;
            obtain.setAccessible(true);
            return (DragEvent) obtain.invoke(null, args);
        }
        throw new IllegalStateException("no DragEvent.obtain");
    }
}
