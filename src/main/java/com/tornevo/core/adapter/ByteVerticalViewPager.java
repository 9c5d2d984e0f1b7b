/*
 * Turns vertical swipes into page changes by swapping each touch's x and y, scaled to the view's
 * size, before ViewPager handles it. onInterceptTouchEvent records the start of a gesture and
 * onTouchEvent records its end. The two share touchStartX and touchEndX, so a DOWN must pass
 * through interception first. The page transformer cancels the horizontal slide and moves pages
 * vertically.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ByteVerticalViewPager extends ViewPager {
    public float touchStartX = 0;
    public float touchEndX = 0;

    public ByteVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new ZoomOutPageTransformer());
        // This lets ViewPager apply the reverse drawing order requested by the transformer.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event stays transposed after this call, so getX below reads the original vertical
        // position scaled to the width.
        boolean intercepted = super.onInterceptTouchEvent(transposeLocation(ev));
        final int action = ev.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getX();
        }
        // Swap the coordinates back before the event goes on
        transposeLocation(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAdapter() != null) {
            if (getCurrentItem() < 0 && getCurrentItem() >= getAdapter().getCount()) {
                touchEndX = 0;
            } else {
                // The swap changes the caller's event in place, so ACTION_UP's getX below is the
                // transposed vertical position.
                transposeLocation(ev);
                final int action = ev.getAction();
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    touchEndX = ev.getX();
                    // A rise of more than 50 in the transposed x moves back one page. For example,
                    // a start of 300 and an end of 400 go to the previous page unless the current
                    // page is the first.
                    if (touchStartX < touchEndX && touchEndX - touchStartX > 50) {
                        if (getCurrentItem() > 0) {
                            setCurrentItem(getCurrentItem() - 1, true);
                            return true;
                        }
                    }
                    // A start of 400 and an end of 300 differ by 100, which is more than 50, so
                    // the pager moves to the next page unless the current page is the last.
                    if (touchStartX > touchEndX && touchStartX - touchEndX > 50) {
                        if (getCurrentItem() < getAdapter().getCount() - 1) {
                            Log.i("VerticalViewPager", "up " + touchStartX + " : " + touchEndX + " : " + (touchStartX - touchEndX));
                            touchEndX = 0;
                            setCurrentItem(getCurrentItem() + 1, true);
                            return true;
                        }
                    }
                }
            }
            // Swapping twice leaves the coordinates as they were
            transposeLocation(ev);
            transposeLocation(ev);
            // With the swap at the ACTION_UP check plus these two, the base class receives the
            // event transposed.
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    //It responsible for change X axe to Y axe and reversely
    //(rotate all events)
    public final MotionEvent transposeLocation(MotionEvent ev) {
        // Before layout, the width and height are 0, and the float division gives non-finite
        // coordinates.
        float width = getWidth();
        float height = getHeight();
        // For a view 1080 wide and 1920 high, a touch at (0, 480) becomes (270, 0).
        ev.setLocation(ev.getY() / height * width,
                ev.getX() / width * height);
        return ev;
    }

    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        public void transformPage(View page, float position) {
            // Pages more than one position away are hidden with alpha 0.
            if (position < -1F) {
                page.setAlpha(0.f);
            } else if (position <= 0.f) {
                page.setAlpha(1.f);
                // For a page leaving from -1 to 0, the x translation cancels the slide and the y
                // translation moves it up. At -0.5 on a 1000 px high page, that is -500 px.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
                page.setScaleX(1);
                page.setScaleY(1);
            } else if (position <= 1F) {
                page.setAlpha(1.f);
                page.setTranslationX(page.getWidth() * -position);
                // Incoming pages shrink toward 0.75 as they move away. At position 0.5 the scale
                // is 0.75 + 0.5 * 0.25 = 0.875.
                float scale = 0.75f + (1 - Math.abs(position)) * 0.25f;
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                page.setAlpha(0.f);
            }
        }
    }
}
