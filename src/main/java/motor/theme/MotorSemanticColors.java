/*
 * Holds one complete set of color values as public final longs, grouped by role: brand, accent,
 * status, background and surfaces, overlay, vehicle, content category and social network. A static
 * table of preset colors sits beside them. A caller builds an instance through the single
 * positional constructor. It stores each argument in the field of the same name, then passes a
 * fixed subset of those fields to o1_2.f without keeping the results. The static presets are
 * produced once, when the class is initialized, by a sequence of H_2.c calls, and some of those
 * results are dropped. equals, hashCode and toString each walk the instance fields in declaration
 * order, so a new field must be added to the constructor and to all three methods together.
 */
package motor.theme;

import d0.B1_2;
import d0.o1_2;

import org.jetbrains.annotations.NotNull;

import x0.F_2;
import x0.H_2;

/**
 * Palette sémantique.
 *
 * Chaque groupe suit la convention :
 *   • {base}              — couleur principale
 *   • {base}Hover         — teinte hover
 *   • {base}Press         — teinte press
 *   • on{Base}            — contraste texte sur fond {base}
 *   • {base}Container     — variante conteneur
 *   • {base}ContainerHover/Press
 *   • on{Base}Container   — contraste texte sur fond Container
 */
public final class MotorSemanticColors {

    // ── 1. Marque ────────────────────────────────────────
    public final long primary;
    /**
     * Hover and press shades sit beside their base, and the Container members repeat the same
     * pattern for a second background. Nothing in the class derives one shade from another, so the
     * caller must supply every value explicitly.
     */
    public final long primaryHover;
    public final long primaryPress;
    /**
     * onPrimary is one of the on-colors passed to o1_2.f at the end of the constructor, together
     * with primary itself. The Container shades of this group are not passed.
     */
    public final long onPrimary;
    public final long primaryContainer;
    public final long primaryContainerHover;
    public final long primaryContainerPress;
    /**
     * onPrimaryContainer closes the Container quartet. equals, hashCode and toString all visit it
     * right after primaryContainerPress, which keeps the three methods aligned with the
     * declaration order.
     */
    public final long onPrimaryContainer;

    /**
     * The Variant quartet has no Container members, unlike the main primary group. Of its four
     * fields, only primaryVariant is handed to o1_2.f in the constructor.
     */
    public final long primaryVariant;
    public final long primaryVariantHover;
    public final long primaryVariantPress;
    public final long onPrimaryVariant;

    // ── 2. Accent ────────────────────────────────────────
    public final long accent;
    /**
     * The accent group mirrors the primary group member for member, including a Variant quartet
     * that has no Container shades.
     */
    public final long accentHover;
    public final long accentPress;
    /**
     * onAccent goes to o1_2.f in the constructor; accentHover and accentPress do not.
     */
    public final long onAccent;
    public final long accentContainer;
    public final long accentContainerHover;
    public final long accentContainerPress;
    public final long onAccentContainer;

    /**
     * accentVariant is passed to o1_2.f alongside primaryVariant. The hover, press and on shades
     * of both Variant quartets are stored only.
     */
    public final long accentVariant;
    public final long accentVariantHover;
    public final long accentVariantPress;
    public final long onAccentVariant;

    // ── 3. Statuts (succès / alerte / erreur / info / neutre) ─────
    public final long success;
    /**
     * Each status group carries the full eight-member pattern but no Variant quartet. None of the
     * success, alert, info or neutral fields reaches o1_2.f; among the statuses, only error and
     * onError do.
     */
    public final long successHover;
    public final long successPress;
    public final long onSuccess;
    public final long successContainer;
    public final long successContainerHover;
    public final long successContainerPress;
    public final long onSuccessContainer;

    /**
     * The alert group has the same layout as success. Every parameter is a long, so a caller that
     * swaps an alert argument with a success argument compiles without complaint and only shows a
     * wrong color at run time.
     */
    public final long alert;
    public final long alertHover;
    public final long alertPress;
    public final long onAlert;
    public final long alertContainer;
    public final long alertContainerHover;
    public final long alertContainerPress;
    public final long onAlertContainer;

    /**
     * error is the only status base color included in the constructor's o1_2.f calls. onError
     * follows later, among the on-colors.
     */
    public final long error;
    public final long errorHover;
    public final long errorPress;
    public final long onError;
    public final long errorContainer;
    public final long errorContainerHover;
    public final long errorContainerPress;
    public final long onErrorContainer;

    /**
     * The info group follows the same eight-member layout and is stored without any extra
     * processing.
     */
    public final long info;
    public final long infoHover;
    public final long infoPress;
    public final long onInfo;
    public final long infoContainer;
    public final long infoContainerHover;
    public final long infoContainerPress;
    public final long onInfoContainer;

    /**
     * neutral closes the status section. Its eight values are stored and compared like the others
     * but are never passed to o1_2.f.
     */
    public final long neutral;
    public final long neutralHover;
    public final long neutralPress;
    public final long onNeutral;
    public final long neutralContainer;
    public final long neutralContainerHover;
    public final long neutralContainerPress;
    public final long onNeutralContainer;

    // ── 4. Fond et surfaces ──────────────────────────────
    public final long background;
    /**
     * The background pair and its Variant pair have no hover or press shades, only an on-color
     * each. background and onBackground are passed to o1_2.f; the Variant pair is not.
     */
    public final long onBackground;
    public final long backgroundVariant;
    public final long onBackgroundVariant;

    /**
     * outline and outlineHigh carry hover and press shades but, unlike every other color group, no
     * matching on-color field.
     */
    public final long outline;
    public final long outlineHover;
    public final long outlinePress;
    public final long outlineHigh;
    public final long outlineHighHover;
    public final long outlineHighPress;

    /**
     * surface and onSurface go through o1_2.f in the constructor; surfaceHover and surfacePress
     * are stored only.
     */
    public final long surface;
    public final long surfaceHover;
    public final long surfacePress;
    public final long onSurface;

    /**
     * None of the four inverse-surface fields is passed to o1_2.f.
     */
    public final long surfaceInverse;
    public final long surfaceInverseHover;
    public final long surfaceInversePress;
    public final long onSurfaceInverse;

    // ── 5. Overlay ───────────────────────────────────────
    public final long overlay;
    /**
     * overlay and onOverlay form the smallest group, with no hover or press shade.
     */
    public final long onOverlay;

    // Couleurs de véhicules
    public final long vehicleRed;
    /**
     * Vehicle, content-category and social-network colors are single values with no hover, press
     * or on shades. They obey the same positional-argument rule as the rest of the constructor.
     */
    public final long vehicleOrange;
    public final long vehicleYellow;
    public final long vehicleGreen;
    public final long vehicleBlue;
    public final long vehiclePink;
    public final long vehiclePurple;
    public final long vehicleBeige;
    public final long vehicleMaroon;
    public final long vehicleBrown;
    public final long vehicleGreySilver;

