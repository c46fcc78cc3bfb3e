/*
 * Parcelable holder for one Double, written and read as a single double so the value can travel in
 * a Bundle or Intent.
 */
package com.jalrotro.beat.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelLinePoints implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelLinePointsCreator();

    Double value;

    ParcelLinePoints(Parcel in) {
        // Reads the single double in the same order writeToParcel wrote it.
        value = in.readDouble();
    }

    public ParcelLinePoints(Double value) {
        this.value = value;
    }

    public Double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // value must not be null: unboxing it for writeDouble throws a NullPointerException.
        dest.writeDouble(value);
    }

}
