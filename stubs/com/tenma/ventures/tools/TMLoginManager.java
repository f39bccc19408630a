package com.tenma.ventures.tools;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host SDK's login events. */
public class TMLoginManager {
    private static final List<OnLoginListener> listeners = new ArrayList<>();

    public interface OnLoginListener {
        void onLogin();
        void onLogout();
    }

    public static void registerLoginChangeListener(OnLoginListener listener) { listeners.add(listener); }
    public static void unregisterLoginChangeListener(OnLoginListener listener) { listeners.remove(listener); }

    public static void notifyLogin() {
        for (OnLoginListener listener : listeners) listener.onLogin();
    }
}
