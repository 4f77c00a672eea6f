/*
 * Presenter bound to a lifecycle owner that starts its work from lifecycle callbacks and passes
 * the results to the view. On create it starts three independent Rx chains: auto-login when a
 * session exists, walkthrough visibility, and combined badge counts. Only the walkthrough and
 * badge chains switch to the main scheduler before reaching the view. Each start also activates
 * pending purchases. Every subscription goes into one CompositeDisposable, which is disposed on
 * destroy.
 */
package coches.net.main.presenters

import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import aa.AccountMapper

import app.purchases.PendingPurchasesActivator

import ar.BadgeCombiners

import be.MainView

import ce.AccountBadgeFallback
import ce.BadgeCountFallback
import ce.SectionUseCase
import ce.UpdateBadgeUseCase

import coches.net.accountAdList.model.dto.AccountAdListDtoFunction
import coches.net.user.models.DefaultUser

import events.EventDispatcher

import fe.AccountBadgeMapper

import gi.AutoLoginCompletableMapper
import gi.AutoLoginInteractor
import gi.AutoLoginMapper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

import k8.BadgeCountMapper

import lv.WelneBexPresenter

import rj.WalkthroughInteractor
import rj.WalkthroughStateMapper

import timber.log.Timber

import tracking.AccountsTracker

open class MainPresenter(
    @JvmField val walkthroughInteractor: WalkthroughInteractor,
    @JvmField val autoLoginInteractor: AutoLoginInteractor,
    @JvmField val activatePendingPurchases: WelneBexPresenter,
    @JvmField val eventDispatcher: EventDispatcher,
    @JvmField val sectionUseCase: SectionUseCase,
    @JvmField val updateBadgeUseCase: UpdateBadgeUseCase,
    @JvmField val accountsTracker: AccountsTracker,
    @JvmField val main: Scheduler,
    @JvmField val view: MainView
) : DefaultLifecycleObserver {

    /**
     * Shared by onCreate and onStart. After onDestroy disposes it, any disposable added later is
     * disposed at once.
     */
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        val autoLoginInteractor = this.autoLoginInteractor
        val session = autoLoginInteractor.sessionRepository.observeSession()
        // Only the first session emission counts. An empty session makes the chain complete
        // without a login attempt.
        val autoLogin = session.firstElement().filter { it.isPresent }
            .map(AutoLoginMapper(autoLoginInteractor))
            .flatMapCompletable(AutoLoginCompletableMapper(autoLoginInteractor))
        // The view hears only of successful completion. Errors go to the empty consumer and are
        // dropped silently.
        val autoLoginDisposable = autoLogin.subscribe({ view.onAutoLoginSuccess() }, { })
        disposables.add(autoLoginDisposable)

        val walkthroughInteractor = this.walkthroughInteractor
        val walkthroughState = walkthroughInteractor.walkthroughRepository.getWalkthroughState()
        val showWalkthrough: Single<Boolean> = walkthroughState.map(WalkthroughStateMapper(walkthroughInteractor))
        // Delivered on the main scheduler. On error the view keeps its current walkthrough state.
        val walkthroughDisposable = showWalkthrough.observeOn(main)
            .subscribe(this@MainPresenter::toggleWalkthroughView, { })
        disposables.add(walkthroughDisposable)

        val updateBadgeUseCase = this.updateBadgeUseCase
        val badgeRepository = updateBadgeUseCase.badgeSource.badgeRepository
        val badgeCounts = badgeRepository.observeBadges().map(BadgeCountMapper(badgeRepository))
        // A repository error becomes one fallback emission, so combineLatest keeps running instead
        // of failing.
        val badgeCountsOrDefault = badgeCounts.onErrorReturn(BadgeCountFallback)
        val accountBadgeUseCase = updateBadgeUseCase.accountBadgeUseCase
        val account = accountBadgeUseCase.accountRepository.observeAccount()
        val accountBadge = account.firstElement().filter(AccountAdListDtoFunction()).map(AccountMapper())
        // When the first account is missing or rejected by the filter, a DefaultUser is used
        // instead. Errors become a fallback emission, as with the counts.
        val accountBadgeOrDefault = accountBadge.switchIfEmpty(Single.just<Any>(DefaultUser())).flatMapObservable(AccountBadgeMapper(accountBadgeUseCase))
            .onErrorReturn(AccountBadgeFallback)
        // Only the first counter value is used.
        val firstCount = updateBadgeUseCase.badgeCounter.observeCount().take(1)
        // combineLatest emits only after all three sources have emitted at least once. If the
        // account badge stream never emits, updateBadge is never called.
        val badges = Observable.combineLatest(
            badgeCountsOrDefault,
            accountBadgeOrDefault,
            firstCount,
            BadgeCombiners.combineCounts
        ).subscribeOn(updateBadgeUseCase.scheduler)
        // Unlike the other subscriptions, this one passes no error consumer.
        val badgeDisposable = badges.observeOn(main).subscribe(view::updateBadge)
        disposables.add(badgeDisposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes every chain still running, including any unfinished auto-login.
        disposables.dispose()
    }

    private fun toggleWalkthroughView(showWalkthrough: Boolean) {
        view.toggleWalkthroughView(showWalkthrough)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Runs on every start, so each stop/start cycle adds a new activation subscription. These
        // are released only on destroy.
        val purchasesDisposable = activatePendingPurchases.execute()
            .subscribe(PendingPurchasesActivator(), PurchaseErrorLogger)
        disposables.add(purchasesDisposable)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Matching compares only last path segments, so different paths ending in the same segment
     * pick the same section; nothing is opened when no section matches.
     */
    fun openCollectionForUri(uri: Uri) {
        // Picks the first section that has a URI ending in the same path segment.
        val section = sectionUseCase.sectionRepository.getSections().firstOrNull { section ->
            section.uris.map { it.lastPathSegment }
                .contains(uri.lastPathSegment)
        } ?: return

        // Receives the matched section together with the full original URI, not just its last
        // segment.
        view.openSection(section, uri)
    }

    /**
     * Logs activation failures at error level so the purchase subscription does not end in an
     * unhandled error.
     */
    object PurchaseErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error, "Error activating purchases")
        }

    }

}
