// Small working replacement of the TakePhoto 4.1.0 API, written for this project because no registry serves it.
package org.devio.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.devio.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Runs synchronously on the calling thread. A file no larger than the max size keeps its original
 * path as compress path; a larger one is downsampled into a JPEG in the cache dir.
 */
public class CompressWithLuBan implements CompressImage {
    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    public CompressWithLuBan(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void compress() {
        long maxSize = config.getLubanOptions().getMaxSize();
        for (TImage image : images) {
            String path = image.getOriginalPath();
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile()) {
                listener.onCompressFailed(images, "file not found: " + path);
                return;
            }
            if (maxSize <= 0 || file.length() <= maxSize) {
                image.setCompressPath(path);
                continue;
            }
            try {
                image.setCompressPath(shrink(file, maxSize));
            } catch (IOException e) {
                listener.onCompressFailed(images, e.getMessage());
                return;
            }
        }
        listener.onCompressSuccess(images);
    }

    private String shrink(File file, long maxSize) throws IOException {
        // Halving each side divides the pixel count, and roughly the file size, by four.
        int sample = 1;
        for (long size = file.length(); size > maxSize; size /= 4) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