    // Catégories de contenu
    public final long trends;
    /**
     * The content-category fields are treated exactly like the theme colors: they are compared in
     * equals, folded into hashCode and printed by toString.
     */
    public final long sponsored;
    public final long newness;
    public final long comparatives;
    public final long advices;
    public final long tests;
    public final long presentation;
    public final long topics;
    public final long videos;
    public final long rankings;

    // Réseaux sociaux
    public final long facebook;
    /**
     * The social-network fields are the last parameters of the constructor. instagram is the final
     * field every method handles.
     */
    public final long whatsapp;
    public final long youtube;
    public final long tikTok;
    public final long telegram;
    public final long xTwitter;
    public final long instagram;

    /**
     * Takes one long per field, in declaration order, and stores each one unchanged. There is no
     * range check, so any long, including 0, is accepted as a color. All parameters share one
     * type, so a misplaced argument is not caught at compile time.
     */
    public MotorSemanticColors(
        long primary, long primaryHover, long primaryPress, long onPrimary,
        long primaryContainer, long primaryContainerHover, long primaryContainerPress, long onPrimaryContainer,
        long primaryVariant, long primaryVariantHover, long primaryVariantPress, long onPrimaryVariant,
        long accent, long accentHover, long accentPress, long onAccent,
        long accentContainer, long accentContainerHover, long accentContainerPress, long onAccentContainer,
        long accentVariant, long accentVariantHover, long accentVariantPress, long onAccentVariant,
        long success, long successHover, long successPress, long onSuccess,
        long successContainer, long successContainerHover, long successContainerPress, long onSuccessContainer,
        long alert, long alertHover, long alertPress, long onAlert,
        long alertContainer, long alertContainerHover, long alertContainerPress, long onAlertContainer,
        long error, long errorHover, long errorPress, long onError,
        long errorContainer, long errorContainerHover, long errorContainerPress, long onErrorContainer,
        long info, long infoHover, long infoPress, long onInfo,
        long infoContainer, long infoContainerHover, long infoContainerPress, long onInfoContainer,
        long neutral, long neutralHover, long neutralPress, long onNeutral,
        long neutralContainer, long neutralContainerHover, long neutralContainerPress, long onNeutralContainer,
        long background, long onBackground, long backgroundVariant, long onBackgroundVariant,
        long outline, long outlineHover, long outlinePress,
        long outlineHigh, long outlineHighHover, long outlineHighPress,
        long surface, long surfaceHover, long surfacePress, long onSurface,
        long surfaceInverse, long surfaceInverseHover, long surfaceInversePress, long onSurfaceInverse,
        long overlay, long onOverlay,
        long vehicleRed, long vehicleOrange, long vehicleYellow, long vehicleGreen, long vehicleBlue, long vehiclePink, long vehiclePurple, long vehicleBeige, long vehicleMaroon, long vehicleBrown, long vehicleGreySilver,
        long trends, long sponsored, long newness, long comparatives, long advices, long tests, long presentation, long topics, long videos, long rankings,
        long facebook, long whatsapp, long youtube, long tikTok, long telegram, long xTwitter, long instagram
    ) {
        // Each assignment pairs a parameter with the field of the same name, so reordering these
        // lines changes nothing. Every blank final field must still be assigned exactly once here,
        // or the class fails to compile.
        this.primary = primary;
        this.primaryHover = primaryHover;
        this.primaryPress = primaryPress;
        this.onPrimary = onPrimary;
        this.primaryContainer = primaryContainer;
        this.primaryContainerHover = primaryContainerHover;
        this.primaryContainerPress = primaryContainerPress;
        this.onPrimaryContainer = onPrimaryContainer;
        this.primaryVariant = primaryVariant;
        this.primaryVariantHover = primaryVariantHover;
        this.primaryVariantPress = primaryVariantPress;
        this.onPrimaryVariant = onPrimaryVariant;

        // The accent assignments repeat the primary pattern. The Variant members are set last
        // within the group, as they are declared.
        this.accent = accent;
        this.accentHover = accentHover;
        this.accentPress = accentPress;
        this.onAccent = onAccent;
        this.accentContainer = accentContainer;
        this.accentContainerHover = accentContainerHover;
        this.accentContainerPress = accentContainerPress;
        this.onAccentContainer = onAccentContainer;
        this.accentVariant = accentVariant;
        this.accentVariantHover = accentVariantHover;
        this.accentVariantPress = accentVariantPress;
        this.onAccentVariant = onAccentVariant;

        // The status groups are assigned in the same order they are declared: success, alert,
        // error, info, neutral.
        this.success = success;
        this.successHover = successHover;
        this.successPress = successPress;
        this.onSuccess = onSuccess;
        this.successContainer = successContainer;
        this.successContainerHover = successContainerHover;
        this.successContainerPress = successContainerPress;
        this.onSuccessContainer = onSuccessContainer;

        this.alert = alert;
        this.alertHover = alertHover;
        this.alertPress = alertPress;
        this.onAlert = onAlert;
        this.alertContainer = alertContainer;
        this.alertContainerHover = alertContainerHover;
        this.alertContainerPress = alertContainerPress;
        this.onAlertContainer = onAlertContainer;

        this.error = error;
        this.errorHover = errorHover;
        this.errorPress = errorPress;
        this.onError = onError;
        this.errorContainer = errorContainer;
        this.errorContainerHover = errorContainerHover;
        this.errorContainerPress = errorContainerPress;
        this.onErrorContainer = onErrorContainer;

        this.info = info;
        this.infoHover = infoHover;
        this.infoPress = infoPress;
        this.onInfo = onInfo;
        this.infoContainer = infoContainer;
        this.infoContainerHover = infoContainerHover;
        this.infoContainerPress = infoContainerPress;
        this.onInfoContainer = onInfoContainer;

        this.neutral = neutral;
        this.neutralHover = neutralHover;
        this.neutralPress = neutralPress;
        this.onNeutral = onNeutral;
        this.neutralContainer = neutralContainer;
        this.neutralContainerHover = neutralContainerHover;
        this.neutralContainerPress = neutralContainerPress;
        this.onNeutralContainer = onNeutralContainer;

        // The surface-related assignments have no blank-line separators, but they follow the field
        // order exactly.
        this.background = background;
        this.onBackground = onBackground;
        this.backgroundVariant = backgroundVariant;
        this.onBackgroundVariant = onBackgroundVariant;
        this.outline = outline;
        this.outlineHover = outlineHover;
        this.outlinePress = outlinePress;
        this.outlineHigh = outlineHigh;
        this.outlineHighHover = outlineHighHover;
        this.outlineHighPress = outlineHighPress;
        this.surface = surface;
        this.surfaceHover = surfaceHover;
        this.surfacePress = surfacePress;
        this.onSurface = onSurface;
        this.surfaceInverse = surfaceInverse;
        this.surfaceInverseHover = surfaceInverseHover;
        this.surfaceInversePress = surfaceInversePress;
        this.onSurfaceInverse = onSurfaceInverse;
        this.overlay = overlay;
        this.onOverlay = onOverlay;

        // The vehicle, category and social values are copied as given. No theme color is reused
        // for them.
        this.vehicleRed = vehicleRed;
        this.vehicleOrange = vehicleOrange;
        this.vehicleYellow = vehicleYellow;
        this.vehicleGreen = vehicleGreen;
        this.vehicleBlue = vehicleBlue;
        this.vehiclePink = vehiclePink;
        this.vehiclePurple = vehiclePurple;
        this.vehicleBeige = vehicleBeige;
        this.vehicleMaroon = vehicleMaroon;
        this.vehicleBrown = vehicleBrown;
        this.vehicleGreySilver = vehicleGreySilver;

        this.trends = trends;
        this.sponsored = sponsored;
        this.newness = newness;
        this.comparatives = comparatives;
        this.advices = advices;
        this.tests = tests;
        this.presentation = presentation;
        this.topics = topics;
        this.videos = videos;
        this.rankings = rankings;

        this.facebook = facebook;
        this.whatsapp = whatsapp;
        this.youtube = youtube;
        this.tikTok = tikTok;
        this.telegram = telegram;
        this.xTwitter = xTwitter;
        this.instagram = instagram;

        // Les résultats de ces appels ne sont pas conservés
        o1_2.f(new F_2(this.primary), B1_2.a);
        o1_2.f(new F_2(this.primaryVariant), B1_2.a);
        o1_2.f(new F_2(this.accent), B1_2.a);
        o1_2.f(new F_2(this.accentVariant), B1_2.a);
        o1_2.f(new F_2(this.background), B1_2.a);
        o1_2.f(new F_2(this.surface), B1_2.a);
        o1_2.f(new F_2(this.error), B1_2.a);
        // The on-colors come after all the base colors. Any effect inside o1_2.f sees the calls in
        // this sequence.
        o1_2.f(new F_2(this.onPrimary), B1_2.a);
        o1_2.f(new F_2(this.onAccent), B1_2.a);
        o1_2.f(new F_2(this.onBackground), B1_2.a);
        o1_2.f(new F_2(this.onSurface), B1_2.a);
        o1_2.f(new F_2(this.onError), B1_2.a);
        // The last call passes Boolean.TRUE instead of a field wrapped in F_2, with the same
        // B1_2.a second argument.
        o1_2.f(Boolean.TRUE, B1_2.a);
    }

