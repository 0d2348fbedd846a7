package com.uzmap.pkg.support.text;

/**
 * Stand-in for the APICloud engine's text utilities.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
