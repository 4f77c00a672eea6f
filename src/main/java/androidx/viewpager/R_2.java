/*
 * Following Android's R-class layout, this class maps resource names to int ids. Nested classes
 * group them by kind: attr, color, dimen, drawable, id_2, integer, layout, string and style.
 * styleable adds int arrays of attribute ids, together with index fields that give each
 * attribute's position in its array. Code names resources through these fields rather than raw
 * numbers. For a styleable group, the array and its index fields must stay in step.
 */
package androidx.viewpager;

public final class R_2 {
    /**
     * The empty private constructor keeps R_2 from being instantiated outside the class, so only
     * its static nested classes are used.
     */
    private R_2() {}

    /**
     * Several of these ids reappear inside styleable arrays. For example, alpha's value is entry 3
     * of ColorStateListItem, and font through ttcIndex fill entries 5 to 9 of FontFamilyFont.
     */
    public static final class attr {
        /**
         * These fields are public static but not final, so they are not compile-time constants,
         * and each use reads the field's current value.
         */
        public static int alpha = 2130968637;
        public static int font = 2130969189;
        public static int fontProviderAuthority = 2130969191;
        public static int fontProviderCerts = 2130969192;
        public static int fontProviderFetchStrategy = 2130969194;
        public static int fontProviderFetchTimeout = 2130969195;
        public static int fontProviderPackage = 2130969196;
        public static int fontProviderQuery = 2130969197;
        public static int fontStyle = 2130969200;
        public static int fontVariationSettings = 2130969201;
        public static int fontWeight = 2130969202;
        public static int ttcIndex = 2130970616;
    }

    /**
     * Color resource ids, one field per named color.
     */
    public static final class color {
        public static int notification_action_color_filter = 2131100767;
        public static int notification_icon_bg_color = 2131100769;
        public static int ripple_material_light = 2131101164;
        public static int secondary_text_default_material_light = 2131101166;
    }

