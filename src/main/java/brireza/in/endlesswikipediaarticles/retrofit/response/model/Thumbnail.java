/*
 * Holds a page's thumbnail address and carries it in a parcel, with source as its only field.
 */
package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page's thumbnail image.
 */
public class Thumbnail implements Parcelable {

    private String source;

    public String getSource() {
        return source;
    }

    /**
     * Reads the single string writeToParcel writes; a null source round-trips as null.
     */
    protected Thumbnail(Parcel in) {
        source = in.readString();
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel in) {
            return new Thumbnail(in);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(source);
    }
}
