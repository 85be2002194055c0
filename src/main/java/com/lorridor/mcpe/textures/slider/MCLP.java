/*
 * ViewPager that registers a SliderPageListener on itself when it is built, which passes the page
 * it settles on to updateCurrentPage.
 */
package com.lorridor.mcpe.textures.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The dashboard's banner pager; SliderPageListener records the page it settles on.
 */
public class MCLP extends ViewPager {
    private int currentPage;

    public MCLP(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SliderPageListener(this));
    }

    /**
     * Returns the position held by ViewPager itself, not the currentPage field.
     */
    public int getSuperCurrentItem() {
        return super.getCurrentItem();
    }

    public static void updateCurrentPage(MCLP pager, int page) {
        pager.currentPage = page;
    }
}
