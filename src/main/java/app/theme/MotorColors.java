/*
 * Holds a theme palette of 68 colour roles as packed long values, alongside public tone constants
 * computed once at class load by passing long or int literals to ColorFactory. An instance is
 * filled only through its single positional constructor and its fields never change afterwards;
 * the constructor also wraps twelve role values and one Boolean in mutable states. equals,
 * hashCode and toString each visit all 68 fields in constructor parameter order, not declaration
 * order. Adding, removing or moving a role means editing the fields, constructor, equals, hashCode
 * and toString together, at the same position in each.
 */
package app.theme;

import app.ads.AdMapper;

import app.cues.CueSerializer;

import builders.Remember;

import runtime.HashSupport;

import app.zipline.bridge.StringBuilderExt;

import state.MutableStateFactory;
import state.NeverEqualPolicy;

import org.jetbrains.annotations.NotNull;

import graphics.Color;
import graphics.ColorFactory;

/**
 * Final, so the instanceof test in equals cannot be passed by a subclass that adds fields of its
 * own; every instance field is a final long, so once built a palette cannot change and can be
 * handed to several callers without copying.
 */
public final class MotorColors {

    /**
     * Computed once when the class initialises; these literals, like every fromLong literal here,
     * are above 2147483647, the int maximum, which is why they carry the L suffix and go through
     * fromLong rather than fromInt.
     */
    public static final long colorBlack = ColorFactory.fromLong(4278190080L);
    public static final long colorWhite = ColorFactory.fromLong(4294967295L);

    /**
     * Initialised inline; Java runs static field initialisers and static blocks in textual order,
     * so tones 01 to 09 are already set when the static block below runs, although that block
     * never reads them.
     */
    public static final long colorTone01 = ColorFactory.fromLong(4282600273L);
    public static final long colorTone02 = ColorFactory.fromLong(4284510080L);
    public static final long colorTone03 = ColorFactory.fromLong(4290758608L);
    public static final long colorTone04 = ColorFactory.fromLong(4293849332L);
    public static final long colorTone05 = ColorFactory.fromLong(4293849332L);
    public static final long colorTone06 = ColorFactory.fromLong(4290758608L);
    public static final long colorTone07 = ColorFactory.fromLong(4284510080L);
    public static final long colorTone08 = ColorFactory.fromLong(4282075738L);
    public static final long colorTone09 = ColorFactory.fromLong(3087011363L);
    /**
     * Declared blank and assigned exactly once in the static block; the compiler rejects a second
     * assignment or a path that leaves a blank static final unset, so every blank constant
     * declared here needs exactly one matching assignment there.
     */
    public static final long colorTone10;

    /**
     * Tones 11 to 37 follow the same rule as colorTone10 and are filled in the static block in
     * ascending order, 11 first and 37 last.
     */
    public static final long colorTone11;
    public static final long colorTone12;
    public static final long colorTone13;
    public static final long colorTone14;
    public static final long colorTone15;
    public static final long colorTone16;
    public static final long colorTone17;
    public static final long colorTone18;
    public static final long colorTone19;
    public static final long colorTone20;
    public static final long colorTone21;
    public static final long colorTone22;

    public static final long colorTone23;

    public static final long colorTone24;

    public static final long colorTone25;

    public static final long colorTone26;

    public static final long colorTone27;

    public static final long colorTone28;

    public static final long colorTone29;

    public static final long colorTone30;

    public static final long colorTone31;

    public static final long colorTone32;
    public static final long colorTone33;

    public static final long colorTone34;

    public static final long colorTone35;

    public static final long colorTone36;

    public static final long colorTone37;

