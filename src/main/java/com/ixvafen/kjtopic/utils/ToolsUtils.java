package com.ixvafen.kjtopic.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.presenter.TimeErrorPresenter;

import java.util.List;

public class ToolsUtils {
    /**
     * Screen width in pixels; the exam and paper cards take their height from it. BaseApp sets it
     * at start-up; until then it holds the system display's width.
     */
    public static int M_SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    /** Short toast; from another thread it is posted to the main thread. */
    public static void toast(final Context context, final String msg) {
        final Context ctx = context != null ? context : BaseApp.getContext();
        if (ctx == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows one of the app's full-screen popups. It is placed on the anchor's window (its root
     * view) rather than below the anchor, so an anchor that is GONE (tv_time on untimed screens)
     * still works. A window that is not attached yet gets one more try once it is.
     */
    public static void showAsDropDown(final PopupWindow window, final View anchor, final int xoff, final int yoff, final int gravity) {
        if (window == null || anchor == null) {
            return;
        }
        final View root = anchor.getRootView();
        if (root.getWindowToken() != null) {
            show(window, root, xoff, yoff, gravity);
        } else {
            root.post(new Runnable() {
                @Override
                public void run() {
                    if (root.getWindowToken() != null) {
                        show(window, root, xoff, yoff, gravity);
                    }
                }
            });
        }
    }

    private static void show(PopupWindow window, View root, int xoff, int yoff, int gravity) {
        Context context = root.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (window.isShowing()) {
            return;
        }
        window.showAtLocation(root, gravity, xoff, yoff);
    }

    /** Offers the text and link to the apps that can share it (system chooser). */
    public static void showShare(Context context, String title, String url, String content, String img) {
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!StringUtil.isEmpty(content)) {
            text.append(content);
        }
        if (!StringUtil.isEmpty(url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        send.putExtra(Intent.EXTRA_TITLE, title == null ? "" : title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Home page slides: one page per picture URL, turning every 3 seconds. */
    public static void initBannerSetting(ConvenientBanner banner, List<String> images) {
        if (banner == null) {
            return;
        }
        banner.setPages(images);
        banner.startTurning(3000);
    }

    /** Sets the view's margins, given in dp when isDp, else in pixels. */
    public static void setViewMargin(Context context, View view, boolean isDp, int left, int right, int top, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margins;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            margins = new ViewGroup.MarginLayoutParams(params);
        } else {
            margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (isDp) {
            Context ctx = context != null ? context : view.getContext();
            left = dp2px(ctx, left);
            right = dp2px(ctx, right);
            top = dp2px(ctx, top);
            bottom = dp2px(ctx, bottom);
        }
        margins.setMargins(left, top, right, bottom);
        view.setLayoutParams(margins);
    }

    private static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The app's version name ("" when unknown). */
    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The file path behind a file:// or content:// picture URI (null when it cannot be found). */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Asks before a question leaves the wrong-question book (popup ui_pop_delect); on "sure" the
     * presenter removes it on the server and reloads the list.
     */
    public static void showPopwindowDel(Context context, View anchor, final TimeErrorPresenter presenter, final String topicId) {
        View popview = LayoutInflater.from(context).inflate(R.layout.ui_pop_delect, null);
        final PopupWindow window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x38000000));
        window.setAnimationStyle(R.style.Animation_Popup);
        showAsDropDown(window, anchor, 0, 0, 0);
        TextView tv_no = popview.findViewById(R.id.tv_no);
        TextView tv_sure = popview.findViewById(R.id.tv_sure);
        LinearLayout ll_setting = popview.findViewById(R.id.ll_setting);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if (presenter != null) {
                    presenter.delete(topicId);
                }
            }
        });
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
