package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

/** Stand-in for MagicIndicator's navigator adapter. */
public abstract class CommonNavigatorAdapter {
    /**
     * The library's adapter also requires getIndicator and returns IPagerTitleView titles.
     */
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
