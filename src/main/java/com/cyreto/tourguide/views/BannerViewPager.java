/*
 * Endless, self-advancing banner pager. setViews puts a copy of the last page in front and a copy
 * of the first page at the end, and the page-change listener jumps from either copy to the
 * matching real page without animation, so swiping seems to wrap. A Timer posts a task every 3 s
 * that moves one page ahead while the running flag is set. The flag is cleared by dragging or a
 * hidden window and set by idle scrolling or a visible window; setViews clears it and sets it
 * again only for more than one page. Each page's tag holds its real index for click and position
 * lookups.
 */
package com.cyreto.tourguide.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.adapter.ViewPagerAdapter;
import com.cyreto.tourguide.utils.DisplayOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 继承ViewPager类，设置滚动动画，实现广告栏自动滚动
 */
public class BannerViewPager extends ViewPager {

    /**
     * Scroll length in milliseconds, forced on every page scroll by the replacement Scroller.
     */
    private final int scrollDuration = 1500;
    /**
     * Timer delay and period in milliseconds.
     */
    private final int autoPlayInterval = 3000;
    private OnPageChangeListener singlePageListener;
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Wrapping example with 3 real pages: the adapter holds 5 pages [c, a, b, c, a].
            // Stopping on index 4 jumps to 1, and stopping on index 0 jumps to 3.
            if (state == SCROLL_STATE_DRAGGING || state == SCROLL_STATE_IDLE) {
                int position = getCurrentItem();
                int finalPosition = wrapPosition(position);
                if (finalPosition != position) {
                    setCurrentItem(finalPosition, false);
                }
                // Dragging pauses auto play so timer ticks during a drag do nothing; returning to
                // idle resumes it.
                if (state == SCROLL_STATE_IDLE) {
                    resumeAutoPlay();
                } else {
                    pauseAutoPlay();
                }
            }
        }

        private int wrapPosition(int position) {
            // count includes the two copy pages, so count - 2 is the real last page and 1 is the
            // real first page.
            int count = getAdapter().getCount();
            if (position == 0) {
                position = count - 2;
            } else if (position == count - 1) {
                position = 1;
            }
            return position;
        }
    };
    /**
     * 自动播放任务
     */
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };
    private boolean running = false;
    /**
     * A single Timer per view. It is cancelled in onDetachedFromWindow, and a cancelled
     * java.util.Timer cannot be scheduled again, so reattaching this same view does not restart
     * auto play.
     */
    private final Timer timer = new Timer();
    private OnBannerClickListener bannerClickListener;
    private View.OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (bannerClickListener != null) {
                // Pages are tagged with their real index, so a tap on a copy page reports the same
                // index as its original.
                bannerClickListener.onClick(getViewPosition(v));
            }
        }
    };

    public BannerViewPager(Context context) {
        super(context);
        setupAutoPlay();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAutoPlay();
    }

    private void setupAutoPlay() {
        // 修改滚动动画
        try {
            // Replaces ViewPager's private mScroller by reflection. If the field is missing or not
            // accessible, the exception is swallowed and the default scroll speed stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Scroller scroller = new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Both overloads ignore the duration they are given and use scrollDuration
                    // instead.
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    startScroll(startX, startY, dx, dy, scrollDuration);
                }
            };
            mScroller.set(this, scroller);
        } catch (Exception e) {
            // Ignore
        }

        // 监听当前广告是否自动切换
        addOnPageChangeListener(pageChangeListener);
        // 自动播放广告

        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread; post moves scrollToNext
                // onto the view's UI thread, where setCurrentItem must run.
                post(autoPlayTask);
            }
        }, autoPlayInterval, autoPlayInterval);

    }

    /**
     * 自动播放时切换到下一页
     */
    final void scrollToNext() {
        if (isStart()) {
            // From the last real page this lands on the copy of the first page; the idle callback
            // then jumps back to index 1.
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    public void setSinglePageListener(OnPageChangeListener listener) {
        // Only one extra listener is kept: setting a new one first removes the previous one, and
        // the wrapping listener is never touched.
        if (singlePageListener != null) {
            removeOnPageChangeListener(singlePageListener);
        }
        this.singlePageListener = listener;
        addOnPageChangeListener(singlePageListener);
    }

    public void removeSinglePageListener() {
        if (singlePageListener != null) {
            removeOnPageChangeListener(singlePageListener);
            singlePageListener = null;
        }
    }

    /**
     * 开始自动播放广告
     */
    private void resumeAutoPlay() {
        running = true;
    }

    /**
     * 停止自动播放广告
     */
    private void pauseAutoPlay() {
        running = false;
    }

    /**
     * 是否广告是否自动切换
     */
    public boolean isStart() {
        return running;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Auto play stops while the window is not visible and starts again when it becomes
        // visible.
        if (visibility == VISIBLE) {
            resumeAutoPlay();
        } else {
            pauseAutoPlay();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 页面关闭时停止自动播放的计时线程
     */
    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }

    public void setImageSize(int pictureWidth, int pictureHeight) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Scales the height so the picture fills the screen width at its own aspect ratio. For
        // example, a 750×300 picture on a 1080 px wide screen gives scale 1.44 and height 432. The
        // view must already have layout params.
        float pictureScale = (float) dm.widthPixels / (float) pictureWidth;

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) (pictureScale * pictureHeight);
        requestLayout();
    }

    public void setUrls(final List<String> urls) {
        // A null or empty list leaves the current pages unchanged.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        setViews(urls.size(), new OnCreateBannerViewListener() {
            @Override
            public View getView(int position) {
                return createImageView(urls, position);
            }
        });
    }

    private View createImageView(List<String> urls, int position) {
        String url = urls.get(position);
        ImageView imageView = new ImageView(getContext());
        ImageLoader.getInstance().displayImage(url, imageView, DisplayOptions.DEFAULT);
        return imageView;
    }

    /**
     * 设置ViewPager的显示内容
     */
    public void setViews(int count, OnCreateBannerViewListener listener) {
        if (count <= 0 || listener == null) {
            return;
        }
        pauseAutoPlay();
        List<View> views = new ArrayList<>();
        // A single page gets no copies, no starting offset and no auto play.
        if (count == 1) {
            views.add(createBannerView(0, listener));
        } else {
            // Trace for count 3: i=0 gives [a] and then appends a copy → [a, a']; i=1 inserts at 1
            // → [a, b, a']; i=2 inserts at 2 and then puts a copy in front → [c', a, b, c, a'].
            // The factory is called twice for the first and last index, because each copy needs
            // its own view instance.
            for (int i = 0; i < count; i++) {
                views.add(i, createBannerView(i, listener));
                if (i == 0) {
                    views.add(createBannerView(i, listener));
                } else if (i == count - 1) {
                    views.add(0, createBannerView(i, listener));
                }
            }
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        setAdapter(adapter);
        // The limit covers the whole list, so every page stays created.
        setOffscreenPageLimit(views.size());
        if (count > 1) {
            // Index 1 is the first real page, just after the copy of the last page.
            setCurrentItem(1, false);
            resumeAutoPlay();
        }
    }

    private View createBannerView(int position, OnCreateBannerViewListener listener) {
        View view = listener.getView(position);
        view.setTag(position);
        view.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * viewPager当前显示的位置index
     */
    public int getCurrentPosition() {
        // Needs setViews to have run, because the adapter is cast and read directly. The result is
        // the real index taken from the current page's tag.
        ViewPagerAdapter adapter = (ViewPagerAdapter) getAdapter();
        View view = adapter.getItem(getCurrentItem());
        return getViewPosition(view);
    }

    private int getViewPosition(View view) {
        // Tags are Integer values set in createBannerView, read back through their string form.
        return Integer.valueOf(view.getTag().toString());
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    public interface OnCreateBannerViewListener {
        View getView(int position);
    }
}
