package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/** Stand-in for MagicIndicator's navigator. */
public class CommonNavigator extends LinearLayout {
    public CommonNavigator(Context context) { super(context); }

    /**
     * Both flags are ignored; setAdapter always splits the width evenly, like the library's adjust
     * mode.
     */
    public void setSkimOver(boolean skimOver) { }
    public void setAdjustMode(boolean adjustMode) { }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getTitleView(getContext(), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
