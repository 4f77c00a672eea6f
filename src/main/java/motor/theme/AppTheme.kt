/*
 * Defines the app's colours, text styles and shapes as immutable holders with default values, and
 * carries them down the Compose tree through three static composition locals in AppThemeLocals.
 * Calling AppTheme { … } provides fresh default instances of all three and maps a few colours into
 * the Material theme, so Material components and app code agree on them. ThemeProvider,
 * MotorTheme, DetailTheme, the companion `current` getters and the top-level functions and
 * properties all read those same locals at call time. LocalColors, LocalAppColors and the
 * top-level locals are the same local objects under other names, so one provider sets what every
 * reader sees. Outside any AppTheme, reads still succeed, because each local's factory supplies a
 * default instance.
 */
package motor.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's colours, read through [AppThemeLocals.colors] (or [ThemeProvider.colors]). */
@Immutable
class AppColors(
    val primary: Color = Color(0xFF1B5FAA),
    val primaryPressed: Color = Color(0xFF134682),
    val primaryHover: Color = Color(0xFF2A6FBC),
    val primaryDark: Color = Color(0xFF0E3763),
    val primaryDisabled: Color = Color(0xFF9DB6D6),
    val onPrimary: Color = Color.White,
    val secondary: Color = Color(0xFF5C6670),
    val accent: Color = Color(0xFFE8590C),
    val background: Color = Color.White,
    val backgroundPrimary: Color = Color.White,
    val backgroundSecondary: Color = Color(0xFFF2F4F6),
    val onBackground: Color = Color(0xFF1D2329),
    val surface: Color = Color.White,
    val onSurface: Color = Color(0xFF1D2329),
    val surfaceInverse: Color = Color(0xFF2B3137),
    val onSurfaceDecorativeDark: Color = Color(0xFF3A434C),
    val text: Color = Color(0xFF1D2329),
    val textColor: Color = Color(0xFF1D2329),
    val textPrimary: Color = Color(0xFF1D2329),
    val primaryText: Color = Color(0xFF1D2329),
    val textSecondary: Color = Color(0xFF5C6670),
    val secondaryText: Color = Color(0xFF5C6670),
    val textTertiary: Color = Color(0xFF8A939C),
    val textTitle: Color = Color(0xFF1D2329),
    val titleColor: Color = Color(0xFF1D2329),
    val textBody: Color = Color(0xFF3A434C),
    val descriptionText: Color = Color(0xFF5C6670),
    val textShadow: Color = Color(0x66000000),
    val filterTextColor: Color = Color(0xFF1B5FAA),
    val legal: Color = Color(0xFF8A939C),
    val error: Color = Color(0xFFD32F2F),
    val success: Color = Color(0xFF2E7D32),
    val successColor: Color = Color(0xFF2E7D32),
    val info: Color = Color(0xFF1565C0),
    val warning: Color = Color(0xFFED6C02),
    val highlight: Color = Color(0xFFFFF3C4),
    val border: Color = Color(0xFFD5DADF),
    val outline: Color = Color(0xFFD5DADF),
    val divider: Color = Color(0xFFE3E7EB),
    val handle: Color = Color(0xFFC4CAD0),
    val icon: Color = Color(0xFF3A434C),
    val overlay: Color = Color(0x99000000),
    val ripple: Color = Color(0x331B5FAA),
    val solidRipple: Color = Color(0x33FFFFFF),
    val outlineRipple: Color = Color(0x331B5FAA),
    val disabled: Color = Color(0xFFBFC5CC),
    val disabledContent: Color = Color(0xFF8A939C),
    val disabledBackground: Color = Color(0xFFE3E7EB),
    val buttonPrimary: Color = Color(0xFF1B5FAA),
    val buttonOnPrimary: Color = Color.White,
    val buttonBackground: Color = Color(0xFF1B5FAA),
    val buttonContent: Color = Color.White,
    val buttonText: Color = Color.White,
    val buttonIcon: Color = Color.White,
    val buttonBorder: Color = Color(0xFF1B5FAA),
    val buttonPressed: Color = Color(0xFF134682),
    val buttonDisabled: Color = Color(0xFFE3E7EB),
    val buttonDisabledBackground: Color = Color(0xFFE3E7EB),
    val buttonDisabledContent: Color = Color(0xFF8A939C),
    val fieldBackground: Color = Color(0xFFF2F4F6),
    val selectedBackground: Color = Color(0xFFE1ECF8),
    val snackbarBackground: Color = Color(0xFF2B3137),
    val bannerBackground: Color = Color(0xFFE1ECF8),
    val bannerContent: Color = Color(0xFF134682),
    val footerBackground: Color = Color(0xFFF2F4F6),
    val placeholderColor: Color = Color(0xFFE3E7EB),
    val imagePlaceholder: Color = Color(0xFFD5DADF),
    val shimmerColor: Color = Color(0xFFE3E7EB),
    val playIconTint: Color = Color.White,
    val plate: Color = Color(0xFFFFD400),
    val rating: Color = Color(0xFFFFB400),
    val likes: Color = Color(0xFF2E7D32),
    val cons: Color = Color(0xFFD32F2F),
    val prosBackground: Color = Color(0xFFE8F5E9),
    val consBackground: Color = Color(0xFFFDECEA),
    val priceVeryHigh: Color = Color(0xFFD32F2F),
    val priceHigh: Color = Color(0xFFED6C02),
    val priceUnderMarket: Color = Color(0xFF2E7D32),
    val fuelStationBackground: Color = Color(0xFFFFF3E0),
    val electricStationBackground: Color = Color(0xFFE8F5E9),
    val cardBorder: Color = Color(0xFFD5DADF),
    val distanceText: Color = Color(0xFF1B5FAA),
    val priceText: Color = Color(0xFF1D2329),
    val detailText: Color = Color(0xFF5C6670),
    val statusOpen: Color = Color(0xFF2E7D32),
    val statusClosed: Color = Color(0xFFD32F2F),
) {
    // These are getters, not stored fields. They always return the constructor's primary,
    // secondary and textTertiary, so passing another primary also changes primaryColor.
    val primaryColor: Color get() = primary
    val secondaryColor: Color get() = secondary
    val tertiaryColor: Color get() = textTertiary

    // Members here are read through the class name, as AppColors.Accent, with no instance. The
    // composable ones resolve against the nearest provided AppColors, and the station badge
    // colours below are fixed.
    companion object {
        /** The colours of the enclosing theme. */
        val current: AppColors
            @Composable @ReadOnlyComposable get() = AppThemeLocals.colors.current

        /** Colours the selection controls (sliders, choice tiles, search fields) read by name. */
        val Accent: Color @Composable @ReadOnlyComposable get() = current.accent
        /**
         * Muted reads disabled, UnselectedBackground reads backgroundSecondary and
         * UnselectedContent reads textSecondary. Changing those constructor values in a provided
         * AppColors changes these names as well.
         */
        val Muted: Color @Composable @ReadOnlyComposable get() = current.disabled
        val UnselectedBackground: Color @Composable @ReadOnlyComposable get() = current.backgroundSecondary
        val UnselectedContent: Color @Composable @ReadOnlyComposable get() = current.textSecondary
        /**
         * Same name as the instance field, but read through the class, it resolves the field of
         * the current theme.
         */
        val fieldBackground: Color @Composable @ReadOnlyComposable get() = current.fieldBackground

        /** Backgrounds of the fuel and charging station icons. */
        val fuelStationBackground: Color @Composable @ReadOnlyComposable get() = current.fuelStationBackground
        val electricStationBackground: Color @Composable @ReadOnlyComposable get() = current.electricStationBackground

        /** Badge colours of the station markers: branded fuel, other fuel, and charging stations. */
        val BrandedFuelStation: Color = Color(0xFFD32F2F)
        /**
         * FuelStation and ElectricStation, like BrandedFuelStation, are plain constants and not
         * theme reads. A provided AppColors with other values does not change them, unlike
         * fuelStationBackground and electricStationBackground above.
         */
        val FuelStation: Color = Color(0xFFE8590C)
        val ElectricStation: Color = Color(0xFF2E7D32)
    }

    /** A readable content colour on [background]: dark on light backgrounds, white on dark ones. */
    fun contentColorFor(background: Color): Color =
        if (background.luminance() > 0.5f) textPrimary else Color.White
}

