/*
 * Captures the app's content view as a square image, saves it as a JPEG on external storage and in
 * the gallery, and opens a share chooser for it. takeScreenshot drives the sequence. Without the
 * write permission it only requests it. Otherwise it hides the top bar and shows the watermark
 * bar, captures, saves, restores the bars and shares. A failed save skips sharing.
 */
package com.synotor.pacybitsfut20.chemistry;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.synotor.pacybitsfut20.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ScreenshotSharer {

    /**
     * Permission name used by both the check and the request; the constructor sets it once.
     */
    private final String writePermission;


    /**
     * Writes to a fixed file name in a Screenshots folder, so each capture replaces the last. A
     * failed compress or any other exception prints the trace and returns null, which makes
     * takeScreenshot skip sharing.
     */
    private final File saveScreenshot(Bitmap bitmap) {
        File externalStorage = Environment.getExternalStorageDirectory();
        String storagePath = externalStorage.getAbsolutePath();
        String directoryPath = storagePath + "/Screenshots";
        File directory = new File(directoryPath);
        if(!directory.exists()) {
            directory.mkdirs();
        }

        File screenshotFile = new File(directoryPath, "MyScreenshot.jpg");

        try {
            FileOutputStream stream = new FileOutputStream(screenshotFile);
            // Quality is 70. compress reports failure by returning false, so that case is turned
            // into an IOException to reach the same null path.
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, (OutputStream)stream)) {
                stream.close();
                throw new java.io.IOException("Screenshot could not be written");
            }
            // Adds a separate gallery copy made from the bitmap, with an empty title and
            // description.
            MediaStore.Images.Media.insertImage(MainActivity.Companion.getMainActivity().getContentResolver(), bitmap, "", "");
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return screenshotFile;
    }

    private final void shareFile(File file) {
        Uri uri;
        // From API 24 a file URI cannot be handed to other apps, so a content URI from the
        // FileProvider under this authority is used instead.
        if(Build.VERSION.SDK_INT >= 24) {
            Context context = (Context)MainActivity.Companion.getMainActivity();
            uri = FileProvider.getUriForFile(context, "com.synotor.pacybitsfut20.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.putExtra("android.intent.extra.STREAM", (Parcelable)uri);

        try {
            MainActivity.Companion.getMainActivity().startActivity(Intent.createChooser(intent, "Share Screenshot"));
            // This toast appears once the chooser has started, not when the file is written.
            MainActivity.Companion.showToast("Screenshot saved to gallery", Toast.LENGTH_SHORT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText((Context)MainActivity.Companion.getMainActivity(), "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The square's side equals the content height, and the capture is centered horizontally on a
     * white background. Example: a 1080 by 1920 view gives a 1920 by 1920 image drawn at x = 420.
     * A view wider than it is tall gets a negative offset and loses its sides.
     */
    private final Bitmap captureSquareBitmap() {
        Window window = MainActivity.Companion.getMainActivity().getWindow();
        View screenView = window.getDecorView().findViewById(android.R.id.content);
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        Bitmap squareBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 is opaque white in ARGB, which fills the margins left and right of the capture.
        squareBitmap.eraseColor(-1);
        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawBitmap(bitmap, (float)((canvas.getWidth() - bitmap.getWidth()) / 2), 0.0F, new Paint());
        // Detaches the canvas from the bitmap before the bitmap is returned.
        canvas.setBitmap((Bitmap)null);
        return squareBitmap;
    }

    // True while the write permission still has to be requested.
    private final boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= 23 &&
               (androidx.core.content.ContextCompat.checkSelfPermission((Context)MainActivity.Companion.getMainActivity(), this.writePermission) != 0 ||
                MainActivity.Companion.getMainActivity().shouldShowRequestPermissionRationale(this.writePermission));
    }

    @TargetApi(23)
    private final void requestStoragePermission() {
        // The outcome arrives in the activity's permission callback under request code 313; this
        // call captures nothing.
        MainActivity.Companion.getMainActivity().requestPermissions(new String[]{this.writePermission}, 313);
    }

    private final void hideUiForCapture() {
        // The watermark is shown only while capturing.
        MainActivity.Companion.getTopBar().setVisibility(View.GONE);
        MainActivity.Companion.getScreenshotBar().refresh();
        MainActivity.Companion.getScreenshotBar().setVisibility(View.VISIBLE);
    }

    /**
     * On myProfile the top bar stays hidden.
     */
    private final void restoreUi() {
        if(!"myProfile".equals(MainActivity.Companion.getRootLayout())) {
            MainActivity.Companion.getTopBar().setVisibility(View.VISIBLE);
        }

        // INVISIBLE, not GONE, so the watermark keeps its layout space.
        MainActivity.Companion.getScreenshotBar().setVisibility(View.INVISIBLE);
    }

    /**
     * A capture needs a second call once permission is granted. The bars are swapped before
     * capturing, so the image shows the watermark and not the top bar. They are restored right
     * after saving, before the share chooser opens.
     */
    public final void takeScreenshot() {
        if(this.hasStoragePermission()) {
            this.requestStoragePermission();
        } else {
            this.hideUiForCapture();
            Bitmap bitmap = this.captureSquareBitmap();
            File file = this.saveScreenshot(bitmap);
            this.restoreUi();
            if(file != null) {
                this.shareFile(file);
            }
            // Asks for a garbage collection once the full-screen bitmaps have been used.
            Runtime.getRuntime().gc();
        }

    }

    public ScreenshotSharer() {
        this.writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    }
}
