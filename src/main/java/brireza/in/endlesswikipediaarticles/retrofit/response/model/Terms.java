/*
 * Parcelable holder for a list of description strings, so it can travel between Android components
 * in an Intent or Bundle. The Parcel constructor and writeToParcel read and write a single string
 * list, and must stay in the same order for a round trip to work.
 */
package brireza.in.endlesswikipediaarticles.retrofit.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Terms implements Parcelable{

    private ArrayList<String> description;

    public ArrayList<String> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<String> description) {
        this.description = description;
    }

    protected Terms(Parcel in) {
        description = in.createStringArrayList();
    }

    public static final Creator<Terms> CREATOR = new Creator<Terms>() {
        @Override
        public Terms createFromParcel(Parcel in) {
            return new Terms(in);
        }

        @Override
        public Terms[] newArray(int size) {
            return new Terms[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(description);
    }
}
