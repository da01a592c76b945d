/*
 * Wraps Glide requests for the app's image views: banners, full-size, cover, circular head and
 * round-corner pictures, and saving a downloaded picture. The round-corner loaders convert dp with
 * SystemUtil.dp2px and share one helper that either crops and then rounds, or only rounds.
 * saveImage downloads on its own thread and reports back through a main-thread handler.
 */
package com.dratevo.xinshu.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading on Glide. Corner radii are given in dp and turned into pixels here.
 */
public class GlideUtils {

    /**
     * The model HomeFragment appends as its last, local banner slide.
     */
    private static final String BANNER_RECORD = "record";

    public static void loadBannerImage(ImageView imageView, String url) {
        // The constant is compared first, so a null url falls through to the normal load.
        if (BANNER_RECORD.equals(url)) {
            // The local slide has no picture of its own; it is a plain slide in the app colour.
            Glide.with(imageView).load(new ColorDrawable(0xfff36538)).into(imageView);
            return;
        }
        Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Full-size picture: a web url when isNet, otherwise a local file path.
     */
    public static void loadBigImage(ImageView imageView, String url, boolean isNet) {
        if (isNet) {
            Glide.with(imageView).load(url).into(imageView);
        } else {
            // Local paths are loaded as File models.
            Glide.with(imageView).load(new File(url)).into(imageView);
        }
    }

    public static void loadBookCoverImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadCoverImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadHeadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A local picture (file path) cropped to fill, with round corners.
     */
    public static void loadLocationRoundImage(ImageView imageView, String path, Context context, int radius) {
        loadRound(imageView, path, SystemUtil.dp2px(context, radius), true);
    }

    /**
     * Same request as loadLocationRoundImage; the string goes to Glide as given, url or path.
     */
    public static void loadNetRoundImage(ImageView imageView, String url, Context context, int radius) {
        loadRound(imageView, url, SystemUtil.dp2px(context, radius), true);
    }

    public static void loadNetRoundConnerImage(ImageView imageView, String url, Context context, int radius) {
        loadRound(imageView, url, SystemUtil.dp2px(context, radius), true);
    }

    /**
     * Round corners on the whole picture, not cropped.
     */
    public static void loadNetRoundConnerImageTwo(ImageView imageView, String url, Context context, int radius) {
        loadRound(imageView, url, SystemUtil.dp2px(context, radius), false);
    }

    public static void loadRoundConnerInserts(ImageView imageView, String url, int radius) {
        // The context comes from the view, so no Context argument is needed.
        loadRound(imageView, url, SystemUtil.dp2px(imageView.getContext(), radius), true);
    }

    /**
     * radiusPx is already in pixels; for example 0 dp gives 0 px, which is raised to 1 below.
     */
    private static void loadRound(ImageView imageView, String url, int radiusPx, boolean centerCrop) {
        // Glide refuses a radius of 0.
        RoundedCorners corners = new RoundedCorners(Math.max(1, radiusPx));
        // Cropping runs before rounding, so the corners fall on the cropped edges; without the
        // crop the whole picture is rounded and keeps its proportions.
        RequestOptions options = centerCrop
                ? new RequestOptions().transforms(new CenterCrop(), corners)
                : RequestOptions.bitmapTransform(corners);
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Downloads the picture on a background thread, stores it in the public Pictures folder,
     * tells the media scanner, and toasts the result.
     */
    public static void saveImage(final String url, Context context) {
        // The thread and the toast keep only the application context, not the caller's activity.
        final Context appContext = context.getApplicationContext();
        // Toasts are shown on the main thread, so the result is posted to its looper.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // Blocks this worker thread until Glide has the file, from its cache or the
                    // network; a failure surfaces here as an exception.
                    File source = Glide.with(appContext).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // The millisecond timestamp gives each save its own name; the .jpg ending is
                    // used whatever the downloaded format.
                    File target = new File(dir, "xinshu_" + System.currentTimeMillis() + ".jpg");
                    copy(source, target);
                    // The scan lets gallery apps list the new file.
                    MediaScannerConnection.scanFile(appContext, new String[]{target.getAbsolutePath()}, null, null);
                    message = "图片已保存到相册";
                } catch (Exception e) {
                    message = "图片保存失败";
                }
                final String toast = message;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, toast, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static void copy(File source, File target) throws IOException {
        // Both streams close when the block exits, including when it fails.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end; only count bytes are written, because the last read may
            // fill the buffer only in part.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
