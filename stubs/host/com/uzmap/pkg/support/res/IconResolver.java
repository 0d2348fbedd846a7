package com.uzmap.pkg.support.res;

import com.uzmap.pkg.uzcore.ContextHolder;

/**
 * Stand-in for the APICloud engine's icon lookup: the app's icon, or Android's default one.
 */
public class IconResolver {

    public static int getSmallIcon() {
        int icon = ContextHolder.getInstance().getContext().getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.sym_def_app_icon;
    }
}
