/*
 * Holds a page's latitude and longitude as text and carries them between screens as a Parcelable;
 * the fields are filled by Gson or by the parcel constructor.
 */
package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page's coordinates. Gson reads the numbers as text, the form the distance helpers take.
 */
public class Coordinates implements Parcelable {

    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Reads in the same order writeToParcel writes, lat then lon; changing either side alone swaps
     * or shifts the values.
     */
    protected Coordinates(Parcel in) {
        lat = in.readString();
        lon = in.readString();
    }

    public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel in) {
            return new Coordinates(in);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(lat);
        parcel.writeString(lon);
    }
}
