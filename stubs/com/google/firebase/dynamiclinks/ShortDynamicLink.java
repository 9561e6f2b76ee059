/*
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink (not served for the support library).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();

    final class Suffix {
        public static final int SHORT = 2;
    }
}
