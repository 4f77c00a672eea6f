/*
 * Builds a 260 dp carousel whose background and cards both follow a caller-owned PagerState, plus
 * sample category and article lists. Each change of currentPage cross-fades the background image
 * and gradient. The pager reports its card height back into local state, and that state lifts the
 * title above the cards. Tapping the background opens the current page's item, while tapping a
 * card opens that card's own item.
 */
package app.ui.button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenlelia.motor.uikit.R
import motor.theme.AppColors
import motor.theme.AppThemeLocals

/**
 * A 260 dp tall carousel: the background cross-fades with the current pager page, and a
 * titled horizontal pager of cards sits at the bottom. Tapping the background opens the
 * item of the current page.
 */
@Composable
fun <T> Carousel(
    modifier: Modifier = Modifier,
    title: String,
    items: List<T>,
    pagerState: PagerState,
    gradientColors: List<Color> = emptyList(),
    backgroundImages: List<Int>,
    onOpen: (T) -> Unit,
    itemContent: @Composable (T) -> Unit,
) {
    // The click indexes items by pagerState.currentPage, so items needs an entry for every pager
    // page.
    Box(
        modifier = modifier
            .height(260.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onOpen(items[pagerState.currentPage]) },
            )
    ) {
        // Crossfade is keyed on the page index, so each page change fades out the old background
        // over 600 ms while the new one fades in.
        Crossfade(
            targetState = pagerState.currentPage,
            animationSpec = tween(600),
            label = "Carousel image cross fade",
        ) { page ->
            Box(modifier = Modifier.fillMaxSize()) {
                // getOrNull lets backgroundImages be shorter than items; a page without an image
                // shows only the gradient, if there is one.
                backgroundImages.getOrNull(page)?.let { image ->
                    Image(
                        painter = painterResource(image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // A gradient brush needs at least two colours.
                if (gradientColors.size >= 2) {
                    // This is drawn after the image, so the gradient tints the image rather than
                    // sitting behind it.
                    Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(gradientColors)))
                }
            }
        }
        // This container is anchored to the carousel's bottom and holds both the title and the
        // pager, so the title's BottomStart alignment starts level with the cards.
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // Height of the cards, used to lift the title above them.
            var cardHeight by remember { mutableStateOf(0.dp) }
            // The title starts at the bottom and is moved up by cardHeight; for example, 120 dp
            // cards shift it 120 dp so its bottom meets the cards' top. Before the first
            // measurement cardHeight is 0 dp and the title overlaps the cards.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomStart)
                    .offset { IntOffset(0, -cardHeight.roundToPx()) },
                color = AppColors.current.textPrimary,
                style = AppThemeLocals.typography.current.carouselTitle.copy(
                    shadow = Shadow(color = AppThemeLocals.colors.current.textShadow, blurRadius = 8f)
                ),
            )
            // The pager shares pagerState with the Crossfade and the background click, so swiping
            // here drives both.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                pageSize = object : PageSize {
                    // Both values are in pixels; for example, with 720 px available and an 8 dp
                    // spacing at density 2 (16 px), each page is 704 px wide.
                    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int =
                        availableSpace - pageSpacing
                },
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.Bottom,
            ) { page ->
                val item = items[page]
                // Density is read during composition because the onSizeChanged callback is not
                // composable and cannot read LocalDensity itself.
                val density = LocalDensity.current
                // Each card writes its height into cardHeight, so with cards of different heights
                // the last one measured decides the title's offset.
                Box(
                    modifier = Modifier
                        .onSizeChanged { cardHeight = with(density) { it.height.toDp() } }
                        .clickable { onOpen(item) }
                ) {
                    // The item is captured per page, so a card tap opens that card even when it is
                    // not the current page.
                    itemContent(item)
                }
            }
        }
    }
}

/**
 * Sample categories, each pairing a drawable resource with a title and description.
 */
val CategoryList: List<Category> = listOf(
    Category(R.drawable.uikit_illustration_cat_family,
        "Para familias",
        "Ahora que necesitas mucho más espacio porque la familia ha crecido"),
    Category(R.drawable.uikit_illustration_cat_eco,
        "Con consciencia ecológica",
        "Pensados para disminuir las emisiones y hacer un bajo consumo"),
    Category(R.drawable.uikit_illustration_cat_city,
        "Para la ciudad",
        "Vehículos para conductores que se mueven por grandes ciudades"),
    Category(R.drawable.uikit_illustration_cat_first_car,
        "Tu primer coche",
        "Para los poco expertos, pero ilusionados con sus primeros viajes")
)

/** Sample editorial articles. */
val ArticleList: List<ArticleItem> = listOf(
    ArticleItem("https://images.example/contents/media/resources/2022/11/1305352.jpg/432x243cut/", "Como vender un coche de segunda mano: guía definitiva"),
    ArticleItem("https://images.example/contents/media/resources/2022/11/1306059.jpg/432x243cut/", "Ruta por aragón con un Mazda CX-60")
)
