package com.tenma.ventures.tools.change_activity;

/** Stand-in for the host SDK's title switch. */
public interface TitleChange {
    void hideTitle();
}
