/*
 * Holds stand-alone static helpers with no shared state, so each can be called on its own, in any
 * order, synchronously on the caller's thread. The file helpers print the stack trace and report
 * failure through their return value, an empty string or false, instead of throwing. The Base64
 * helpers pass null through. The drawing helpers build new bitmaps or paths and leave their inputs
 * unchanged.
 */
package pro.melvilio.indoorssdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * Static helpers of the SDK: Base64, files, device id, distances, collections and drawing.
 */
public class INUtils {

    public static String convertToBase64(String text) {
        // NO_WRAP yields a single line without newline characters. convertFromBase64 decodes with
        // DEFAULT, which also accepts wrapped input.
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String convertFromBase64(String text) {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return text == null ? null : new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static boolean deleteDirectory(File dir) {
        // listFiles returns null for a plain file, which ends the recursion there. Children are
        // deleted first because a non-empty directory cannot be deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        // The result reflects only this entry's own deletion, not whether every child was removed.
        return dir.delete();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Distance in metres.
     */
    public static double getDistance(LatLng from, LatLng to) {
        float[] result = new float[1];
        // distanceBetween writes the distance into result[0], so a one-element array is enough.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }

    /**
     * The whole route's length with its unit: the first leg's Total counts the legs after it.
     */
    public static String getDistance(ArrayList<INRouteInfo> routes) {
        // Only the first element is read, and an empty list throws IndexOutOfBoundsException. The
        // text is that element's Total followed by " m".
        return routes.get(0).Total + " m";
    }

    public static boolean isTwoCollectionsWithSameObjects(Collection<?> c1, Collection<?> c2) {
        // Compares membership, not counts. [a, a, b] and [a, b, b] have equal size and contain
        // each other, so they are reported as the same.
        return c1.size() == c2.size() && c1.containsAll(c2) && c2.containsAll(c1);
    }

    public static String readStringFromFile(Context context, File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer size comes from file.length() cast to int. The loop repeats because one
            // read may return fewer bytes, and it stops at end of stream if the file shrank.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty file and a failed read both return an empty string.
            return "";
        }
    }

    public static boolean writeBytesToFile(File file, byte[] bytes) {
        // FileOutputStream replaces any existing contents of the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeStringToFile(Context context, String text, File file) {
        // text must be non-null; it is written as UTF-8 bytes.
        return writeBytesToFile(file, text.getBytes(StandardCharsets.UTF_8));
    }

    public static int dpToPx(float dp) {
        // Uses the system display density: 16 dp at density 2.0 gives 32 px, rounded to the
        // nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The image cut to a circle.
     */
    public static Bitmap getRoundedCornerImage(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The oval fills the whole bitmap, so a non-square image ends up as an ellipse.
        canvas.drawOval(new RectF(rect), paint);
        // SRC_IN keeps the image's pixels only where the oval was drawn; everything outside stays
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The outline of the text, scaled to fit the rectangle.
     */
    public static Path getTextPath(String text, RectF rect) {
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is laid out at the rectangle's height. Its actual bounds are then mapped onto
        // the rectangle with CENTER, which scales uniformly and centres, so the text keeps its
        // proportions and may not fill both dimensions.
        paint.setTextSize(rect.height());
        paint.getTextPath(text, 0, text.length(), 0.0F, 0.0F, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRectToRect(bounds, rect, android.graphics.Matrix.ScaleToFit.CENTER);
        path.transform(matrix);
        return path;
    }

    /**
     * Draws the view into a bitmap and passes it to the block (null when there is no activity or
     * the view has no size).
     */
    public static void takeScreenShot(View view, Activity activity, PointF position, INCompletionBlock block) {
        // The block is still called, with null, so each call gives exactly one callback.
        if (activity == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            block.onComplete(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws itself into a new bitmap at its current width and height.
        view.draw(new Canvas(bitmap));
        block.onComplete(bitmap);
    }
}
