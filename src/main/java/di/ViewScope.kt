package di

import android.view.View
import extensions.getActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * The Koin scope a detail screen's view resolves its dependencies from: its activity's scope when
 * the activity has one, else the app's root scope.
 */
@OptIn(KoinInternalApi::class)
fun viewScope(view: View): Scope =
    (view.context.getActivity() as? AndroidScopeComponent)?.scope ?: GlobalContext.get().scopeRegistry.rootScope

/** The Koin scope of [view], or the app's when none is given. */
@OptIn(KoinInternalApi::class)
fun koinScope(view: View? = null): Scope = view?.let(::viewScope) ?: GlobalContext.get().scopeRegistry.rootScope