    /**
     * presetColor01 to presetColor03 are initialized in their own declarations. Java runs these
     * before the static block below, because static initializers execute in textual order.
     */
    public static final long presetColor01 = H_2.c(4293849332L);
    public static final long presetColor02 = H_2.c(4292862694L);
    public static final long presetColor03 = H_2.c(4290758092L);
    /**
     * From presetColor07 onward, the presets are blank finals. The static block must assign each
     * one exactly once, so deleting an assignment there breaks compilation.
     */
    public static final long presetColor07;
    public static final long presetColor08;
    public static final long presetColor09;
    public static final long presetColor11;
    /**
     * The gaps in the numbering, such as the missing 04 to 06 and 10, match the H_2.c calls in the
     * static block whose results are dropped.
     */
    public static final long presetColor12;
    public static final long presetColor13;
    public static final long presetColor15;
    public static final long presetColor16;
    public static final long presetColor17;
    public static final long presetColor18;
    public static final long presetColor21;
    public static final long presetColor22;
    public static final long presetColor25;
    public static final long presetColor26;
    public static final long presetColor29;
    public static final long presetColor31;
    public static final long presetColor32;
    public static final long presetColor35;
    public static final long presetColor36;
    public static final long presetColor42;
    public static final long presetColor43;
    public static final long presetColor45;
    public static final long presetColor46;
    /**
     * presetColor51 follows a four-number gap. The dropped calls 47 to 50 sit just before its
     * assignment.
     */
    public static final long presetColor51;
    public static final long presetColor53;
    public static final long presetColor54;
    public static final long presetColor55;
    public static final long presetColor56;
    public static final long presetColor57;
    public static final long presetColor58;
    public static final long presetColor59;
    public static final long presetColor60;
    public static final long presetColor61;
    public static final long presetColor62;
    public static final long presetColor63;
    public static final long presetColor64;
    public static final long presetColor65;
    public static final long presetColor66;
    public static final long presetColor67;
    public static final long presetColor68;
    public static final long presetColor69;
    public static final long presetColor70;
    public static final long presetColor71;
    public static final long presetColor72;
    public static final long presetColor73;
    public static final long presetColor74;
    public static final long presetColor75;
    public static final long presetColor76;
    public static final long presetColor77;
    public static final long presetColor78;
    public static final long presetColor79;
    public static final long presetColor80;

