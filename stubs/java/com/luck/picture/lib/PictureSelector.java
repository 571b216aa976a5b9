// Stand-in for PictureSelector 2.x's PictureSelector: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图入口：openGallery 交给系统的图片选择器，openCamera 交给系统相机，结果由 obtainMultipleResult 读回。
 * 相机输出文件的路径和压缩设置在发起时记在静态字段里，读回结果时使用。
 * 压缩：要求压缩且大于 minimumCompressSize 的图片另存一份 JPEG 副本。
 */
public final class PictureSelector {

    static Context sAppContext;
    /** 最近一次发起拍照时的输出文件；发起相册选择时清空。 */
    static String sCameraPath;
    static boolean sCompress;
    static int sMinimumCompressKb;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mime type argument is ignored and the system image picker is always opened.
     * PictureSelector can instead show video, audio or all media in its own gallery.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /** 读回选中的图片：相机为输出文件，相册为返回的 Uri（复制到缓存目录得到文件路径）。 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (sCameraPath != null) {
            Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (thumbnail != null) {
                save(thumbnail, new File(sCameraPath));
            }
            paths.add(sCameraPath);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addCopy(paths, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addCopy(paths, data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            result.add(new LocalMedia(path, compress(path)));
        }
        return result;
    }

    private static void addCopy(List<String> paths, Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(sAppContext.getContentResolver().getType(uri));
        File file = new File(sAppContext.getCacheDir(),
                "IMG_" + System.currentTimeMillis() + "_" + paths.size() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (IOException e) {
            file.delete();
        }
    }

    private static boolean save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** 要求压缩且文件大于 minimumCompressSize（KB）时，另存一份 JPEG 压缩副本，返回其路径；否则为 null。 */
    private static String compress(String path) {
        File source = new File(path);
        if (!sCompress || source.length() <= sMinimumCompressKb * 1024L) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File target = new File(sAppContext.getCacheDir(), "CMP_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        return save(bitmap, target) ? target.getAbsolutePath() : null;
    }
}
