package com.tenma.ventures.base;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the host SDK's activity. */
public class TMActivity extends FragmentActivity {
}