    /**
     * Per-instance role colours, each a packed long exactly as the caller passed it. Their
     * declaration order here does not match the constructor's parameter order; only the parameter
     * order matters, because equals, hashCode and toString all follow it.
     */
    public final long alert;
    public final long alertDimmed;
    public final long background;
    public final long neutral;
    public final long onAlert;
    public final long onBackground;
    public final long onBackgroundDim5;
    public final long onBackgroundDimmed;
    public final long onNeutral;
    public final long onPrimary;
    public final long onSeparatorAddress;
    public final long primary;
    public final long primaryDimmed;
    public final long primaryVariant;
    public final long onSurface;
    public final long onSurfaceDim1;
    public final long onSurfaceDim2;
    public final long onSurfaceDim3;
    public final long onSurfaceDim5;
    public final long onSurfaceLow;
    public final long onSurfaceMedium;
    public final long outline;
    public final long success;
    public final long successContainer;
    public final long successDimmed;
    public final long surface;
    public final long text;
    public final long onAccent;
    public final long onAccentVariant;
    public final long error;
    public final long onError;
    public final long accent;
    public final long accentDimmed;
    public final long accentVariant;
    public final long onSuccess;
    public final long onSuccessContainer;
    public final long bannerBackground;
    public final long onBannerBackground;
    public final long errorContainer;
    public final long onErrorContainer;
    public final long info;
    public final long onInfo;
    public final long infoContainer;
    public final long onInfoContainer;
    public final long flexibleDelivery;
    public final long onFlexibleDelivery;

    /**
     * The editorial roles come as X and onX pairs and stay adjacent in the constructor, equals,
     * hashCode and toString, so a new pair has to be inserted as two neighbouring entries in all
     * of those places.
     */
    public final long editorialPresentation;
    public final long onEditorialPresentation;
    public final long editorialComparatives;
    public final long onEditorialComparatives;
    public final long editorialNewness;
    public final long onEditorialNewness;
    public final long editorialTopics;
    public final long onEditorialTopics;
    public final long editorialTests;
    public final long onEditorialTests;
    public final long editorialTrends;
    public final long onEditorialTrends;
    public final long editorialAdvices;
    public final long onEditorialAdvices;
    public final long editorialVideos;
    public final long onEditorialVideos;
    public final long editorialSponsored;
    public final long onEditorialSponsored;
    public final long editorialCoverage;
    public final long onEditorialCoverage;
    public final long onTermsFeeDetails;
    public final long onHintTextField;

    static {
        // Some colours are built here without being stored.
        ColorFactory.fromLong(2919235583L);
        // fromInt takes the literals that fit in an int, here and for colorTone10 just below; a
        // literal above 2147483647 would not compile as an int and must go through fromLong with
        // an L suffix.
        ColorFactory.fromInt(1711279651);
        colorTone10 = ColorFactory.fromInt(335547939);
        colorTone11 = ColorFactory.fromLong(4294429643L);
        colorTone12 = ColorFactory.fromLong(4293266983L);
        colorTone13 = ColorFactory.fromLong(4289860137L);
        colorTone14 = ColorFactory.fromLong(4280561476L);
        colorTone15 = ColorFactory.fromLong(4278193699L);
        colorTone16 = ColorFactory.fromLong(4294945539L);
        colorTone17 = ColorFactory.fromLong(4280493003L);
        colorTone18 = ColorFactory.fromLong(4278286659L);
        colorTone19 = ColorFactory.fromLong(4292471779L);
        colorTone20 = ColorFactory.fromLong(4294695903L);
        colorTone21 = ColorFactory.fromLong(4283893268L);
        colorTone22 = ColorFactory.fromLong(4286825430L);
        colorTone23 = ColorFactory.fromLong(4294408797L);
        colorTone24 = ColorFactory.fromLong(4288203919L);
        colorTone25 = ColorFactory.fromLong(4294947840L);
        colorTone26 = ColorFactory.fromLong(4285579455L);
        colorTone27 = ColorFactory.fromLong(4294960659L);
        colorTone28 = ColorFactory.fromLong(4285043145L);
        colorTone29 = ColorFactory.fromLong(4290283213L);
        colorTone30 = ColorFactory.fromLong(4292910715L);
        colorTone31 = ColorFactory.fromLong(4294892724L);
        colorTone32 = ColorFactory.fromLong(4290630649L);
        colorTone33 = ColorFactory.fromLong(4280493000L);
        colorTone34 = ColorFactory.fromLong(4292441859L);
        colorTone35 = ColorFactory.fromLong(4292072436L);
        colorTone36 = ColorFactory.fromLong(4279045988L);
        ColorFactory.fromLong(3707764736L);
        // Assigned last, but the order inside this block has no effect on the results, since no
        // assignment reads another tone.
        colorTone37 = ColorFactory.fromLong(4290758092L);
    }