    // Certaines couleurs sont calculées sans être conservées
    static {
        // These are calls four to six of the whole sequence, counting the three in the
        // declarations. Their results are dropped, which is why presetColor04 to presetColor06 do
        // not exist. Any effect they have lies inside H_2.c itself.
        H_2.c(4287996593L);
        H_2.c(4286680733L);
        H_2.c(4284510080L);
        // The call's position in the overall sequence gives the number in the field name. This is
        // the seventh H_2.c call, so it feeds presetColor07; the eighth feeds presetColor08.
        presetColor07 = H_2.c(4282075738L);
        presetColor08 = H_2.c(4280561476L);
        presetColor09 = H_2.c(4278193699L);
        // The tenth call is dropped, so the numbering jumps from presetColor09 to presetColor11.
        H_2.c(4278191373L);
        presetColor11 = H_2.c(4294831342L);
        presetColor12 = H_2.c(4294695903L);
        presetColor13 = H_2.c(4294429643L);
        // The fourteenth call is dropped, leaving presetColor13 followed directly by
        // presetColor15.
        H_2.c(4294219681L);
        presetColor15 = H_2.c(4293677410L);
        presetColor16 = H_2.c(4293266983L);
        presetColor17 = H_2.c(4291038243L);
        presetColor18 = H_2.c(4289860137L);
        // The 19th and 20th calls are dropped, so presetColor18 is followed by presetColor21.
        H_2.c(4286974235L);
        H_2.c(4283893268L);
        presetColor21 = H_2.c(4293653744L);
        presetColor22 = H_2.c(4292471779L);
        // The 23rd and 24th calls are dropped, and the 27th and 28th further down are dropped as
        // well. This produces the gaps around presetColor25, presetColor26 and presetColor29.
        H_2.c(4290961362L);
        H_2.c(4287808942L);
        presetColor25 = H_2.c(4282817910L);
        presetColor26 = H_2.c(4278286659L);
        H_2.c(4278277423L);
        H_2.c(4278274344L);
        presetColor29 = H_2.c(4279517739L);
        // The 30th call is dropped, so presetColor29 is followed by presetColor31.
        H_2.c(4278199316L);
        presetColor31 = H_2.c(4294964198L);
        presetColor32 = H_2.c(4294892724L);
        H_2.c(4294820993L);
        H_2.c(4294815055L);
        presetColor35 = H_2.c(4294743581L);
        presetColor36 = H_2.c(4292441859L);
        // Calls 37 to 41 are dropped in a row, the longest gap, which ends at presetColor42.
        H_2.c(4289749250L);
        H_2.c(4286465282L);
        H_2.c(4284100865L);
        H_2.c(4281671168L);
        H_2.c(4293653247L);
        presetColor42 = H_2.c(4292470527L);
        presetColor43 = H_2.c(4290630649L);
        H_2.c(4287869677L);
        presetColor45 = H_2.c(4284381655L);
        presetColor46 = H_2.c(4280493000L);
        // Calls 47 to 50 are dropped, so presetColor46 is followed by presetColor51.
        H_2.c(4280032416L);
        H_2.c(4279571832L);
        H_2.c(4279045988L);
        H_2.c(4279111248L);
        presetColor51 = H_2.c(4294967295L);
        // The dropped 52nd call uses the same argument as presetColor77 below. It stores nothing,
        // so presetColor77 gets its value only from its own call.
        H_2.c(4278190080L);
        // From the 53rd call to the 80th, every result is kept, so the numbering runs without gaps
        // to presetColor80.
        presetColor53 = H_2.c(4293266958L);
        presetColor54 = H_2.c(4294940928L);
        presetColor55 = H_2.c(4294568820L);
        presetColor56 = H_2.c(4278354741L);
        presetColor57 = H_2.c(4294426615L);
        presetColor58 = H_2.c(4292705485L);
        presetColor59 = H_2.c(4286135439L);
        presetColor60 = H_2.c(4292855990L);
        presetColor61 = H_2.c(4286260020L);
        presetColor62 = H_2.c(4283314440L);
        presetColor63 = H_2.c(4290758608L);
        presetColor64 = H_2.c(4293580494L);
        presetColor65 = H_2.c(4294963615L);
        presetColor66 = H_2.c(4294758306L);
        presetColor67 = H_2.c(4294228920L);
        // presetColor68 is computed from the same argument as presetColor57, but by a separate
        // call. The two fields are independent, so editing one argument leaves the other field as
        // it was.
        presetColor68 = H_2.c(4294426615L);
        presetColor69 = H_2.c(4290492409L);
        presetColor70 = H_2.c(4290306559L);
        presetColor71 = H_2.c(4290311412L);
        presetColor72 = H_2.c(4289787093L);
        presetColor73 = H_2.c(4291035061L);
        presetColor74 = H_2.c(4282542002L);
        presetColor75 = H_2.c(4280669030L);
        presetColor76 = H_2.c(4294901760L);
        presetColor77 = H_2.c(4278190080L);
        presetColor78 = H_2.c(4278225100L);
        presetColor79 = H_2.c(4279506714L);
        presetColor80 = H_2.c(4292948076L);
        // The block ends with H_2.b(0), whose result is also discarded. Like every statement here,
        // it runs once, when the class is initialized.
        H_2.b(0);
    }

