/*
 * Holds one page's id, title, extract, thumbnail, coordinates, terms and images, filled by Gson
 * from a query reply. The constructor and writeToParcel form a pair that must list the fields in
 * one order, so a page survives being put in an Intent extra. Nested types are Parcelable too and
 * are written inside it.
 */
package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One page of a MediaWiki query, read by Gson and carried between screens as a Parcelable.
 */
public class Pages implements Parcelable {

    /**
     * Field names match the JSON keys Gson reads; any key absent from the reply leaves its field
     * null, or 0 for pageid.
     */
    private long pageid;
    private String title;
    private String extract;
    private Thumbnail thumbnail;
    private ArrayList<Coordinates> coordinates;
    private Terms terms;
    private ArrayList<Images> images;

    public long getPageid() {
        return pageid;
    }

    public String getTitle() {
        return title;
    }

    public String getExtract() {
        return extract;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public ArrayList<Coordinates> getCoordinates() {
        return coordinates;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    /**
     * Must mirror writeToParcel field for field; a null list written by writeTypedList comes back
     * as null from createTypedArrayList.
     */
    protected Pages(Parcel in) {
        pageid = in.readLong();
        title = in.readString();
        extract = in.readString();
        thumbnail = in.readParcelable(Thumbnail.class.getClassLoader());
        coordinates = in.createTypedArrayList(Coordinates.CREATOR);
        terms = in.readParcelable(Terms.class.getClassLoader());
        images = in.createTypedArrayList(Images.CREATOR);
    }

    public static final Creator<Pages> CREATOR = new Creator<Pages>() {
        @Override
        public Pages createFromParcel(Parcel in) {
            return new Pages(in);
        }

        @Override
        public Pages[] newArray(int size) {
            return new Pages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(pageid);
        parcel.writeString(title);
        parcel.writeString(extract);
        // A nested Parcelable is written with its class name, which is why readParcelable needs a
        // class loader.
        parcel.writeParcelable(thumbnail, flags);
        parcel.writeTypedList(coordinates);
        parcel.writeParcelable(terms, flags);
        parcel.writeTypedList(images);
    }
}
