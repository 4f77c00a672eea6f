package actions

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import motor.theme.AppThemeLocals
import app.webview.WebViewViewModel

public abstract class BaseComposeActivity : j.c_2() {

    /**
     * NONE skips locking, so the first read must happen on a single thread, normally the main
     * thread.
     */
    val viewModel: WebViewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        Bt.a_2.a(
            WebViewViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            et.a_2.a(this),
            null,
        )
    }

    protected abstract val screenTitle: String

    protected abstract val layoutResId: Int

    /**
     * Final, so subclasses only supply screenTitle. Content comes from the view model's state.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Recomposes whenever uiState emits a new value.
            val state = viewModel.uiState.collectAsState()
            AppThemeLocals {
                ContentLambda(screenTitle, state.value)
            }
        }
    }
}
