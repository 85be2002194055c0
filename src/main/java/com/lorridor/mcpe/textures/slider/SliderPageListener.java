package com.lorridor.mcpe.textures.slider;

import androidx.viewpager.widget.ViewPager;

public final class SliderPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MCLP sliderView;
    SliderPageListener(MCLP sliderLayout) {
        sliderView = sliderLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state syncs MCLP with the current item; every other state is ignored.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            MCLP.updateCurrentPage(sliderView, sliderView.getSuperCurrentItem());
        }
    }
}
