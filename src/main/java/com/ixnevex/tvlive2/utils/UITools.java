/*
 * Static helpers colour title bars, icons and text with the module's title colours and show long
 * toasts.
 */
package com.ixnevex.tvlive2.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xw.tvlive2.R;

public class UITools {

    public static void initTitleBar(Activity activity, View titleBar) {
        titleBar.setBackgroundResource(R.color.tvlive2_title_bg);
    }

    public static void setImageColor(ImageView imageView) {
        // The colour is resolved through the view's own context, so values that depend on the
        // theme follow that context.
        imageView.setColorFilter(imageView.getContext().getColor(R.color.tvlive2_title_fg));
    }

    public static void setTitleColor(TextView textView) {
        textView.setTextColor(textView.getContext().getColor(R.color.tvlive2_title_fg));
    }

    public static void toastShowLong(Context context, String text) {
        // Must be called on a thread that has a Looper.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
