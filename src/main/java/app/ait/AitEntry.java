/*
 * Parcelable AitMetadata entry pairing an integer control code with a URL; AitTableParser creates
 * one per accepted application record, and the parcel methods write and read the URL before the
 * control code.
 */
package app.ait;

import util.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.AitMetadata;

public final class AitEntry implements AitMetadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Fields are read in the order writeToParcel writes them: the URL string first, then
            // the int.
            String url = parcel.readString();
            // Throws NullPointerException if the parcel held a null string.
            url.getClass();
            return new AitEntry(parcel.readInt(), url);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new AitEntry[i];
        }
    };
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        int i = this.controlCode;
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(i);
        sb.append(",url=");
        return HashUtils.appendAndBuild(sb, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
