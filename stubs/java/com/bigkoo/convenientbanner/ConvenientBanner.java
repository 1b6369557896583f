// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): the home page banner
// (layout ui_fragment_home, id cb_banner). Written from its callers: a ViewPager of images loaded
// from URLs with Glide, page clicks, and automatic turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of image pages. {@link #setPages(List)} shows one page per image URL,
 * {@link #startTurning(long)} advances a page every interval (wrapping to the first page) while the
 * view is attached, {@link #setOnItemClickListener(OnItemClickListener)} reports taps by position.
 */
public class ConvenientBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(ViewCompat.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per image URL (replacing the previous pages) and goes to the first one. */
    public ConvenientBanner setPages(List<String> imageUrls) {
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /** Advances one page every {@code autoTurningTime} ms until {@link #stopTurning()}. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        pauseTurning();
        if (autoTurningTime <= 0) {
            return this;
        }
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        pauseTurning();
        turningTime = 0;
    }

    private void pauseTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningTime > 0 && !turning) {
            startTurning(turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps turningTime, so the turning resumes when the banner is attached again.
        pauseTurning();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            Glide.with(container.getContext().getApplicationContext()).load(urls.get(position)).into(iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
