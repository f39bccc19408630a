package com.tenma.ventures.bean.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.tenma.ventures.bean.TMUser;

/** Stand-in for the host SDK's store of the user. */
public class TMSharedPUtil {
    public static TMUser getTMUser(Context context) {
        return new Gson().fromJson(context.getSharedPreferences("tm_user", Context.MODE_PRIVATE).getString("user", null), TMUser.class);
    }
}
