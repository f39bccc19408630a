/*
 * A fragment type with no added members; the tests expect it as the second tab's page.
 */
package com.ixnevex.tvlive2.ui;

import com.tenma.ventures.base.TMFragment;

public class RadioDetailsNewFragment extends TMFragment {
}
