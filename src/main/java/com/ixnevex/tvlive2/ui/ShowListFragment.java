/*
 * Builds the fragment with its show id and type stored as the show_id and show_type arguments,
 * which the screen test reads back.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;

import com.tenma.ventures.base.TMFragment;

public class ShowListFragment extends TMFragment {

    public static ShowListFragment newInstance(int showId, String type) {
        Bundle bundle = new Bundle();
        bundle.putInt("show_id", showId);
        bundle.putString("show_type", type);
        ShowListFragment fragment = new ShowListFragment();
        // Arguments are set before the fragment is added, because they cannot be changed once its
        // state is saved.
        fragment.setArguments(bundle);
        return fragment;
    }
}
