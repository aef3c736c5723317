/*
 * Carries the two selected indices through a Parcel. The parcel constructor and writeToParcel must
 * keep the same order: texture first, then overlay.
 */
package com.photo.frame.collageFunction.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The mask screen's choices that outlive the view: the selected texture and overlay (0 = none).
 */
public class Parameter implements Parcelable {
    public int textureIndex;
    public int overlayIndex;

    public Parameter() {
    }

    protected Parameter(Parcel in) {
        textureIndex = in.readInt();
        overlayIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textureIndex);
        dest.writeInt(overlayIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery looks up this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
