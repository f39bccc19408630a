package com.tenma.ventures.base;

import androidx.fragment.app.Fragment;

/** Stand-in for the host SDK's fragment. */
public class TMFragment extends Fragment {
}
