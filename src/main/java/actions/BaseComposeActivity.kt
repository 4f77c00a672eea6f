/*
 * Abstract activity whose screen is drawn entirely with Compose from a WebViewViewModel obtained
 * through Koin. Subclasses cannot override onCreate, which collects the view model's uiState as
 * Compose State and passes it with the activity to ContentLambda inside AppThemeLocals; subclasses
 * only supply screenTitle and urlResId.
 */
package actions

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import motor.theme.AppThemeLocals
import app.webview.WebViewViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

public abstract class BaseComposeActivity : AppCompatActivity() {

    /**
     * Resolved once, on first access, from this activity's ViewModelStore; NONE mode takes no
     * lock, so reads belong on the main thread.
     */
    @OptIn(KoinInternalApi::class)
    val viewModel: WebViewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            WebViewViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    protected abstract val screenTitle: String

    protected abstract val urlResId: Int

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.uiState.collectAsState()
            AppThemeLocals {
                ContentLambda(this, state).invoke(currentComposer, 0)
            }
        }
    }
}
