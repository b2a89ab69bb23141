/*
 * Shows download progress in a dialog whose window background is a blurred copy of the activity
 * behind it. A caller takes the picture with takeSnapshot, softens it with fastblur and hands the
 * result to setBackground, then drives the text, bar and cancel button through the setters.
 * takeSnapshot gives null before the window is laid out, and fastblur turns a null picture into
 * null, so those two calls chain without their own checks.
 */
package pro.melvilio.stadiumsandroidv2.ARCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import pro.melvilio.stadiumsandroidv2.R;

/**
 * Download progress over a blurred picture of the screen behind it, with a cancel button.
 */
public class BlurredDialog extends Dialog {
    private final TextView progressText;
    private final ProgressBar progressBar;
    private final Button cancelButton;

    public BlurredDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_blurred);
        // Back and touches outside the dialog do not close it, and the cancel button only calls
        // the listener given to setOnCancelAction, so that listener has to dismiss the dialog.
        setCancelable(false);
        progressText = findViewById(R.id.blurProgressText);
        progressBar = findViewById(R.id.blurProgressBar);
        cancelButton = findViewById(R.id.blurCancel);
    }

    /** A picture of the activity's window as it is now. */
    public Bitmap takeSnapshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before the first layout the decor view measures 0 by 0, and createBitmap rejects a zero
        // size.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Blurs by shrinking the picture radius times and stretching it back; null for no picture.
     */
    public Bitmap fastblur(Bitmap bitmap, int radius) {
        if (bitmap == null || radius < 1) {
            return null;
        }
        // With radius 4 a 1080 by 1920 picture shrinks to 270 by 480, then is stretched back with
        // filtering; Math.max keeps a side at 1 when radius is larger than it.
        int width = Math.max(1, bitmap.getWidth() / radius);
        int height = Math.max(1, bitmap.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public void setBackground(Bitmap bitmap) {
        getWindow().setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
    }

    public void setProgressText(String text) {
        progressText.setText(text);
    }

    /** Progress in percent. */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setOnCancelAction(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
