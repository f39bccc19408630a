/*
 * Gives the tab bar one clickable TextView per title, and a click moves the shared ViewPager to
 * that title's index. Title order must therefore match the pager's page order.
 */
package com.ixnevex.tvlive2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xw.tvlive2.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class PagerNavigator extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;

    public PagerNavigator(List<String> titles, ViewPager viewPager, int type) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Reads the list each time it is called, so the list must not be null; the count sets how
        // many title views the navigator requests.
        return titles.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView titleView = new TextView(context);
        titleView.setText(titles.get(index));
        titleView.setTextColor(context.getColorStateList(R.color.tvlive2_tab_title));
        // Each listener keeps its own index, so a title always jumps to the page at the same
        // position.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }
}
