/*
 * Holds one puzzle as three immutable strings and lets it travel in a Bundle or Intent as a
 * Parcelable. writeToParcel and createFromParcel must use the same order (idiom, question,
 * options) because the parcel identifies the values by position only.
 */
package com.peltario.cyjdd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One puzzle: the idiom, the idiom with '_' at each blank, and the characters offered for the
 * blanks.
 */
public class IdiomEntity implements Parcelable {
    public final String idiom;
    /**
     * This must be at least as long as idiom, because IdiomViewModel reads one question character
     * for each idiom character.
     */
    public final String question;
    public final String options;

    public IdiomEntity(String idiom, String question, String options) {
        this.idiom = idiom;
        this.question = question;
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idiom);
        dest.writeString(question);
        dest.writeString(options);
    }

    public static final Creator<IdiomEntity> CREATOR = new Creator<IdiomEntity>() {
        @Override
        public IdiomEntity createFromParcel(Parcel in) {
            return new IdiomEntity(in.readString(), in.readString(), in.readString());
        }

        @Override
        public IdiomEntity[] newArray(int size) {
            return new IdiomEntity[size];
        }
    };
}