    /**
     * Compares field by field in declaration order through F_2.c and returns false at the first
     * pair F_2.c rejects. A mismatch on primary stops after one call, while equal palettes run
     * through every field. Because the class is final, no subclass can make the comparison
     * asymmetric.
     */
    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits before any field is read.
        if (this == other) return true;
        // null fails instanceof, so equals(null) returns false without throwing a
        // NullPointerException. Any other type fails the same way.
        if (!(other instanceof MotorSemanticColors)) return false;
        MotorSemanticColors ref = (MotorSemanticColors) other;
        // For example, two palettes that differ only in primary are rejected on this first check,
        // and no later field is read.
        if (!F_2.c(primary, ref.primary)) return false;
        if (!F_2.c(primaryHover, ref.primaryHover)) return false;
        if (!F_2.c(primaryPress, ref.primaryPress)) return false;
        if (!F_2.c(onPrimary, ref.onPrimary)) return false;
        if (!F_2.c(primaryContainer, ref.primaryContainer)) return false;
        if (!F_2.c(primaryContainerHover, ref.primaryContainerHover)) return false;
        if (!F_2.c(primaryContainerPress, ref.primaryContainerPress)) return false;
        if (!F_2.c(onPrimaryContainer, ref.onPrimaryContainer)) return false;
        if (!F_2.c(primaryVariant, ref.primaryVariant)) return false;
        if (!F_2.c(primaryVariantHover, ref.primaryVariantHover)) return false;
        if (!F_2.c(primaryVariantPress, ref.primaryVariantPress)) return false;
        if (!F_2.c(onPrimaryVariant, ref.onPrimaryVariant)) return false;
        if (!F_2.c(accent, ref.accent)) return false;
        if (!F_2.c(accentHover, ref.accentHover)) return false;
        if (!F_2.c(accentPress, ref.accentPress)) return false;
        if (!F_2.c(onAccent, ref.onAccent)) return false;
        if (!F_2.c(accentContainer, ref.accentContainer)) return false;
        if (!F_2.c(accentContainerHover, ref.accentContainerHover)) return false;
        if (!F_2.c(accentContainerPress, ref.accentContainerPress)) return false;
        if (!F_2.c(onAccentContainer, ref.onAccentContainer)) return false;
        if (!F_2.c(accentVariant, ref.accentVariant)) return false;
        if (!F_2.c(accentVariantHover, ref.accentVariantHover)) return false;
        if (!F_2.c(accentVariantPress, ref.accentVariantPress)) return false;
        if (!F_2.c(onAccentVariant, ref.onAccentVariant)) return false;
        // The status groups are checked in the same order they are declared, so an early
        // difference in success ends the walk before alert is reached.
        if (!F_2.c(success, ref.success)) return false;
        if (!F_2.c(successHover, ref.successHover)) return false;
        if (!F_2.c(successPress, ref.successPress)) return false;
        if (!F_2.c(onSuccess, ref.onSuccess)) return false;
        if (!F_2.c(successContainer, ref.successContainer)) return false;
        if (!F_2.c(successContainerHover, ref.successContainerHover)) return false;
        if (!F_2.c(successContainerPress, ref.successContainerPress)) return false;
        if (!F_2.c(onSuccessContainer, ref.onSuccessContainer)) return false;
        if (!F_2.c(alert, ref.alert)) return false;
        if (!F_2.c(alertHover, ref.alertHover)) return false;
        if (!F_2.c(alertPress, ref.alertPress)) return false;
        if (!F_2.c(onAlert, ref.onAlert)) return false;
        if (!F_2.c(alertContainer, ref.alertContainer)) return false;
        if (!F_2.c(alertContainerHover, ref.alertContainerHover)) return false;
        if (!F_2.c(alertContainerPress, ref.alertContainerPress)) return false;
        if (!F_2.c(onAlertContainer, ref.onAlertContainer)) return false;
        if (!F_2.c(error, ref.error)) return false;
        if (!F_2.c(errorHover, ref.errorHover)) return false;
        if (!F_2.c(errorPress, ref.errorPress)) return false;
        if (!F_2.c(onError, ref.onError)) return false;
        if (!F_2.c(errorContainer, ref.errorContainer)) return false;
        if (!F_2.c(errorContainerHover, ref.errorContainerHover)) return false;
        if (!F_2.c(errorContainerPress, ref.errorContainerPress)) return false;
        if (!F_2.c(onErrorContainer, ref.onErrorContainer)) return false;
        if (!F_2.c(info, ref.info)) return false;
        if (!F_2.c(infoHover, ref.infoHover)) return false;
        if (!F_2.c(infoPress, ref.infoPress)) return false;
        if (!F_2.c(onInfo, ref.onInfo)) return false;
        if (!F_2.c(infoContainer, ref.infoContainer)) return false;
        if (!F_2.c(infoContainerHover, ref.infoContainerHover)) return false;
        if (!F_2.c(infoContainerPress, ref.infoContainerPress)) return false;
        if (!F_2.c(onInfoContainer, ref.onInfoContainer)) return false;
        if (!F_2.c(neutral, ref.neutral)) return false;
        if (!F_2.c(neutralHover, ref.neutralHover)) return false;
        if (!F_2.c(neutralPress, ref.neutralPress)) return false;
        if (!F_2.c(onNeutral, ref.onNeutral)) return false;
        if (!F_2.c(neutralContainer, ref.neutralContainer)) return false;
        if (!F_2.c(neutralContainerHover, ref.neutralContainerHover)) return false;
        if (!F_2.c(neutralContainerPress, ref.neutralContainerPress)) return false;
        if (!F_2.c(onNeutralContainer, ref.onNeutralContainer)) return false;
        // The surface-related fields continue the walk. A palette differing only in
        // outlineHighPress passes every earlier check and fails on that one.
        if (!F_2.c(background, ref.background)) return false;
        if (!F_2.c(onBackground, ref.onBackground)) return false;
        if (!F_2.c(backgroundVariant, ref.backgroundVariant)) return false;
        if (!F_2.c(onBackgroundVariant, ref.onBackgroundVariant)) return false;
        if (!F_2.c(outline, ref.outline)) return false;
        if (!F_2.c(outlineHover, ref.outlineHover)) return false;
        if (!F_2.c(outlinePress, ref.outlinePress)) return false;
        if (!F_2.c(outlineHigh, ref.outlineHigh)) return false;
        if (!F_2.c(outlineHighHover, ref.outlineHighHover)) return false;
        if (!F_2.c(outlineHighPress, ref.outlineHighPress)) return false;
        if (!F_2.c(surface, ref.surface)) return false;
        if (!F_2.c(surfaceHover, ref.surfaceHover)) return false;
        if (!F_2.c(surfacePress, ref.surfacePress)) return false;
        if (!F_2.c(onSurface, ref.onSurface)) return false;
        if (!F_2.c(surfaceInverse, ref.surfaceInverse)) return false;
        if (!F_2.c(surfaceInverseHover, ref.surfaceInverseHover)) return false;
        if (!F_2.c(surfaceInversePress, ref.surfaceInversePress)) return false;
        if (!F_2.c(onSurfaceInverse, ref.onSurfaceInverse)) return false;
        if (!F_2.c(overlay, ref.overlay)) return false;
        if (!F_2.c(onOverlay, ref.onOverlay)) return false;
        // The vehicle, category and social fields are compared too. Two palettes with identical
        // theme colors but one differing vehicle color are therefore not equal.
        if (!F_2.c(vehicleRed, ref.vehicleRed)) return false;
        if (!F_2.c(vehicleOrange, ref.vehicleOrange)) return false;
        if (!F_2.c(vehicleYellow, ref.vehicleYellow)) return false;
        if (!F_2.c(vehicleGreen, ref.vehicleGreen)) return false;
        if (!F_2.c(vehicleBlue, ref.vehicleBlue)) return false;
        if (!F_2.c(vehiclePink, ref.vehiclePink)) return false;
        if (!F_2.c(vehiclePurple, ref.vehiclePurple)) return false;
        if (!F_2.c(vehicleBeige, ref.vehicleBeige)) return false;
        if (!F_2.c(vehicleMaroon, ref.vehicleMaroon)) return false;
        if (!F_2.c(vehicleBrown, ref.vehicleBrown)) return false;
        if (!F_2.c(vehicleGreySilver, ref.vehicleGreySilver)) return false;
        if (!F_2.c(trends, ref.trends)) return false;
        if (!F_2.c(sponsored, ref.sponsored)) return false;
        if (!F_2.c(newness, ref.newness)) return false;
        if (!F_2.c(comparatives, ref.comparatives)) return false;
        if (!F_2.c(advices, ref.advices)) return false;
        if (!F_2.c(tests, ref.tests)) return false;
        if (!F_2.c(presentation, ref.presentation)) return false;
        if (!F_2.c(topics, ref.topics)) return false;
        if (!F_2.c(videos, ref.videos)) return false;
        if (!F_2.c(rankings, ref.rankings)) return false;
        if (!F_2.c(facebook, ref.facebook)) return false;
        if (!F_2.c(whatsapp, ref.whatsapp)) return false;
        if (!F_2.c(youtube, ref.youtube)) return false;
        if (!F_2.c(tikTok, ref.tikTok)) return false;
        if (!F_2.c(telegram, ref.telegram)) return false;
        if (!F_2.c(xTwitter, ref.xTwitter)) return false;
        if (!F_2.c(instagram, ref.instagram)) return false;
        // Reaching this line means F_2.c accepted every pair, from primary through instagram.
        return true;
    }

    /**
     * Folds every field into an int with the pattern h = 31 * h + Long.hashCode(field), using
     * primary itself as the seed instead of 0. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so both
     * halves of each long affect the result. The int arithmetic overflows and wraps silently,
     * which is harmless for a hash.
     */
    @Override
    public final int hashCode() {
        // Worked example: with primary = 1 and primaryHover = 2, this step gives 31 * 1 + 2 = 33.
        // The next step then gives 31 * 33 + Long.hashCode(primaryPress).
        int upToPrimaryHover = 31
            * Long.hashCode(primary)
            + Long.hashCode(primaryHover);
        int upToPrimaryPress = 31
            * upToPrimaryHover
            + Long.hashCode(primaryPress);
        int upToOnPrimary = 31
            * upToPrimaryPress
            + Long.hashCode(onPrimary);
        int upToPrimaryContainer = 31
            * upToOnPrimary
            + Long.hashCode(primaryContainer);
        int upToPrimaryContainerHover = 31
            * upToPrimaryContainer
            + Long.hashCode(primaryContainerHover);
        int upToPrimaryContainerPress = 31
            * upToPrimaryContainerHover
            + Long.hashCode(primaryContainerPress);
        int upToOnPrimaryContainer = 31
            * upToPrimaryContainerPress
            + Long.hashCode(onPrimaryContainer);
        // Each local variable is named after the last field folded into it, so the chain reads in
        // the same order as the field list and as equals.
        int upToPrimaryVariant = 31
            * upToOnPrimaryContainer
            + Long.hashCode(primaryVariant);
        int upToPrimaryVariantHover = 31
            * upToPrimaryVariant
            + Long.hashCode(primaryVariantHover);
        int upToPrimaryVariantPress = 31
            * upToPrimaryVariantHover
            + Long.hashCode(primaryVariantPress);
        int upToOnPrimaryVariant = 31
            * upToPrimaryVariantPress
            + Long.hashCode(onPrimaryVariant);
        int upToAccent = 31
            * upToOnPrimaryVariant
            + Long.hashCode(accent);
        int upToAccentHover = 31
            * upToAccent
            + Long.hashCode(accentHover);
        int upToAccentPress = 31
            * upToAccentHover
            + Long.hashCode(accentPress);
        int upToOnAccent = 31
            * upToAccentPress
            + Long.hashCode(onAccent);
        int upToAccentContainer = 31
            * upToOnAccent
            + Long.hashCode(accentContainer);
        int upToAccentContainerHover = 31
            * upToAccentContainer
            + Long.hashCode(accentContainerHover);
        int upToAccentContainerPress = 31
            * upToAccentContainerHover
            + Long.hashCode(accentContainerPress);
        int upToOnAccentContainer = 31
            * upToAccentContainerPress
            + Long.hashCode(onAccentContainer);
        int upToAccentVariant = 31
            * upToOnAccentContainer
            + Long.hashCode(accentVariant);
        int upToAccentVariantHover = 31
            * upToAccentVariant
            + Long.hashCode(accentVariantHover);
        int upToAccentVariantPress = 31
            * upToAccentVariantHover
            + Long.hashCode(accentVariantPress);
        int upToOnAccentVariant = 31
            * upToAccentVariantPress
            + Long.hashCode(onAccentVariant);
        // Because of the repeated multiplication by 31, the position of a field matters. Swapping
        // the values of two fields usually changes the hash even though the same numbers are
        // involved.
        int upToSuccess = 31
            * upToOnAccentVariant
            + Long.hashCode(success);
        int upToSuccessHover = 31
            * upToSuccess
            + Long.hashCode(successHover);
        int upToSuccessPress = 31
            * upToSuccessHover
            + Long.hashCode(successPress);
        int upToOnSuccess = 31
            * upToSuccessPress
            + Long.hashCode(onSuccess);
        int upToSuccessContainer = 31
            * upToOnSuccess
            + Long.hashCode(successContainer);
        int upToSuccessContainerHover = 31
            * upToSuccessContainer
            + Long.hashCode(successContainerHover);
        int upToSuccessContainerPress = 31
            * upToSuccessContainerHover
            + Long.hashCode(successContainerPress);
        int upToOnSuccessContainer = 31
            * upToSuccessContainerPress
            + Long.hashCode(onSuccessContainer);
        int upToAlert = 31
            * upToOnSuccessContainer
            + Long.hashCode(alert);
        int upToAlertHover = 31
            * upToAlert
            + Long.hashCode(alertHover);
        int upToAlertPress = 31
            * upToAlertHover
            + Long.hashCode(alertPress);
        int upToOnAlert = 31
            * upToAlertPress
            + Long.hashCode(onAlert);
        int upToAlertContainer = 31
            * upToOnAlert
            + Long.hashCode(alertContainer);
        int upToAlertContainerHover = 31
            * upToAlertContainer
            + Long.hashCode(alertContainerHover);
        int upToAlertContainerPress = 31
            * upToAlertContainerHover
            + Long.hashCode(alertContainerPress);
        int upToOnAlertContainer = 31
            * upToAlertContainerPress
            + Long.hashCode(onAlertContainer);
        int upToError = 31
            * upToOnAlertContainer
            + Long.hashCode(error);
        int upToErrorHover = 31
            * upToError
            + Long.hashCode(errorHover);
        int upToErrorPress = 31
            * upToErrorHover
            + Long.hashCode(errorPress);
        int upToOnError = 31
            * upToErrorPress
            + Long.hashCode(onError);
        int upToErrorContainer = 31
            * upToOnError
            + Long.hashCode(errorContainer);
        int upToErrorContainerHover = 31
            * upToErrorContainer
            + Long.hashCode(errorContainerHover);
        int upToErrorContainerPress = 31
            * upToErrorContainerHover
            + Long.hashCode(errorContainerPress);
        int upToOnErrorContainer = 31
            * upToErrorContainerPress
            + Long.hashCode(onErrorContainer);
        int upToInfo = 31
            * upToOnErrorContainer
            + Long.hashCode(info);
        int upToInfoHover = 31
            * upToInfo
            + Long.hashCode(infoHover);
        int upToInfoPress = 31
            * upToInfoHover
            + Long.hashCode(infoPress);
        int upToOnInfo = 31
            * upToInfoPress
            + Long.hashCode(onInfo);
        int upToInfoContainer = 31
            * upToOnInfo
            + Long.hashCode(infoContainer);
        int upToInfoContainerHover = 31
            * upToInfoContainer
            + Long.hashCode(infoContainerHover);
        int upToInfoContainerPress = 31
            * upToInfoContainerHover
            + Long.hashCode(infoContainerPress);
        int upToOnInfoContainer = 31
            * upToInfoContainerPress
            + Long.hashCode(onInfoContainer);
        int upToNeutral = 31
            * upToOnInfoContainer
            + Long.hashCode(neutral);
        int upToNeutralHover = 31
            * upToNeutral
            + Long.hashCode(neutralHover);
        int upToNeutralPress = 31
            * upToNeutralHover
            + Long.hashCode(neutralPress);
        int upToOnNeutral = 31
            * upToNeutralPress
            + Long.hashCode(onNeutral);
        int upToNeutralContainer = 31
            * upToOnNeutral
            + Long.hashCode(neutralContainer);
        int upToNeutralContainerHover = 31
            * upToNeutralContainer
            + Long.hashCode(neutralContainerHover);
        int upToNeutralContainerPress = 31
            * upToNeutralContainerHover
            + Long.hashCode(neutralContainerPress);
        int upToOnNeutralContainer = 31
            * upToNeutralContainerPress
            + Long.hashCode(onNeutralContainer);
        // Long.hashCode maps 4294967296L and 1L to the same int: for 4294967296L, the high half 1
        // XORed with the low half 0 gives 1. Such fields still differ in equals; only the hash
        // coincides.
        int upToBackground = 31
            * upToOnNeutralContainer
            + Long.hashCode(background);
        int upToOnBackground = 31
            * upToBackground
            + Long.hashCode(onBackground);
        int upToBackgroundVariant = 31
            * upToOnBackground
            + Long.hashCode(backgroundVariant);
        int upToOnBackgroundVariant = 31
            * upToBackgroundVariant
            + Long.hashCode(onBackgroundVariant);
        int upToOutline = 31
            * upToOnBackgroundVariant
            + Long.hashCode(outline);
        int upToOutlineHover = 31
            * upToOutline
            + Long.hashCode(outlineHover);
        int upToOutlinePress = 31
            * upToOutlineHover
            + Long.hashCode(outlinePress);
        int upToOutlineHigh = 31
            * upToOutlinePress
            + Long.hashCode(outlineHigh);
        int upToOutlineHighHover = 31
            * upToOutlineHigh
            + Long.hashCode(outlineHighHover);
        int upToOutlineHighPress = 31
            * upToOutlineHighHover
            + Long.hashCode(outlineHighPress);
        int upToSurface = 31
            * upToOutlineHighPress
            + Long.hashCode(surface);
        int upToSurfaceHover = 31
            * upToSurface
            + Long.hashCode(surfaceHover);
        int upToSurfacePress = 31
            * upToSurfaceHover
            + Long.hashCode(surfacePress);
        int upToOnSurface = 31
            * upToSurfacePress
            + Long.hashCode(onSurface);
        int upToSurfaceInverse = 31
            * upToOnSurface
            + Long.hashCode(surfaceInverse);
        int upToSurfaceInverseHover = 31
            * upToSurfaceInverse
            + Long.hashCode(surfaceInverseHover);
        int upToSurfaceInversePress = 31
            * upToSurfaceInverseHover
            + Long.hashCode(surfaceInversePress);
        int upToOnSurfaceInverse = 31
            * upToSurfaceInversePress
            + Long.hashCode(onSurfaceInverse);
        int upToOverlay = 31
            * upToOnSurfaceInverse
            + Long.hashCode(overlay);
        int upToOnOverlay = 31
            * upToOverlay
            + Long.hashCode(onOverlay);
        // The vehicle, category and social colors are hashed as well, matching the fields that
        // equals compares.
        int upToVehicleRed = 31
            * upToOnOverlay
            + Long.hashCode(vehicleRed);
        int upToVehicleOrange = 31
            * upToVehicleRed
            + Long.hashCode(vehicleOrange);
        int upToVehicleYellow = 31
            * upToVehicleOrange
            + Long.hashCode(vehicleYellow);
        int upToVehicleGreen = 31
            * upToVehicleYellow
            + Long.hashCode(vehicleGreen);
        int upToVehicleBlue = 31
            * upToVehicleGreen
            + Long.hashCode(vehicleBlue);
        int upToVehiclePink = 31
            * upToVehicleBlue
            + Long.hashCode(vehiclePink);
        int upToVehiclePurple = 31
            * upToVehiclePink
            + Long.hashCode(vehiclePurple);
        int upToVehicleBeige = 31
            * upToVehiclePurple
            + Long.hashCode(vehicleBeige);
        int upToVehicleMaroon = 31
            * upToVehicleBeige
            + Long.hashCode(vehicleMaroon);
        int upToVehicleBrown = 31
            * upToVehicleMaroon
            + Long.hashCode(vehicleBrown);
        int upToVehicleGreySilver = 31
            * upToVehicleBrown
            + Long.hashCode(vehicleGreySilver);
        int upToTrends = 31
            * upToVehicleGreySilver
            + Long.hashCode(trends);
        int upToSponsored = 31
            * upToTrends
            + Long.hashCode(sponsored);
        int upToNewness = 31
            * upToSponsored
            + Long.hashCode(newness);
        int upToComparatives = 31
            * upToNewness
            + Long.hashCode(comparatives);
        int upToAdvices = 31
            * upToComparatives
            + Long.hashCode(advices);
        int upToTests = 31
            * upToAdvices
            + Long.hashCode(tests);
        int upToPresentation = 31
            * upToTests
            + Long.hashCode(presentation);
        int upToTopics = 31
            * upToPresentation
            + Long.hashCode(topics);
        int upToVideos = 31
            * upToTopics
            + Long.hashCode(videos);
        int upToRankings = 31
            * upToVideos
            + Long.hashCode(rankings);
        int upToFacebook = 31
            * upToRankings
            + Long.hashCode(facebook);
        int upToWhatsapp = 31
            * upToFacebook
            + Long.hashCode(whatsapp);
        int upToYoutube = 31
            * upToWhatsapp
            + Long.hashCode(youtube);
        int upToTikTok = 31
            * upToYoutube
            + Long.hashCode(tikTok);
        int upToTelegram = 31
            * upToTikTok
            + Long.hashCode(telegram);
        int upToXTwitter = 31
            * upToTelegram
            + Long.hashCode(xTwitter);
        // The last step folds in instagram and returns the result directly instead of storing it.
        // A field added after instagram needs a new step here, plus matching lines in equals and
        // toString.
        return 31
            * upToXTwitter
            + Long.hashCode(instagram);
    }

    /**
     * Builds a string of the form MotorSemanticColors(primary=..., ..., instagram=...) covering
     * every field in declaration order. Each value is rendered through F_2.i rather than printed
     * as a raw long. The result is a single line with no breaks.
     */
    @Override
    @NotNull
    public final String toString() {
        // Each label is typed by hand and must match its field name. A renamed field keeps its old
        // label here until this string is edited.
        return "MotorSemanticColors(primary="
            + F_2.i(primary)
            + ", primaryHover="
            + F_2.i(primaryHover)
            + ", primaryPress="
            + F_2.i(primaryPress)
            + ", onPrimary="
            + F_2.i(onPrimary)
            + ", primaryContainer="
            + F_2.i(primaryContainer)
            + ", primaryContainerHover="
            + F_2.i(primaryContainerHover)
            + ", primaryContainerPress="
            + F_2.i(primaryContainerPress)
            + ", onPrimaryContainer="
            + F_2.i(onPrimaryContainer)
            + ", primaryVariant="
            + F_2.i(primaryVariant)
            + ", primaryVariantHover="
            + F_2.i(primaryVariantHover)
            + ", primaryVariantPress="
            + F_2.i(primaryVariantPress)
            + ", onPrimaryVariant="
            + F_2.i(onPrimaryVariant)
            + ", accent="
            + F_2.i(accent)
            + ", accentHover="
            + F_2.i(accentHover)
            + ", accentPress="
            + F_2.i(accentPress)
            + ", onAccent="
            + F_2.i(onAccent)
            + ", accentContainer="
            + F_2.i(accentContainer)
            + ", accentContainerHover="
            + F_2.i(accentContainerHover)
            + ", accentContainerPress="
            + F_2.i(accentContainerPress)
            + ", onAccentContainer="
            + F_2.i(onAccentContainer)
            + ", accentVariant="
            + F_2.i(accentVariant)
            + ", accentVariantHover="
            + F_2.i(accentVariantHover)
            + ", accentVariantPress="
            + F_2.i(accentVariantPress)
            + ", onAccentVariant="
            + F_2.i(onAccentVariant)
            + ", success="
            + F_2.i(success)
            + ", successHover="
            + F_2.i(successHover)
            + ", successPress="
            + F_2.i(successPress)
            + ", onSuccess="
            + F_2.i(onSuccess)
            + ", successContainer="
            + F_2.i(successContainer)
            + ", successContainerHover="
            + F_2.i(successContainerHover)
            + ", successContainerPress="
            + F_2.i(successContainerPress)
            + ", onSuccessContainer="
            + F_2.i(onSuccessContainer)
            + ", alert="
            + F_2.i(alert)
            + ", alertHover="
            + F_2.i(alertHover)
            + ", alertPress="
            + F_2.i(alertPress)
            + ", onAlert="
            + F_2.i(onAlert)
            + ", alertContainer="
            + F_2.i(alertContainer)
            + ", alertContainerHover="
            + F_2.i(alertContainerHover)
            + ", alertContainerPress="
            + F_2.i(alertContainerPress)
            + ", onAlertContainer="
            + F_2.i(onAlertContainer)
            + ", error="
            + F_2.i(error)
            + ", errorHover="
            + F_2.i(errorHover)
            + ", errorPress="
            + F_2.i(errorPress)
            + ", onError="
            + F_2.i(onError)
            + ", errorContainer="
            + F_2.i(errorContainer)
            + ", errorContainerHover="
            + F_2.i(errorContainerHover)
            + ", errorContainerPress="
            + F_2.i(errorContainerPress)
            + ", onErrorContainer="
            + F_2.i(onErrorContainer)
            + ", info="
            + F_2.i(info)
            + ", infoHover="
            + F_2.i(infoHover)
            + ", infoPress="
            + F_2.i(infoPress)
            + ", onInfo="
            + F_2.i(onInfo)
            + ", infoContainer="
            + F_2.i(infoContainer)
            + ", infoContainerHover="
            + F_2.i(infoContainerHover)
            + ", infoContainerPress="
            + F_2.i(infoContainerPress)
            + ", onInfoContainer="
            + F_2.i(onInfoContainer)
            + ", neutral="
            + F_2.i(neutral)
            + ", neutralHover="
            + F_2.i(neutralHover)
            + ", neutralPress="
            + F_2.i(neutralPress)
            + ", onNeutral="
            + F_2.i(onNeutral)
            + ", neutralContainer="
            + F_2.i(neutralContainer)
            + ", neutralContainerHover="
            + F_2.i(neutralContainerHover)
            + ", neutralContainerPress="
            + F_2.i(neutralContainerPress)
            + ", onNeutralContainer="
            + F_2.i(onNeutralContainer)
            + ", background="
            + F_2.i(background)
            + ", onBackground="
            + F_2.i(onBackground)
            + ", backgroundVariant="
            + F_2.i(backgroundVariant)
            + ", onBackgroundVariant="
            + F_2.i(onBackgroundVariant)
            + ", outline="
            + F_2.i(outline)
            + ", outlineHover="
            + F_2.i(outlineHover)
            + ", outlinePress="
            + F_2.i(outlinePress)
            + ", outlineHigh="
            + F_2.i(outlineHigh)
            + ", outlineHighHover="
            + F_2.i(outlineHighHover)
            + ", outlineHighPress="
            + F_2.i(outlineHighPress)
            + ", surface="
            + F_2.i(surface)
            + ", surfaceHover="
            + F_2.i(surfaceHover)
            + ", surfacePress="
            + F_2.i(surfacePress)
            + ", onSurface="
            + F_2.i(onSurface)
            + ", surfaceInverse="
            + F_2.i(surfaceInverse)
            + ", surfaceInverseHover="
            + F_2.i(surfaceInverseHover)
            + ", surfaceInversePress="
            + F_2.i(surfaceInversePress)
            + ", onSurfaceInverse="
            + F_2.i(onSurfaceInverse)
            + ", overlay="
            + F_2.i(overlay)
            + ", onOverlay="
            + F_2.i(onOverlay)
            + ", vehicleRed="
            + F_2.i(vehicleRed)
            + ", vehicleOrange="
            + F_2.i(vehicleOrange)
            + ", vehicleYellow="
            + F_2.i(vehicleYellow)
            + ", vehicleGreen="
            + F_2.i(vehicleGreen)
            + ", vehicleBlue="
            + F_2.i(vehicleBlue)
            + ", vehiclePink="
            + F_2.i(vehiclePink)
            + ", vehiclePurple="
            + F_2.i(vehiclePurple)
            + ", vehicleBeige="
            + F_2.i(vehicleBeige)
            + ", vehicleMaroon="
            + F_2.i(vehicleMaroon)
            + ", vehicleBrown="
            + F_2.i(vehicleBrown)
            + ", vehicleGreySilver="
            + F_2.i(vehicleGreySilver)
            + ", trends="
            + F_2.i(trends)
            + ", sponsored="
            + F_2.i(sponsored)
            + ", newness="
            + F_2.i(newness)
            + ", comparatives="
            + F_2.i(comparatives)
            + ", advices="
            + F_2.i(advices)
            + ", tests="
            + F_2.i(tests)
            + ", presentation="
            + F_2.i(presentation)
            + ", topics="
            + F_2.i(topics)
            + ", videos="
            + F_2.i(videos)
            + ", rankings="
            + F_2.i(rankings)
            + ", facebook="
            + F_2.i(facebook)
            + ", whatsapp="
            + F_2.i(whatsapp)
            + ", youtube="
            + F_2.i(youtube)
            + ", tikTok="
            + F_2.i(tikTok)
            + ", telegram="
            + F_2.i(telegram)
            + ", xTwitter="
            + F_2.i(xTwitter)
            + ", instagram="
            + F_2.i(instagram)
            + ")";
    }
}
