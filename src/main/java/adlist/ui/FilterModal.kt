/*
 * Renders a filter summary modal: a back arrow, a title with the given name, the badges grouped
 * under one heading per filter kind, and a full-width search button. Badges are grouped by the
 * kind that FilterKind.badgesFilterKind maps their type to, and the ordinal of that kind picks a
 * localized heading for the group. The only state held here is the remembered grouping. Clicks are
 * just forwarded to the two callbacks, and colors and typography are read from the theme
 * composition locals while composing.
 */
package adlist.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.BadgeTag
import app.ui.button.ButtonComposables
import app.filter.actions.FilterKind
import app.britetix.BriteTix
import coches.net.AppResources
import com.fenlelia.motor.uikit.UiKitResources
import motor.theme.AppThemeLocals

/**
 * The modifier goes only to the outer column; name is shown under the title, and badges supplies
 * every tag in the body.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterModal(
    name: String,
    badges: ArrayList<BriteTix>,
    onFilterApplied: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier
) {
    // Groups follow the order in which each kind first appears in badges, and the grouping is
    // computed again whenever badges change. Every badge type must have an entry in
    // FilterKind.badgesFilterKind; otherwise its key is null and the !! below throws.
    val groupedBadges = remember(badges) { derivedStateOf { badges.groupBy { FilterKind.badgesFilterKind[it.type] } } }

    // The outer column places four children 24dp apart: back icon, title block, badge groups and
    // button.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The interaction source is remembered so it survives recomposition, the ripple is
        // unbounded so it can spread past the 24dp icon, and the null content description leaves
        // the icon without a spoken label.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = onBackPressed
                ),
            painter = painterResource(id = UiKitResources.drawable.uikit_ic_arrow_left),
            contentDescription = null
        )
        // The title and the name sit directly on top of each other, with no spacing between them.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(AppResources.string.concept_filters_modal_detail_title),
                color = AppThemeLocals.colors.current.titleColor,
                style = AppThemeLocals.typography.current.headline(),
            )
            Text(
                text = name,
                color = AppThemeLocals.colors.current.filterTextColor,
                style = AppThemeLocals.typography.current.body(),
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // groupBy keeps kinds in first-seen order, so badges of kinds [price, brand, price]
            // give a price group holding two badges, followed by a brand group.
            groupedBadges.value.entries.forEach { entry ->
                var filterNameString: String? = null
                // Filter kinds are matched by their declaration order; unmatched kinds keep no name
                when (entry.key!!.ordinal) {
                    // Several ordinals share one heading; for example, ordinal 19 gets the same
                    // brand label as 0 and 1, and ordinals not listed, such as 15 to 17, leave
                    // filterNameString at null.
                    0, 1, 19 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_brand)
                    2, 3 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_price)
                    4, 5 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_financed_price)
                    6, 7 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_quota)
                    8, 9 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_year)
                    10, 11 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_kms)
                    12 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_province)
                    13 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_fuel_type)
                    14 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_evo_label)
                    18 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_body_type)
                    // Ordinals 20, 23 and 24 all show the doors label, while 22 has no branch.
                    20, 23, 24 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_doors)
                    21 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_transmission)
                    // Ordinal 29 joins 25 and 26 under the seats label, even though 27 and 28
                    // between them map to horsepower.
                    25, 26, 29 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_seats)
                    27, 28 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_hp)
                    30 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_equipment)
                    32 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_warranty)
                    37 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_offer_type)
                    42 -> filterNameString =
                        stringResource(AppResources.string.concept_filters_filter_name_trunk)
                }

                // Inside a group, the heading and its badge row are kept 4dp apart.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading is the string built by plain concatenation: the resolved label
                    // plus a trailing colon.
                    Text(
                        text = filterNameString + ":",
                        style = AppThemeLocals.typography.current.label(),
                    )
                    // FlowRow wraps tags onto new lines once the width runs out, with 4dp gaps
                    // both across and between lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Tags keep the relative order they had in badges, because groupBy
                        // preserves it inside each group.
                        entry.value.forEach { badge ->
                            BadgeTag(
                                text = badge.text,
                                color = AppThemeLocals.colors.current.textColor,
                            )
                        }
                    }
                }
            }
        }

        // The button text is a literal rather than a string resource, and the click only calls
        // onFilterApplied without passing any badge data.
        ButtonComposables.instance.solidButton(
            text = "Buscar",
            modifier = Modifier.fillMaxWidth(),
            onClick = onFilterApplied
        )

    }
}
