/*
 * Shows a dialog with a map screenshot asking whether to share the user's position. On the
 * positive answer it sends the screenshot and a link through the system share chooser. The link
 * comes from INMapActivity.createShowUserPositionDeepLink, and the text after its action= key is
 * re-encoded with KeyHasher so KeyHasher.decode reads it back. The screenshot is written as a PNG
 * into the app cache and passed as a FileProvider URI that the receiving app may read.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.views.INMapActivity;

public final class LocationShare {

    private String TAG = "INShareDialog";

    /**
     * Preview view of the most recent share call's bitmap.
     */
    private ImageView screenShot;
    private Context context;

    public LocationShare(Context context) {
        this.context = context;
    }

    /**
     * The current application's id goes into the link as text. The negative button only
     * dismisses.
     */
    public final AlertDialog share (Bitmap bitmap, long buildingId, long floorId, PointF point, String userTitle) {
        // Read once while the dialog is built, so the link carries the application current at that
        // moment; currentApplication must not be null.
        long applicationId = INCore.getInstance().getService().currentApplication.Id;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.INDialog);
        View inflate = View.inflate(this.context, R.layout.view_share, null);

        this.screenShot = inflate.findViewById(R.id.screenShot);
        this.screenShot.setImageBitmap(bitmap);

        builder.setView(inflate);
        builder.setPositiveButton("Да", (dialogFragment, i) -> shareLocation(applicationId, buildingId, floorId, point, userTitle, bitmap, dialogFragment, i))
                .setNegativeButton("Нет", (dialogFragment, i) -> onCancelClick(dialogFragment, i));

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private void shareLocation(long applicationId, long buildingId, long floorId, PointF userOnScreenPosition, String userTitle, Bitmap screenShot, DialogInterface dialogInterface, int i) {
        String deepLink = INMapActivity.createShowUserPositionDeepLink(this.context, String.valueOf(applicationId), String.valueOf(buildingId), String.valueOf(floorId), userOnScreenPosition, userTitle);
        Uri saveBitmapToUri = saveBitmapToUri(screenShot);
        // The link must contain action=, otherwise index 1 is out of range; for example
        // x?b=1&action=show becomes x?b=1&action= followed by the encoded show.
        String [] splitedDeepLink = deepLink.split("action=");
        String actionString = splitedDeepLink[1];
        // Uses KeyHasher.encode: the UTF-8 bytes are XORed with the SHA-256 of the package name
        // and written as unpadded URL-safe Base64, limited to letters, digits, - and _.
        actionString = KeyHasher.hash(this.context, actionString);
        deepLink = splitedDeepLink[0] + "action=" + actionString;

        Intent shareIntent = new Intent("android.intent.action.SEND");
        // Null when the screenshot could not be written.
        shareIntent.putExtra("android.intent.extra.STREAM", saveBitmapToUri);
        shareIntent.putExtra("android.intent.extra.TEXT", "Я тут: ".concat(String.valueOf(deepLink)));
        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // FileProvider URI.
        shareIntent.addFlags(1);
        shareIntent.setType("image/png");

        this.context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    private static void onCancelClick(DialogInterface dialogFragment, int i) {
    }

    private Uri saveBitmapToUri(Bitmap bitmap) {
        Uri bmpUri = null;

        // Every share overwrites the same file in the cache images folder.
        File imagesFolder = new File(this.context.getCacheDir(), "images");
        try {
            // The result is ignored; an existing folder is fine, and a failure shows up as an
            // IOException when the file is opened.
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Must match a FileProvider declared by the app whose paths cover the cache images
            // folder.
            String authority = this.context.getApplicationContext().getPackageName() + ".fileprovider";
            bmpUri = FileProvider.getUriForFile(this.context, authority, file);
        } catch (IOException e) {
            // On failure the URI stays null and is still put into the share intent.
            Log.d(TAG, "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return bmpUri;
    }
}
