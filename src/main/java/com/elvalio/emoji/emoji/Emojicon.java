/*
 * Parcelable value type for one emoji, held as a string in value. The type and character fields
 * travel through a Parcel but play no part in equality.
 */
package com.elvalio.emoji.emoji;

import android.os.Parcel;
import android.os.Parcelable;

public class Emojicon implements Parcelable {
	public int type;
	public char character;
	public String value;

    public Emojicon() {
        
    }

	public Emojicon(String emoji) {
		value = emoji;
	}

    public static Emojicon fromChar(char ch) {
        Emojicon emojicon = new Emojicon();
        emojicon.value = Character.toString(ch);
        return emojicon;
    }
    public static Emojicon fromString(String str) {
        Emojicon emojicon = new Emojicon();
        emojicon.value = str;
        return emojicon;
    }
	/**
	 * A code point that fits in one UTF-16 unit, such as 0x263A, becomes a one-char string, while
	 * 0x1F600 becomes a two-char surrogate pair.
	 */
	public static Emojicon fromCodePoint(int codePoint) {
		Emojicon emoji = new Emojicon();
		emoji.value = Character.charCount(codePoint) == 1 ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint));
		return emoji;
	}

	/**
	 * Only value counts, so equals and hashCode throw NullPointerException when value is null, as
	 * it is after the no-argument constructor.
	 */
	public boolean equals(Object o) {
		return o instanceof Emojicon && value.equals(((Emojicon) o).value);
	}

	public int hashCode() {
		return value.hashCode(); 
	}

	@Override
	public int describeContents() {
		return 0;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor, which reads type, character and value
		// in that sequence.
		dest.writeInt(type);
		dest.writeInt(character);
		dest.writeString(value);
	}

	public static final Creator<Emojicon> CREATOR = new Creator<Emojicon>() {
		@Override
		public Emojicon createFromParcel(Parcel source) {
			return new Emojicon(source);
		}

		@Override
		public Emojicon[] newArray(int size) {
			return new Emojicon[size];
		}
	};

	public Emojicon(Parcel source) {
		type = source.readInt();
		character = (char)source.readInt();
		value = source.readString();
	}
}