    /**
     * Dimension resource ids, one field per named dimension.
     */
    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165334;
        public static int compat_button_inset_vertical_material = 2131165335;
        public static int compat_button_padding_horizontal_material = 2131165336;
        public static int compat_button_padding_vertical_material = 2131165337;
        public static int compat_control_corner_material = 2131165338;
        public static int compat_notification_large_icon_max_height = 2131165339;
        public static int compat_notification_large_icon_max_width = 2131165340;
        public static int notification_action_icon_size = 2131166509;
        public static int notification_action_text_size = 2131166510;
        public static int notification_big_circle_margin = 2131166511;
        public static int notification_content_margin_start = 2131166512;
        public static int notification_large_icon_height = 2131166513;
        public static int notification_large_icon_width = 2131166514;
        public static int notification_main_column_padding_top = 2131166515;
        public static int notification_media_narrow_margin = 2131166516;
        public static int notification_right_icon_size = 2131166517;
        public static int notification_right_side_padding_top = 2131166518;
        public static int notification_small_icon_background_padding = 2131166519;
        public static int notification_small_icon_size_as_large = 2131166520;
        public static int notification_subtext_size = 2131166521;
        public static int notification_top_pad = 2131166522;
        public static int notification_top_pad_large_text = 2131166523;
    }

    /**
     * Drawable resource ids, one field per named drawable.
     */
    public static final class drawable {
        public static int notification_action_background = 2131231787;
        public static int notification_bg = 2131231788;
        public static int notification_bg_low = 2131231789;
        public static int notification_bg_low_normal = 2131231790;
        public static int notification_bg_low_pressed = 2131231791;
        public static int notification_bg_normal = 2131231792;
        public static int notification_bg_normal_pressed = 2131231793;
        public static int notification_icon_background = 2131231794;
        public static int notification_template_icon_bg = 2131231796;
        public static int notification_template_icon_low_bg = 2131231797;
        public static int notification_tile_bg = 2131231798;
        public static int notify_panel_notification_icon_bg = 2131231799;
    }

    /**
     * View and tag ids, one field per named id.
     */
    public static final class id_2 {
        public static int action_container = 2131361863;
        public static int action_divider = 2131361866;
        public static int action_image = 2131361869;
        public static int action_text = 2131361884;
        public static int actions = 2131361885;
        public static int async = 2131361943;
        public static int blocking = 2131361970;
        public static int chronometer = 2131362108;
        public static int forever = 2131362517;
        public static int icon = 2131362587;
        public static int icon_group = 2131362589;
        public static int info = 2131362643;
        public static int italic = 2131362650;
        public static int line1 = 2131362712;
        public static int line3 = 2131362713;
        public static int normal = 2131363148;
        public static int notification_background = 2131363150;
        public static int notification_main_column = 2131363151;
        public static int notification_main_column_container = 2131363152;
        public static int right_icon = 2131363318;
        public static int right_side = 2131363319;
        public static int tag_transition_group = 2131363516;
        public static int tag_unhandled_key_event_manager = 2131363517;
        public static int tag_unhandled_key_listeners = 2131363518;
        public static int text = 2131363523;
        public static int text2 = 2131363524;
        public static int time = 2131363647;
        public static int title = 2131363648;
    }

    /**
     * Integer resource ids; this class holds a single entry.
     */
    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427452;
    }

    /**
     * Layout resource ids, one field per named layout.
     */
    public static final class layout {
        public static int notification_action = 2131558930;
        public static int notification_action_tombstone = 2131558931;
        public static int notification_template_custom_big = 2131558938;
        public static int notification_template_icon_group = 2131558939;
        public static int notification_template_part_chronometer = 2131558943;
        public static int notification_template_part_time = 2131558944;
    }

    /**
     * String resource ids; this class holds a single entry.
     */
    public static final class string {
        public static int status_bar_notification_info_overflow = 2131954468;
    }

    /**
     * Style resource ids. Underscores stand in for the dots of the style names, since dots are not
     * allowed in Java field names.
     */
    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132018062;
        public static int TextAppearance_Compat_Notification_Info = 2132018063;
        public static int TextAppearance_Compat_Notification_Line2 = 2132018065;
        public static int TextAppearance_Compat_Notification_Time = 2132018068;
        public static int TextAppearance_Compat_Notification_Title = 2132018070;
        public static int Widget_Compat_NotificationActionContainer = 2132018660;
        public static int Widget_Compat_NotificationActionText = 2132018661;
    }

    /**
     * Each int[] lists its attribute ids in ascending order, as Android's obtainStyledAttributes
     * requires. Each Name_attr field is the position of that attribute in the array Name, so
     * reordering an array means renumbering its index fields.
     */
    public static final class styleable {
        /**
         * Index 3 picks 2130968637 from ColorStateListItem, the same value as attr.alpha.
         */
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        /**
         * This field has no initializer, so Java gives it 0, the first slot of its array. The
         * other index fields without a value below are also 0.
         */
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        /**
         * Index 4 holds 2130969485, which has no matching field in attr.
         */
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        /**
         * Indices 5 to 9 hold values equal to attr.font, fontStyle, fontVariationSettings,
         * fontWeight and ttcIndex, in that order, after five framework ids.
         */
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        /**
         * Index 2 holds 2130969193, and index 7 below holds 2130969198; neither value has a field
         * in attr.
         */
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        /**
         * The GradientColor index fields are declared out of array order. Taken together,
         * startColor 0 through endY 11 cover all 12 slots exactly once.
         */
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        /**
         * Entry 0 here, 16843173, is also entry 0 of GradientColorItem, so both android_color
         * index fields, each 0, reach the same attribute id.
         */
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968637, 2130969485};
        /**
         * Eight entries, matching the FontFamily index fields 0 through 7.
         */
        public static int[] FontFamily = {2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
                2130969197, 2130969198};
        /**
         * Ten entries, matching the FontFamilyFont index fields 0 through 9.
         */
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969200,
                2130969201, 2130969202, 2130970616};
        /**
         * Twelve entries, matching the twelve GradientColor index fields.
         */
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, reached by GradientColorItem_android_color (0) and
         * GradientColorItem_android_offset (1).
         */
        public static int[] GradientColorItem = {16843173, 16844052};
    }
}
