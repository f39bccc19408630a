package net.lucode.hackware.magicindicator;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for MagicIndicator's binding. */
public class ViewPagerHelper {
    /**
     * Unlike the library's bind, this marks titles itself, ignores scrolling and selects the
     * current title at once.
     */
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewGroup titles = (ViewGroup) magicIndicator.getChildAt(0);
                for (int i = 0; i < titles.getChildCount(); i++) titles.getChildAt(i).setSelected(i == position);
            }
        };
        viewPager.addOnPageChangeListener(listener);
        listener.onPageSelected(viewPager.getCurrentItem());
    }
}
