/*
 * Builds a two-tab TV and radio screen in which a MagicIndicator tab strip drives a ViewPager of
 * child fragments. onViewCreated refills the title list and the fragment list in matching order.
 * initIndicatorAndPager then gives the titles to a CommonNavigator, fills the pager, and binds the
 * two together. The lists are fields shared by both steps, so the title at index i labels the
 * fragment at index i.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.tvlive2.adapter.PagerNavigator;
import com.ixnevex.tvlive2.adapter.ViewPagerAdapter;
import com.tenma.ventures.base.TMFragment;
import com.xw.tvlive2.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TVRadioMainFragment extends TMFragment {


    /**
     * Parallel lists: tab titles and their pages must be added in the same order and kept the same
     * length.
     */
    private List<String> stringList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private MagicIndicator magicIndicator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tvlive2_layout_tv_radio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        mViewPager = view.findViewById(R.id.viewPager);
        // onViewCreated can run again when the view is recreated while this fragment instance
        // survives, so clearing first prevents duplicate tabs and pages.
        stringList.clear();
        fragmentList.clear();
        stringList.add("看电视");
        stringList.add("听广播");
        fragmentList.add(new TvShowDetailsFragment());
        fragmentList.add(new RadioDetailsNewFragment());
        initIndicatorAndPager();
    }

    private void initIndicatorAndPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PagerNavigator(stringList, mViewPager, 2));
        // An adapter already on the pager is reused and its data reset in place. Otherwise a new
        // one is built on the child fragment manager, so the pages are nested inside this
        // fragment.
        if (mViewPager.getAdapter() instanceof ViewPagerAdapter) {

            ((ViewPagerAdapter) mViewPager.getAdapter()).resetData(fragmentList);
            mViewPager.setCurrentItem(0);

        } else {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList);
            // 设置缓存页数
            mViewPager.setOffscreenPageLimit(8);
            mViewPager.setAdapter(viewPagerAdapter);
            mViewPager.setCurrentItem(0);
        }
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and page-selection events to the indicator, so swiping
        // and the tab highlight stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
