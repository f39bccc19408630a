/*
 * Hosts a ShowListFragment under a themed title bar, passing it the show id and type read from the
 * launching intent.
 */
package com.ixnevex.tvlive2.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.tvlive2.utils.UITools;
import com.tenma.ventures.base.TMActivity;
import com.tenma.ventures.tools.change_activity.TitleChange;
import com.xw.tvlive2.R;

public class ShowListActivity extends TMActivity {


    @SuppressLint("CommitTransaction")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list_tv_live2);
        // The inherited title is hidden only when this activity type implements TitleChange, which
        // leaves the layout's own title bar as the visible one.
        if (this instanceof TitleChange) {
            ((TitleChange) this).hideTitle();
        }
        UITools.initTitleBar(this, findViewById(R.id.title_container));
        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.text_title_subsc);
        UITools.setImageColor(back);
        UITools.setTitleColor(title);
        back.setOnClickListener((v) -> {
            this.finish();
        });
        String type = getIntent().getStringExtra("show_type");
        // A missing "show_id" extra yields 0, which counts as invalid: a long error toast is shown
        // and finish is requested.
        int showId = getIntent().getIntExtra("show_id", 0);
        if (showId == 0) {
            UITools.toastShowLong(this, "参数错误");
            this.finish();
        }
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_frameLayout, ShowListFragment.newInstance(showId, type)).commitAllowingStateLoss();
    }
}
