/*
 * Parcelable creator for ParcelLinePoints: reading is left to ParcelLinePoints' Parcel
 * constructor, and newArray returns an array of nulls.
 */
package com.jalrotro.beat.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ParcelLinePoints from a Parcel.
 */
class ParcelLinePointsCreator implements Parcelable.Creator<ParcelLinePoints> {

    @Override
    public ParcelLinePoints createFromParcel(Parcel in) {
        return new ParcelLinePoints(in);
    }

    @Override
    public ParcelLinePoints[] newArray(int size) {
        return new ParcelLinePoints[size];
    }
}
