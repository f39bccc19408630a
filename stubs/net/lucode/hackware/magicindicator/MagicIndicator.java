package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** Stand-in for MagicIndicator's tab bar. */
public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Unlike the library, this keeps any earlier navigator view.
     */
    public void setNavigator(CommonNavigator navigator) { addView(navigator); }
}
