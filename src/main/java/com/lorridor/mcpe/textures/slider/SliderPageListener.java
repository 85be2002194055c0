package com.lorridor.mcpe.textures.slider;

import androidx.viewpager.widget.ViewPager;

public final class SliderPageListener extends ViewPager.SimpleOnPageChangeListener {
    final MCLP sliderView;
    SliderPageListener(MCLP sliderLayout) {
        sliderView = sliderLayout;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Only a state value of 0 syncs MCLP with the current item; every other value is ignored.
        if (i == 0) {
            MCLP sliderLayout = sliderView;
            MCLP.updateCurrentPage(sliderLayout, sliderLayout.getSuperCurrentItem());
        }
    }
}
