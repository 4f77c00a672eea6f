/*
 * Shows a make and model's detail in Compose from ModelDetailViewModel2's uiState and opens what
 * the user taps in other screens. The view model gets the ids and the year from the intent. A tap
 * on an ad goes to the ad detail by its id, and a tap on news goes to NewsDetailActivity with its
 * title, url and tag.
 */
package com.fenlelia.modelDetail.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.modeldetail.ui.ModelDetailScreen
import coches.net.R
import coches.net.adDetail.views.AdDetailSingleActivity
import com.fenlelia.motor.news.ui.NewsDetailActivity
import links.LinkOpener
import modeldetail.ModelDetailViewModel2
import motor.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The detail of a make and model (extras "ext:makeId", "ext:modelId", "ext:year"). */
class ModelDetailActivity : AppCompatActivity() {

    /** Positions of the list already seen, so that each is tracked once. */
    val viewedIndexes = mutableSetOf<Int>()

    /** Opens a link of the detail in the app's article screen. */
    val linkOpener = lazy {
        // A Lazy held as it is, so callers take linkOpener.value; it opens NewsDetailActivity with
        // the link's title and url, without a tag.
        LinkOpener { url, title -> startActivity(Intent(this, NewsDetailActivity::class.java).putExtra("extra:title", title).putExtra("extra:url", url)) }
    }

    /**
     * A missing make or model id is passed as "0", and a missing year, or one of 0 or less, as
     * null.
     */
    private val viewModel: ModelDetailViewModel2 by viewModel {
        parametersOf(
            intent.getStringExtra("ext:makeId") ?: "0",
            intent.getStringExtra("ext:modelId") ?: "0",
            intent.getIntExtra("ext:year", 0).takeIf { it > 0 },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the screen on each new uiState.
            val state = viewModel.uiState.collectAsState()
            AppTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(stringResource(R.string.model_detail_title)) },
                            navigationIcon = {
                                IconButton(onClick = { finish() }) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                            },
                        )
                    },
                ) { padding ->
                    Box(Modifier.padding(padding)) {
                        // Navigation only: both callbacks start another activity and leave this
                        // one open, so back returns here.
                        ModelDetailScreen(
                            state = state.value,
                            onAd = { ad -> startActivity(AdDetailSingleActivity.newIntent(this@ModelDetailActivity, ad.id)) },
                            onNews = { news ->
                                startActivity(
                                    Intent(this@ModelDetailActivity, NewsDetailActivity::class.java)
                                        .putExtra("extra:title", news.title)
                                        .putExtra("extra:url", news.url)
                                        .putExtra("extra:tag", news.tag)
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