    /**
     * Takes all 68 roles positionally as plain longs, so two swapped arguments still compile
     * without warning and silently swap the roles. Each value is stored as given, with no range or
     * validity check, so any long is accepted. This parameter order, not the field declaration
     * order, is the one that equals, hashCode and toString walk, so changing it here means
     * changing those three in step.
     */
    public MotorColors(long primaryDimmed, long primary, long primaryVariant, long onPrimary, long accent, long accentVariant, long accentDimmed, long onAccent, long onAccentVariant,
            long neutral, long onNeutral, long background, long onBackground, long onBackgroundDimmed, long onBackgroundDim5, long bannerBackground, long onBannerBackground, long surface, long onSurface, long onSurfaceMedium, long onSurfaceLow, long onSurfaceDim1, long onSurfaceDim2, long onSurfaceDim3, long onSurfaceDim5, long error, long onError, long errorContainer, long onErrorContainer, long successDimmed, long success, long onSuccess, long successContainer, long onSuccessContainer, long alertDimmed, long alert, long onAlert, long info, long onInfo, long infoContainer, long onInfoContainer,
            long flexibleDelivery, long onFlexibleDelivery, long editorialPresentation, long onEditorialPresentation, long editorialComparatives, long onEditorialComparatives, long editorialNewness, long onEditorialNewness, long editorialTopics, long onEditorialTopics, long editorialTests, long onEditorialTests, long editorialTrends, long onEditorialTrends, long editorialAdvices, long onEditorialAdvices, long editorialVideos, long onEditorialVideos, long editorialSponsored, long onEditorialSponsored, long editorialCoverage, long onEditorialCoverage, long onTermsFeeDetails, long onHintTextField,
            long text, long onSeparatorAddress, long outline) {

        // Assignments mirror the parameter list one to one; leaving a field out would not compile,
        // because a blank final instance field must be assigned in every constructor.
        this.primaryDimmed = primaryDimmed;
        this.primary = primary;
        this.primaryVariant = primaryVariant;
        this.onPrimary = onPrimary;
        this.accent = accent;
        this.accentVariant = accentVariant;
        this.accentDimmed = accentDimmed;
        this.onAccent = onAccent;
        this.onAccentVariant = onAccentVariant;
        this.neutral = neutral;
        this.onNeutral = onNeutral;
        this.background = background;
        this.onBackground = onBackground;
        this.onBackgroundDimmed = onBackgroundDimmed;
        this.onBackgroundDim5 = onBackgroundDim5;
        this.bannerBackground = bannerBackground;
        this.onBannerBackground = onBannerBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceMedium = onSurfaceMedium;
        this.onSurfaceLow = onSurfaceLow;
        this.onSurfaceDim1 = onSurfaceDim1;
        this.onSurfaceDim2 = onSurfaceDim2;
        this.onSurfaceDim3 = onSurfaceDim3;
        this.onSurfaceDim5 = onSurfaceDim5;
        this.error = error;
        this.onError = onError;
        this.errorContainer = errorContainer;
        this.onErrorContainer = onErrorContainer;
        this.successDimmed = successDimmed;
        this.success = success;
        this.onSuccess = onSuccess;
        this.successContainer = successContainer;
        this.onSuccessContainer = onSuccessContainer;
        this.alertDimmed = alertDimmed;
        this.alert = alert;
        this.onAlert = onAlert;
        this.info = info;
        this.onInfo = onInfo;
        this.infoContainer = infoContainer;
        this.onInfoContainer = onInfoContainer;

        // From flexibleDelivery down to outline the second half of the parameters is stored in the
        // same order in which equals compares it and hashCode folds it.
        this.flexibleDelivery = flexibleDelivery;
        this.onFlexibleDelivery = onFlexibleDelivery;
        this.editorialPresentation = editorialPresentation;
        this.onEditorialPresentation = onEditorialPresentation;

        this.editorialComparatives = editorialComparatives;
        this.onEditorialComparatives = onEditorialComparatives;
        this.editorialNewness = editorialNewness;
        this.onEditorialNewness = onEditorialNewness;
        this.editorialTopics = editorialTopics;
        this.onEditorialTopics = onEditorialTopics;
        this.editorialTests = editorialTests;
        this.onEditorialTests = onEditorialTests;

        this.editorialTrends = editorialTrends;
        this.onEditorialTrends = onEditorialTrends;
        this.editorialAdvices = editorialAdvices;
        this.onEditorialAdvices = onEditorialAdvices;
        this.editorialVideos = editorialVideos;
        this.onEditorialVideos = onEditorialVideos;
        this.editorialSponsored = editorialSponsored;
        this.onEditorialSponsored = onEditorialSponsored;
        this.editorialCoverage = editorialCoverage;
        this.onEditorialCoverage = onEditorialCoverage;
        this.onTermsFeeDetails = onTermsFeeDetails;
        this.onHintTextField = onHintTextField;
        // text, onSeparatorAddress and outline are the last three parameters; outline being last
        // matters to hashCode, which adds it outside the chained stages.
        this.text = text;
        this.onSeparatorAddress = onSeparatorAddress;
        this.outline = outline;
        // The states created here are not kept.
        MutableStateFactory.mutableStateOf(new Color(primary), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(primaryVariant), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(accent), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(accentVariant), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(background), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(surface), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(error), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(onPrimary), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(onAccent), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(onBackground), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(onSurface), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(new Color(onError), NeverEqualPolicy.INSTANCE);
        MutableStateFactory.mutableStateOf(Boolean.TRUE, NeverEqualPolicy.INSTANCE);
    }

    /**
     * Compares all 68 roles through Color.equalsColor in constructor order and returns false at
     * the first difference. For example, two palettes that differ only in outline pass 67 checks
     * and fail at the last one; two that differ only in primaryDimmed fail at the first.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut: comparing an instance with itself skips all 68 field checks.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here instead of throwing;
        // because the class is final, the cast below only ever sees another MotorColors.
        if (!(obj instanceof MotorColors)) {
            return false;
        }
        MotorColors other = (MotorColors) obj;
        if (!Color.equalsColor(this.primaryDimmed, other.primaryDimmed)) {
            return false;
        }
        if (!Color.equalsColor(this.primary, other.primary)) {
            return false;
        }
        if (!Color.equalsColor(this.primaryVariant, other.primaryVariant)) {
            return false;
        }
        if (!Color.equalsColor(this.onPrimary, other.onPrimary)) {
            return false;
        }
        if (!Color.equalsColor(this.accent, other.accent)) {
            return false;
        }
        if (!Color.equalsColor(this.accentVariant, other.accentVariant)) {
            return false;
        }
        if (!Color.equalsColor(this.accentDimmed, other.accentDimmed)) {
            return false;
        }
        if (!Color.equalsColor(this.onAccent, other.onAccent)) {
            return false;
        }
        if (!Color.equalsColor(this.onAccentVariant, other.onAccentVariant)) {
            return false;
        }
        if (!Color.equalsColor(this.neutral, other.neutral)) {
            return false;
        }
        if (!Color.equalsColor(this.onNeutral, other.onNeutral)) {
            return false;
        }
        if (!Color.equalsColor(this.background, other.background)) {
            return false;
        }
        if (!Color.equalsColor(this.onBackground, other.onBackground)) {
            return false;
        }
        if (!Color.equalsColor(this.onBackgroundDimmed, other.onBackgroundDimmed)) {
            return false;
        }
        if (!Color.equalsColor(this.onBackgroundDim5, other.onBackgroundDim5)) {
            return false;
        }
        if (!Color.equalsColor(this.bannerBackground, other.bannerBackground)) {
            return false;
        }
        if (!Color.equalsColor(this.onBannerBackground, other.onBannerBackground)) {
            return false;
        }
        if (!Color.equalsColor(this.surface, other.surface)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurface, other.onSurface)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceMedium, other.onSurfaceMedium)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceLow, other.onSurfaceLow)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceDim1, other.onSurfaceDim1)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceDim2, other.onSurfaceDim2)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceDim3, other.onSurfaceDim3)) {
            return false;
        }
        if (!Color.equalsColor(this.onSurfaceDim5, other.onSurfaceDim5)) {
            return false;
        }
        if (!Color.equalsColor(this.error, other.error)) {
            return false;
        }
        if (!Color.equalsColor(this.onError, other.onError)) {
            return false;
        }
        if (!Color.equalsColor(this.errorContainer, other.errorContainer)) {
            return false;
        }
        if (!Color.equalsColor(this.onErrorContainer, other.onErrorContainer)) {
            return false;
        }
        if (!Color.equalsColor(this.successDimmed, other.successDimmed)) {
            return false;
        }
        if (!Color.equalsColor(this.success, other.success)) {
            return false;
        }
        if (!Color.equalsColor(this.onSuccess, other.onSuccess)) {
            return false;
        }
        if (!Color.equalsColor(this.successContainer, other.successContainer)) {
            return false;
        }
        if (!Color.equalsColor(this.onSuccessContainer, other.onSuccessContainer)) {
            return false;
        }
        if (!Color.equalsColor(this.alertDimmed, other.alertDimmed)) {
            return false;
        }
        if (!Color.equalsColor(this.alert, other.alert)) {
            return false;
        }
        if (!Color.equalsColor(this.onAlert, other.onAlert)) {
            return false;
        }
        if (!Color.equalsColor(this.info, other.info)) {
            return false;
        }
        if (!Color.equalsColor(this.onInfo, other.onInfo)) {
            return false;
        }
        if (!Color.equalsColor(this.infoContainer, other.infoContainer)) {
            return false;
        }
        if (!Color.equalsColor(this.onInfoContainer, other.onInfoContainer)) {
            return false;
        }
        // The remaining checks cover the delivery and editorial pairs, then onTermsFeeDetails,
        // onHintTextField, text, onSeparatorAddress and outline, matching the tail of the
        // constructor.
        if (!Color.equalsColor(this.flexibleDelivery, other.flexibleDelivery)) {
            return false;
        }
        if (!Color.equalsColor(this.onFlexibleDelivery, other.onFlexibleDelivery)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialPresentation, other.editorialPresentation)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialPresentation, other.onEditorialPresentation)) {
            return false;
        }

        if (!Color.equalsColor(this.editorialComparatives, other.editorialComparatives)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialComparatives, other.onEditorialComparatives)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialNewness, other.editorialNewness)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialNewness, other.onEditorialNewness)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialTopics, other.editorialTopics)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialTopics, other.onEditorialTopics)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialTests, other.editorialTests)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialTests, other.onEditorialTests)) {
            return false;
        }

        if (!Color.equalsColor(this.editorialTrends, other.editorialTrends)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialTrends, other.onEditorialTrends)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialAdvices, other.editorialAdvices)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialAdvices, other.onEditorialAdvices)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialVideos, other.editorialVideos)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialVideos, other.onEditorialVideos)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialSponsored, other.editorialSponsored)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialSponsored, other.onEditorialSponsored)) {
            return false;
        }
        if (!Color.equalsColor(this.editorialCoverage, other.editorialCoverage)) {
            return false;
        }
        if (!Color.equalsColor(this.onEditorialCoverage, other.onEditorialCoverage)) {
            return false;
        }

        if (!Color.equalsColor(this.onTermsFeeDetails, other.onTermsFeeDetails)) {
            return false;
        }
        if (!Color.equalsColor(this.onHintTextField, other.onHintTextField)) {
            return false;
        }
        if (!Color.equalsColor(this.text, other.text)) {
            return false;
        }
        if (!Color.equalsColor(this.onSeparatorAddress, other.onSeparatorAddress)) {
            return false;
        }
        if (!Color.equalsColor(this.outline, other.outline)) {
            return false;
        }

        // Reached only when every one of the 68 checks has matched.
        return true;
    }

    /**
     * Builds a 31-based hash over all 68 roles in constructor order, split into three chained
     * stages, m, hash and hash2, followed by a final addition of outline. Any role that equals
     * compares must also be folded in here, or two equal palettes could hash differently; int
     * overflow in the multiplications simply wraps, as Java defines, and a hash code tolerates
     * that.
     */
    @Override
    public final int hashCode() {
        int i = Color.STABILITY;
        HashSupport.Companion companion = HashSupport.COMPANION;
        // First stage: starts from Long.hashCode(primaryDimmed) times 31 and nests 23 combineHash
        // calls, with primary innermost and onSurfaceDim3 outermost, so reading the argument tail
        // from left to right gives the field order.
        int m = AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                Long.hashCode(this.primaryDimmed) * 31, 31, this.primary), 31, this.primaryVariant), 31, this.onPrimary), 31, this.accent), 31, this.accentVariant), 31, this.accentDimmed), 31, this.onAccent), 31, this.onAccentVariant), 31, this.neutral), 31, this.onNeutral), 31, this.background), 31, this.onBackground), 31, this.onBackgroundDimmed), 31, this.onBackgroundDim5), 31, this.bannerBackground), 31, this.onBannerBackground), 31, this.surface), 31, this.onSurface), 31, this.onSurfaceMedium), 31, this.onSurfaceLow), 31, this.onSurfaceDim1), 31, this.onSurfaceDim2), 31, this.onSurfaceDim3);

        // Second stage: the seed adds Long.hashCode(onSurfaceDim5) to m before multiplying by 31,
        // so with m = 10 and a field hash of 3 the seed is (3 + 10) * 31 = 403. It then folds the
        // 25 roles from error to editorialTopics.
        int hash = AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                (Long.hashCode(this.onSurfaceDim5) + m) * 31, 31, this.error), 31, this.onError), 31, this.errorContainer), 31, this.onErrorContainer), 31, this.successDimmed), 31, this.success), 31, this.onSuccess), 31, this.successContainer), 31, this.onSuccessContainer), 31, this.alertDimmed), 31, this.alert), 31, this.onAlert), 31, this.info), 31, this.onInfo), 31, this.infoContainer), 31, this.onInfoContainer), 31, this.flexibleDelivery), 31, this.onFlexibleDelivery), 31, this.editorialPresentation), 31, this.onEditorialPresentation), 31, this.editorialComparatives), 31, this.onEditorialComparatives), 31, this.editorialNewness), 31, this.onEditorialNewness), 31, this.editorialTopics);

        // Third stage repeats the pattern: the seed is (Long.hashCode(onEditorialTopics) + hash) *
        // 31, and the stage then folds the 16 roles from editorialTests to onSeparatorAddress.
        int hash2 = AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(AdMapper.combineHash(
                AdMapper.combineHash(
                (Long.hashCode(this.onEditorialTopics) + hash) * 31, 31, this.editorialTests), 31, this.onEditorialTests), 31, this.editorialTrends), 31, this.onEditorialTrends), 31, this.editorialAdvices), 31, this.onEditorialAdvices), 31, this.editorialVideos), 31, this.onEditorialVideos), 31, this.editorialSponsored), 31, this.onEditorialSponsored), 31, this.editorialCoverage), 31, this.onEditorialCoverage), 31, this.onTermsFeeDetails), 31, this.onHintTextField), 31, this.text), 31, this.onSeparatorAddress);
        // outline is added without a further multiplication, so its hash enters the result
        // unscaled; Long.hashCode(5L) is 5, for example, so an outline of 5 would add exactly 5 to
        // hash2.
        return Long.hashCode(this.outline) + hash2;
    }

    /**
     * Renders every role as name=value inside MotorColors(...), in constructor order; all 68
     * values are first turned into strings through Color.toColorString and only then stitched
     * together.
     */
    @Override
    @NotNull
    public final String toString() {
        // The locals are numbered by constructor position, so colorStringN holds the Nth
        // parameter; for example colorString26 is error, because onSurfaceDim5 is the 25th
        // parameter and error the 26th.
        String colorString = Color.toColorString(this.primaryDimmed);
        String colorString2 = Color.toColorString(this.primary);
        String colorString3 = Color.toColorString(this.primaryVariant);
        String colorString4 = Color.toColorString(this.onPrimary);
        String colorString5 = Color.toColorString(this.accent);
        String colorString6 = Color.toColorString(this.accentVariant);
        String colorString7 = Color.toColorString(this.accentDimmed);
        String colorString8 = Color.toColorString(this.onAccent);
        String colorString9 = Color.toColorString(this.onAccentVariant);
        String colorString10 = Color.toColorString(this.neutral);
        String colorString11 = Color.toColorString(this.onNeutral);
        String colorString12 = Color.toColorString(this.background);
        String colorString13 = Color.toColorString(this.onBackground);
        String colorString14 = Color.toColorString(this.onBackgroundDimmed);
        String colorString15 = Color.toColorString(this.onBackgroundDim5);
        String colorString16 = Color.toColorString(this.bannerBackground);
        String colorString17 = Color.toColorString(this.onBannerBackground);
        String colorString18 = Color.toColorString(this.surface);
        String colorString19 = Color.toColorString(this.onSurface);
        String colorString20 = Color.toColorString(this.onSurfaceMedium);
        String colorString21 = Color.toColorString(this.onSurfaceLow);
        String colorString22 = Color.toColorString(this.onSurfaceDim1);
        String colorString23 = Color.toColorString(this.onSurfaceDim2);
        String colorString24 = Color.toColorString(this.onSurfaceDim3);
        String colorString25 = Color.toColorString(this.onSurfaceDim5);
        String colorString26 = Color.toColorString(this.error);
        String colorString27 = Color.toColorString(this.onError);
        String colorString28 = Color.toColorString(this.errorContainer);
        String colorString29 = Color.toColorString(this.onErrorContainer);
        String colorString30 = Color.toColorString(this.successDimmed);
        String colorString31 = Color.toColorString(this.success);
        String colorString32 = Color.toColorString(this.onSuccess);
        String colorString33 = Color.toColorString(this.successContainer);
        String colorString34 = Color.toColorString(this.onSuccessContainer);
        String colorString35 = Color.toColorString(this.alertDimmed);
        String colorString36 = Color.toColorString(this.alert);
        String colorString37 = Color.toColorString(this.onAlert);
        String colorString38 = Color.toColorString(this.info);
        String colorString39 = Color.toColorString(this.onInfo);
        String colorString40 = Color.toColorString(this.infoContainer);
        String colorString41 = Color.toColorString(this.onInfoContainer);

        // The numbering continues unchanged through the delivery, editorial and trailing roles and
        // ends with outline as colorString68.
        String colorString42 = Color.toColorString(this.flexibleDelivery);
        String colorString43 = Color.toColorString(this.onFlexibleDelivery);
        String colorString44 = Color.toColorString(this.editorialPresentation);
        String colorString45 = Color.toColorString(this.onEditorialPresentation);

        String colorString46 = Color.toColorString(this.editorialComparatives);
        String colorString47 = Color.toColorString(this.onEditorialComparatives);
        String colorString48 = Color.toColorString(this.editorialNewness);
        String colorString49 = Color.toColorString(this.onEditorialNewness);
        String colorString50 = Color.toColorString(this.editorialTopics);
        String colorString51 = Color.toColorString(this.onEditorialTopics);
        String colorString52 = Color.toColorString(this.editorialTests);
        String colorString53 = Color.toColorString(this.onEditorialTests);

        String colorString54 = Color.toColorString(this.editorialTrends);
        String colorString55 = Color.toColorString(this.onEditorialTrends);
        String colorString56 = Color.toColorString(this.editorialAdvices);
        String colorString57 = Color.toColorString(this.onEditorialAdvices);
        String colorString58 = Color.toColorString(this.editorialVideos);
        String colorString59 = Color.toColorString(this.onEditorialVideos);
        String colorString60 = Color.toColorString(this.editorialSponsored);
        String colorString61 = Color.toColorString(this.onEditorialSponsored);
        String colorString62 = Color.toColorString(this.editorialCoverage);
        String colorString63 = Color.toColorString(this.onEditorialCoverage);

        String colorString64 = Color.toColorString(this.onTermsFeeDetails);
        String colorString65 = Color.toColorString(this.onHintTextField);

        String colorString66 = Color.toColorString(this.text);
        String colorString67 = Color.toColorString(this.onSeparatorAddress);
        String colorString68 = Color.toColorString(this.outline);
        // Opens with the class name and the first two labelled values; from here on the arguments
        // alternate value, label, value, label, and each call ends with a label whose value is the
        // first argument of the next call. For example, the next call takes colorString3 for the
        // primaryVariant label left open here, then adds onPrimary and its value, and ends by
        // opening accent.
        StringBuilder sb = Remember.beginConcat("MotorColors(primaryDimmed=", colorString, ", primary=", colorString2, ", primaryVariant=");
        StringBuilderExt.appendFour(sb, colorString3, ", onPrimary=", colorString4, ", accent=");
        StringBuilderExt.appendFour(sb, colorString5, ", accentVariant=", colorString6, ", accentDimmed=");
        StringBuilderExt.appendFour(sb, colorString7, ", onAccent=", colorString8, ", onAccentVariant=");
        StringBuilderExt.appendFour(sb, colorString9, ", neutral=", colorString10, ", onNeutral=");
        StringBuilderExt.appendFour(sb, colorString11, ", background=", colorString12, ", onBackground=");
        StringBuilderExt.appendFour(sb, colorString13, ", onBackgroundDimmed=", colorString14, ", onBackgroundDim5=");
        StringBuilderExt.appendFour(sb, colorString15, ", bannerBackground=", colorString16, ", onBannerBackground=");
        StringBuilderExt.appendFour(sb, colorString17, ", surface=", colorString18, ", onSurface=");
        StringBuilderExt.appendFour(sb, colorString19, ", onSurfaceMedium=", colorString20, ", onSurfaceLow=");
        StringBuilderExt.appendFour(sb, colorString21, ", onSurfaceDim1=", colorString22, ", onSurfaceDim2=");
        StringBuilderExt.appendFour(sb, colorString23, ", onSurfaceDim3=", colorString24, ", onSurfaceDim5=");
        StringBuilderExt.appendFour(sb, colorString25, ", error=", colorString26, ", onError=");
        StringBuilderExt.appendFour(sb, colorString27, ", errorContainer=", colorString28, ", onErrorContainer=");
        StringBuilderExt.appendFour(sb, colorString29, ", successDimmed=", colorString30, ", success=");
        StringBuilderExt.appendFour(sb, colorString31, ", onSuccess=", colorString32, ", successContainer=");
        StringBuilderExt.appendFour(sb, colorString33, ", onSuccessContainer=", colorString34, ", alertDimmed=");
        StringBuilderExt.appendFour(sb, colorString35, ", alert=", colorString36, ", onAlert=");
        StringBuilderExt.appendFour(sb, colorString37, ", info=", colorString38, ", onInfo=");
        StringBuilderExt.appendFour(sb, colorString39, ", infoContainer=", colorString40, ", onInfoContainer=");
        // At the switch from the info roles to the delivery and editorial roles the same chaining
        // continues, so a role inserted in the middle shifts every later value and label by one
        // slot.
        StringBuilderExt.appendFour(sb, colorString41, ", flexibleDelivery=", colorString42, ", onFlexibleDelivery=");

        StringBuilderExt.appendFour(sb, colorString43, ", editorialPresentation=", colorString44, ", onEditorialPresentation=");
        StringBuilderExt.appendFour(sb, colorString45, ", editorialComparatives=", colorString46, ", onEditorialComparatives=");
        StringBuilderExt.appendFour(sb, colorString47, ", editorialNewness=", colorString48, ", onEditorialNewness=");
        StringBuilderExt.appendFour(sb, colorString49, ", editorialTopics=", colorString50, ", onEditorialTopics=");
        StringBuilderExt.appendFour(sb, colorString51, ", editorialTests=", colorString52, ", onEditorialTests=");
        StringBuilderExt.appendFour(sb, colorString53, ", editorialTrends=", colorString54, ", onEditorialTrends=");
        StringBuilderExt.appendFour(sb, colorString55, ", editorialAdvices=", colorString56, ", onEditorialAdvices=");
        StringBuilderExt.appendFour(sb, colorString57, ", editorialVideos=", colorString58, ", onEditorialVideos=");
        StringBuilderExt.appendFour(sb, colorString59, ", editorialSponsored=", colorString60, ", onEditorialSponsored=");
        StringBuilderExt.appendFour(sb, colorString61, ", editorialCoverage=", colorString62, ", onEditorialCoverage=");
        StringBuilderExt.appendFour(sb, colorString63, ", onTermsFeeDetails=", colorString64, ", onHintTextField=");
        StringBuilderExt.appendFour(sb, colorString65, ", text=", colorString66, ", onSeparatorAddress=");
        // concatFour supplies the value for the onSeparatorAddress label left open by the previous
        // call, then the outline label, its value and the closing parenthesis, and its result is
        // the returned string.
        return CueSerializer.concatFour(sb, colorString67, ", outline=", colorString68, ")");
    }
}