/** The app's text styles, read through [AppThemeLocals.typography] (or [ThemeProvider.typography]). */
@Immutable
class AppTypography(
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp),
    val heading: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
    val sectionTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
    val carouselTitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
    val large: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp),
    val largeBold: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val paragraph: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val small: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val smallBold: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val footnote: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
    val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
    val selectedLabel: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp),
    val link: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
) {
    // Works like AppColors.current. Outside any AppTheme it yields AppTypography() from the
    // local's factory.
    companion object {
        /** The text styles of the enclosing theme. */
        val current: AppTypography
            /**
             * Same local that AppThemeLocals.typography and LocalTypography name.
             */
            @Composable @ReadOnlyComposable get() = AppThemeLocals.typography.current
    }

    // Each of these functions returns the same TextStyle object as the property of that name, with
    // no copy or change. Changing, for example, title in the constructor changes titleStyle() too.
    fun titleStyle(): TextStyle = title
    fun sectionTitleStyle(): TextStyle = sectionTitle
    fun bodyStyle(): TextStyle = body
    fun captionStyle(): TextStyle = caption
    fun buttonStyle(): TextStyle = button
    fun labelStyle(): TextStyle = label
    fun selectedLabelStyle(): TextStyle = selectedLabel
}

/** The app's shapes. */
@Immutable
class AppShapes(
    val button: Shape = RoundedCornerShape(8.dp),
    val card: Shape = RoundedCornerShape(8.dp),
    val sheet: Shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
)

