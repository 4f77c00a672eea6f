/*
 * Converts color values between sRGB and linear light, and blends two packed ARGB colors by a
 * fraction. The blend works on the color channels in linear space and on alpha directly. As a
 * ResultSource, its kind field is fixed at construction and picks which of two measurement holders
 * get() reads. Two small static helpers read a Composer's current value and throw the
 * invalid-applier error.
 */
package common;

import app.measurement.ResultSource;

import com.google.android.gms.internal.measurement.C4_2;
import com.google.android.gms.internal.measurement.F4_2;
import com.google.android.gms.internal.measurement.P5_2;
import com.google.android.gms.internal.measurement.Q5_2;

import compose.Composer;

import util.TextJoiner;

public final class ColorUtils implements ResultSource {
    public final int kind;

    public ColorUtils(int i) {
        this.kind = i;
    }

    /**
     * This is sRGB decoding: values at or below 0.04045 take the linear segment, and larger ones
     * take the 2.4 power curve. Callers here pass a channel divided by 255, so the input is in
     * 0..1.
     */
    public static float srgbToLinear(float f) {
        return f <= 0.04045F ? f / 12.92F : (float) Math.pow((f + 0.055F) / 1.055F, 2.4000000953674316);
    }

    /**
     * This is the inverse of srgbToLinear: the 0.4166 exponent is 1/2.4, and 0.0031308 is the
     * cutoff for the linear segment.
     */
    public static float linearToSrgb(float f) {
        return f <= 0.0031308F ? f * 12.92F
                : (float) (Math.pow(f, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    // Blends two ARGB colors, interpolating the color channels in linear space.
    public static int evaluate(float f, int i, int i2) {
        // Equal colors, or a fraction at or past either end, return an endpoint unchanged, so a
        // fraction outside 0..1 is clamped and no conversion runs.
        if (i == i2) {
            return i;
        }
        if (f <= 0.0f) {
            return i;
        }
        if (f >= 1.0f) {
            return i2;
        }
        float startAlpha = ((i >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((i >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((i >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((i & 255) / 255.0f);
        float endRed = srgbToLinear(((i2 >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((i2 >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((i2 & 255) / 255.0f);
        // Alpha is blended as stored, without the sRGB curve, unlike the three color channels.
        float alpha = TextJoiner.interpolate(((i2 >> 24) & 255) / 255.0f, startAlpha, f, startAlpha);
        float red = TextJoiner.interpolate(endRed, startRed, f, startRed);
        float green = TextJoiner.interpolate(endGreen, startGreen, f, startGreen);
        float blue = TextJoiner.interpolate(endBlue, startBlue, f, startBlue);
        float redOut = linearToSrgb(red) * 255.0f;
        float greenOut = linearToSrgb(green) * 255.0f;
        float blueOut = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded back to 0..255 and shifted into its ARGB byte; alpha takes the
        // top byte, so any alpha above 127 gives a negative int.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int colorBits = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | colorBits;
    }

    public static final int readComposerValue(Composer composer) {
        return composer.currentValue();
    }

    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier".toString());
    }

    @Override
    public Object get() {
        // Kind 1 reads a value from the Q5_2 holder; any other kind reads from C4_2 and narrows
        // the result to int, dropping its high bits.
        switch (this.kind) {
            case 1:
                return ((P5_2) Q5_2.b.get()).zzb();
            default:
                return Integer.valueOf((int) ((F4_2) C4_2.b.get()).zzi());
        }
    }
}
