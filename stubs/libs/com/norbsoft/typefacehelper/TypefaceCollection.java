// Stands in for TypefaceHelper 0.9's com.norbsoft.typefacehelper.TypefaceCollection: one
// typeface per style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC); a style left unset uses NORMAL's.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;

public final class TypefaceCollection {
    private final Typeface[] typefaces;

    private TypefaceCollection(Typeface[] typefaces) {
        this.typefaces = typefaces;
    }

    public Typeface getTypeface(int typefaceStyle) {
        return typefaces[typefaceStyle];
    }

    public static final class Builder {
        private final Typeface[] typefaces = new Typeface[4];

        public Builder set(int typefaceStyle, Typeface typeface) {
            if (typefaceStyle < Typeface.NORMAL || typefaceStyle > Typeface.BOLD_ITALIC) throw new IllegalArgumentException("Invalid typeface style: " + typefaceStyle);
            typefaces[typefaceStyle] = typeface;
            return this;
        }

        public TypefaceCollection create() {
            if (typefaces[Typeface.NORMAL] == null) throw new IllegalStateException("At least the Typeface.NORMAL style must be set");
            Typeface[] all = typefaces.clone();
            for (int i = 0; i < all.length; i++) if (all[i] == null) all[i] = all[Typeface.NORMAL];
            return new TypefaceCollection(all);
        }
    }
}
