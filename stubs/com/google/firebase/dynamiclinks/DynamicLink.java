/*
 * Stand-in for Firebase Dynamic Links' DynamicLink (not served for the support library). The link
 * service is not rebuilt: the builder makes the short link on this device from the link domain and
 * a code worked out from the long link, and completes through the served Tasks API.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    public static final class AndroidParameters {

        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class Builder {
        private String domain;
        private Uri link;

        Builder() {
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            if (domain == null || link == null) {
                return Tasks.forException(new IllegalStateException("A link domain and a link are required"));
            }
            String code = Integer.toString(link.toString().hashCode() & 0x7fffffff, 36);
            final Uri shortLink = Uri.parse("https://" + domain + "/" + code);
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }
}
