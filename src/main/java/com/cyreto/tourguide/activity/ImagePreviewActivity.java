/*
 * Full-screen pager for browsing image entries handed over through the static images list. init
 * copies that list, builds one click-to-close ImageView per entry and attaches the adapter. The
 * adapter adds a page's view, and starts loading its image, only when the pager asks for that
 * position. A page listener keeps the "n/total" counter in step with the current page, and onPause
 * empties the shared list.
 */
package com.cyreto.tourguide.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.utils.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {
    @BindView(R.id.vp_photos)
    ViewPager vp_photos;
    @BindView(R.id.photo_number)
    TextView photo_number;
    /**
     * Holds one view per entry, index-aligned with imageUrls; the adapter serves these same
     * instances and never creates new ones.
     */
    List<View> imageViews = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();
    /**
     * Shared across instances and read once in init, so it has to hold the entries before this
     * activity starts, since onPause clears it.
     */
    public static List<String> images = new ArrayList<>();
    int currentIndex;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Zero-based position to open on; without the extra it is -1 and the counter reads "0/N".
        currentIndex = getIntent().getIntExtra("currentItem", -1);
        // A copy: onPause empties images, and pages built after that still need their URLs.
        imageUrls = new ArrayList<>(images);
        // For example, position 2 of 5 images shows "3/5".
        photo_number.setText((currentIndex + 1) + "/" + imageUrls.size());

        // Tapping any image closes the preview.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageViews.add(imageView);
        }

        vp_photos.setAdapter(pagerAdapter);
        /*设置当前页面*/
        vp_photos.setCurrentItem(currentIndex);
        /*设置ViewPager页面滑动监听事件*/
        vp_photos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // imageViews holds one view per entry, so its size equals the image count.
                photo_number.setText((position + 1) + "/" + imageViews.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 实例化PagerAdapter
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; the view stays in imageViews and is added again if the pager
            // brings the position back.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageViews.get(position));
            // Each entry is appended to a fixed base address, so entries are paths rather than
            // full addresses. Loading runs again every time a page is instantiated.
            ImageLoader.getInstance().displayImage("http://images.example/" + imageUrls.get(position), (ImageView) imageViews.get(position), DisplayOptions.DEFAULT);
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone whenever the data set is announced as changed, so the
            // pager rebuilds all pages rather than keeping the old ones.
            return POSITION_NONE;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Runs whenever the screen leaves the foreground, not only on exit; this activity keeps
        // working from its imageUrls copy.
        images.clear();
    }
}
