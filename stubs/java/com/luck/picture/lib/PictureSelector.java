// Stand-in for the PictureSelector library (com.luck.picture.lib): opens the platform's picture
// picker for a result and turns the result into local files. Written from the callers: presenters
// open it with PictureSelector.create(activity|fragment)[.enableCrop(true)].openGallery(requestCode);
// the screens read PictureSelector.obtainMultipleResult(data) in onActivityResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Application context kept for reading content:// results into the cache directory. */
    private static Context appContext;
    /** Whether the picker opened last was asked for a crop. */
    private static boolean cropAsked;

    private final Activity activity;
    private final Fragment fragment;
    private boolean enableCrop;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context c = activity != null ? activity : fragment.getActivity();
        if (c != null) {
            appContext = c.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /**
     * Asks for a cropped picture: the result's {@link LocalMedia#getCutPath()} is then set (to the
     * picked picture itself; the picture is not cut).
     */
    public PictureSelector enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /**
     * Starts the system picker (ACTION_GET_CONTENT, image/*) for a result with this request code;
     * the result comes to the activity's or fragment's onActivityResult.
     */
    public void openGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        cropAsked = enableCrop;
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Context c = activity != null ? activity : fragment.getActivity();
            if (c != null) {
                Toast.makeText(c, "没有可用的相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the picker's result: one LocalMedia per picked Uri (the data Uri, or the clip items when
     * several were picked). file:// Uris keep their path; content:// Uris are copied into the cache
     * directory and that copy's path is used. Pictures that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null && !uris.contains(u)) {
                    uris.add(u);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(0, data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                list.add(new LocalMedia(path, cropAsked ? path : null));
            }
        }
        return list;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + fileName(resolver, uri));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    /** A safe file name for the copy: the provider's display name, else "image" + extension of the type. */
    private static String fileName(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor c = null;
        try {
            c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                name = c.getString(0);
            }
        } catch (Exception e) {
            name = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (name != null) {
            name = name.replaceAll("[^\\w.\\-]", "_");
        }
        if (name == null || name.isEmpty() || name.indexOf('.') < 0) {
            String ext = null;
            String type = resolver.getType(uri);
            if (type != null) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
            if (ext == null && type != null && type.startsWith("image/")) {
                ext = type.substring("image/".length()).replaceAll("[^\\w]", "");
            }
            name = (name == null || name.isEmpty() ? "image" : name) + "." + (ext == null ? "jpg" : ext);
        }
        return name;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