/** The composition locals that carry the theme down the tree. */
object AppThemeLocals {
    @JvmField
    val colors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors() }

    @JvmField
    val typography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

    /**
     * Shapes have their own local. Among the readers here, only ThemeProvider.shapes reads it;
     * AppTheme, MotorTheme and DetailTheme expose no shapes getter.
     */
    @JvmField
    val LocalShapes: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { AppShapes() }

    /**
     * This alias and LocalAppColors are the very same local object as colors, not new locals. A
     * provider for any of the three names sets the value all of them read.
     */
    @JvmField
    val LocalColors: ProvidableCompositionLocal<AppColors> = colors

    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColors> = colors

    /**
     * Same object as typography, so providing either name sets both.
     */
    @JvmField
    val LocalTypography: ProvidableCompositionLocal<AppTypography> = typography

    /** The colours of the enclosing theme. */
    val current: AppColors
        /**
         * Same read as AppColors.current and ThemeProvider.colors.
         */
        @Composable @ReadOnlyComposable get() = colors.current

    /** Wraps [content] in the app theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppTheme(content)

    /** Gives the ripples inside [content] the colour [color]. */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ProvideRippleColor(color: Color, content: @Composable () -> Unit) {
        // Only the ripple colour is set; the other RippleConfiguration parameters keep their
        // defaults. The override lasts only inside content, and ripples outside it keep the
        // enclosing configuration. LocalRippleConfiguration is experimental in Material, hence the
        // opt-in.
        CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(color = color), content = content)
    }
}

/** Reads the theme of the enclosing composition. */
object ThemeProvider {
    /**
     * Each getter reads its local at call time and caches nothing, so it reflects the nearest
     * provider where it is called.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppThemeLocals.colors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppThemeLocals.typography.current

    /**
     * Outside any AppTheme this yields AppShapes(), with 8 dp corners, from the local's factory.
     */
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = AppThemeLocals.LocalShapes.current
}

/** The app theme: `AppTheme { … }` provides it, `AppTheme.colors` and `AppTheme.typography` read it. */
object AppTheme {
    /**
     * Reads the same locals as ThemeProvider. Only invoke below provides them.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppThemeLocals.colors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppThemeLocals.typography.current

    /**
     * The operator lets AppTheme { … } be written as a call. AppThemeLocals, MotorTheme and their
     * invoke operators all end here.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // One instance feeds both the app local and the Material colours below, so both see the
        // same values.
        val colors = AppColors()
        // The three locals are provided together. Typography and shapes are always their defaults,
        // since invoke takes no parameters for them.
        CompositionLocalProvider(
            AppThemeLocals.colors provides colors,
            AppThemeLocals.typography provides AppTypography(),
            AppThemeLocals.LocalShapes provides AppShapes(),
        ) {
            // The Material colours are copied from the enclosing MaterialTheme, or from Material's
            // defaults, with seven slots replaced. Material's secondary takes accent, not
            // secondary. Slots not listed, such as onSecondary, onBackground and onError, keep the
            // enclosing values, so Material components follow AppColors only for these seven.
            MaterialTheme(
                colors = MaterialTheme.colors.copy(
                    primary = colors.primary,
                    onPrimary = colors.onPrimary,
                    secondary = colors.accent,
                    background = colors.background,
                    surface = colors.surface,
                    onSurface = colors.onSurface,
                    error = colors.error,
                ),
                content = content,
            )
        }
    }
}

/** The same theme under the name some screens use. */
object MotorTheme {
    /**
     * Reads the same locals as AppTheme.colors, so both names always give the same instance.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppThemeLocals.colors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppThemeLocals.typography.current

    /**
     * Delegates to AppTheme, so the provided values are identical to AppTheme { … }.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = AppTheme(content)
}

/** The theme as the ad detail cards read it: `DetailTheme.colorScheme`, `DetailTheme.typography`. */
object DetailTheme {
    /**
     * colorScheme is the app's AppColors, not Material's ColorScheme, so its members are AppColors
     * names such as textPrimary or cardBorder.
     */
    val colorScheme: AppColors
        @Composable @ReadOnlyComposable get() = AppThemeLocals.colors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppThemeLocals.typography.current
}

/** The colours of the enclosing theme. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppThemeLocals.colors.current

/** The text styles of the enclosing theme. */
@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = AppThemeLocals.typography.current

/** The composition local of the app's colours. */
val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = AppThemeLocals.colors

/** The composition local of the app's text styles. */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> get() = AppThemeLocals.typography

/** The composition local of the app's colours, as the station cards read it. */
val LocalAppTheme: ProvidableCompositionLocal<AppColors> get() = AppThemeLocals.colors
