/*
 * Shows ads as full-size image pages in a ViewPager that the view creates itself, and can flip
 * them on a timer. setADPic installs the list and interval but starts nothing. start() posts the
 * nextPage runnable, which advances one page and reposts itself. Detaching always cancels the
 * pending tick but keeps started, so a running view resumes when it is reattached.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.britenor.android.wruser.R;
import cn.britenor.android.wruser.activity.AdvertisingLinksActivity_;
import cn.britenor.android.wruser.entity.AD;
import cn.britenor.android.wruser.utils.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：ViewPager显示广告图片，start()后按间隔自动翻页
 */
public class ADView extends FrameLayout {
    private ViewPager vp;
    /**
     * Starts empty, so openUrl does nothing before setADPic; afterwards it refers to the caller's
     * list object, not a copy.
     */
    private List<AD.TopAdListEntity> ads = new ArrayList<>();
    private int intervalSeconds;
    /**
     * True once start() has run with a positive interval; onAttachedToWindow uses it to restart
     * the timer.
     */
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one ad the page stays put, but the runnable still reposts, so the timer
            // keeps ticking.
            if (ads.size() > 1) {
                // Wraps back to the first page: with 3 ads, item 2 goes to (2 + 1) % 3 = 0.
                vp.setCurrentItem((vp.getCurrentItem() + 1) % ads.size());
            }
            postDelayed(this, intervalSeconds * 1000L);
        }
    };

    public ADView(Context context) {
        this(context, null);
    }

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vp = new ViewPager(context);
        addView(vp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param list            广告
     * @param intervalSeconds 自动翻页间隔（秒）
     */
    public void setADPic(List<AD.TopAdListEntity> list, int intervalSeconds) {
        // The running timer reads the new interval at its next repost; a stopped view still needs
        // start().
        this.ads = list;
        this.intervalSeconds = intervalSeconds;
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView iv = new SimpleDraweeView(getContext());
                ImageLoader.displayRoundFitXy(iv, ads.get(position).getPicUrl(), R.mipmap.pinbao, R.mipmap.pinbao, R.mipmap.pinbao, false, 0);
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        // Cancels any pending tick first, so repeated calls never run two timers at once.
        removeCallbacks(nextPage);
        // A zero or negative interval leaves autoplay off and clears started.
        started = intervalSeconds > 0;
        if (started) {
            postDelayed(nextPage, intervalSeconds * 1000L);
        }
    }

    public ViewPager getVp() {
        return vp;
    }

    /**
     * 打开当前广告的链接；链接为空时不做处理
     */
    public void openUrl() {
        if (ads.isEmpty()) {
            return;
        }
        String link = ads.get(vp.getCurrentItem()).getLinkUrl();
        if (!TextUtils.isEmpty(link)) {
            AdvertisingLinksActivity_.intent(getContext()).extra("url", link).start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes autoplay, because onDetachedFromWindow removed the pending tick but left started
        // true.
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
