/*
 * Creates one fitted ImageView per URL as the pager asks for it. Glide loads each picture, and any
 * tap on a picture calls the single optional OnPictureClickListener. Pages are created fresh and
 * removed in destroyItem, so only the pages the pager keeps are held in memory.
 */
package com.ixvafen.kjtopic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The full-screen picture viewer: one page per picture URL (already full URLs, see
 * TextUtil.getImagePaths). Tapping a picture reports OnClick (the viewer closes).
 */
public class PicturePageAdapter extends PagerAdapter {
    private ArrayList<String> urls;
    private Context context;
    private OnPictureClickListener onPictureClickListener;

    public interface OnPictureClickListener {
        void OnClick();
    }

    public PicturePageAdapter(ArrayList<String> urls, Context context) {
        // A null list gives zero pages.
        this.urls = urls == null ? new ArrayList<String>() : urls;
        this.context = context;
    }

    public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view for each page: nothing is cached, so a page the pager builds again reloads
        // through Glide.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (onPictureClickListener != null) {
                    onPictureClickListener.OnClick();
                }
            }
        });
        // Glide handles downloading and caching; the URL is used as given.
        Glide.with(context).load(urls.get(position)).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }
}
