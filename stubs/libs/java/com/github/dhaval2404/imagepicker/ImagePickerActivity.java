// Stand-in for the ImagePicker library's screen: system image picker, result returned as a local file.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_MAX_KB = "max_kb";
    static final String EXTRA_MAX_WIDTH = "max_width";
    static final String EXTRA_MAX_HEIGHT = "max_height";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only the system gallery is offered in this stub; ImagePicker can also take a photo
            // with the camera and crop it.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = copyToCache(data.getData());
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                // A failed copy ends as RESULT_CANCELED in this stub, while ImagePicker reports
                // RESULT_ERROR with an error message.
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Copies the picked content into the cache folder. A bitmap is scaled down to fit the maximum
     * size and stored as JPEG, lowering the quality until it fits the KB limit; anything else is
     * copied as it is.
     */
    private File copyToCache(Uri uri) throws IOException {
        int maxKb = getIntent().getIntExtra(EXTRA_MAX_KB, 0);
        int maxWidth = getIntent().getIntExtra(EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(EXTRA_MAX_HEIGHT, 0);
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return file;
        }

        // Decode at a power-of-two sample size that still covers the maximum size, then scale exactly.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        if (maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(),
                    (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int quality = 100; ; quality -= 10) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (maxKb <= 0 || bytes.size() <= maxKb * 1024 || quality <= 0) break;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
