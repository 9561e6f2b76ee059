package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * An image that a page uses, named by its file title, such as "File:Solar sys.jpg".
 */
public class Images implements Parcelable {

    private static final String UPLOAD_URL = "https://upload.wikimedia.org/wikipedia/commons/";
    private String title;
    private String finalURL;

    /**
     * The file's upload address, unless one was set: MediaWiki keeps a file under the first one and
     * two hex digits of the MD5 of its name, such as ".../commons/a/ab/Solar_sys.jpg".
     */
    public String getFinalURL() {
        if (TextUtils.isEmpty(finalURL) && !TextUtils.isEmpty(title)) {
            String name = title.substring(title.indexOf(':') + 1).trim().replace(' ', '_');
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
                String md5 = String.format("%032x", new BigInteger(1, digest));
                finalURL = UPLOAD_URL + md5.charAt(0) + "/" + md5.substring(0, 2) + "/" + name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return finalURL;
    }

    public void setFinalURL(String finalURL) {
        this.finalURL = finalURL;
    }

    protected Images(Parcel in) {
        title = in.readString();
        finalURL = in.readString();
    }

    public static final Creator<Images> CREATOR = new Creator<Images>() {
        @Override
        public Images createFromParcel(Parcel in) {
            return new Images(in);
        }

        @Override
        public Images[] newArray(int size) {
            return new Images[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(finalURL);
    }
}
