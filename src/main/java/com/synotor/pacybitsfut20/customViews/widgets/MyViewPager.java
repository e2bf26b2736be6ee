/*
 * A ViewPager whose pages are its own children as declared in layout, with the page count taken
 * from an XML attribute (default 2). The adapter returns child views by index. A page-change
 * listener records the last scrolled position, stores it as the current page once scrolling
 * settles, and then runs the closure, which does nothing until setClosure or setPageClosure
 * replaces it.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synotor.pacybitsfut20.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public class MyViewPager extends ViewPager {

    private int numberOfPages;
    private int currentPage;
    private Function0<Unit> closure;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used when no attributes are given, and also as the attribute default.
        numberOfPages = 2;
        closure = EmptyClosure.INSTANCE;
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.MyViewPager, 0, 0);
            numberOfPages = arr.getInt(0, 2);
            // A limit of one less than the count keeps every page attached; for example, 3 pages
            // give limit 2. Without attributes, the pager's own default limit stays.
            setOffscreenPageLimit(numberOfPages - 1);
            arr.recycle();
        }
        // The adapter is set after numberOfPages is known, because getCount reads it.
        setAdapter(new PageAdapter());
        PageChangeListener pageChangeListener = new PageChangeListener();
        addOnPageChangeListener(pageChangeListener);
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final int getNumberOfPages() {
        return numberOfPages;
    }

    public final void setCurrentPage(int i) {
        currentPage = i;
    }

    public final Function0<Unit> getClosure() {
        return closure;
    }

    public final void setClosure(Function0<Unit> closure) {
        this.closure = closure;
    }

    public final void setPageClosure(Function0<Unit> closure) {
        this.closure = closure;
    }

    // Pages are the pager's own child views
    private final class PageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return Intrinsics.areEqual(view, object);
        }

        @Override
        public int getCount() {
            return getNumberOfPages();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position indexes the container's children directly, so pages follow child order.
            return container.getChildAt(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    private final class PageChangeListener implements OnPageChangeListener {

        private int scrolledPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the leftmost visible page here, and the last value reported before
            // idle becomes the current page.
            this.scrolledPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle is reached once per settled swipe or programmatic scroll, so the closure runs
            // after the page has come to rest rather than on every scroll frame.
            if (state == SCROLL_STATE_IDLE) {
                setCurrentPage(this.scrolledPosition);
                getClosure().invoke();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

}
