package coches.net.main.presenters

import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import aa.AccountMapper

import ar.BadgeCombiners

import be.MainView

import ce.AccountBadgeFallback
import ce.BadgeCountFallback
import ce.SectionUseCase
import ce.UpdateBadgeUseCase

import coches.net.accountAdList.model.dto.AccountAdListDtoFunction
import coches.net.user.models.DefaultUser

import com.google.android.gms.internal.ads.h2_2

import dd0.p_2
import dd0.q_2

import ed0.b_2

import fe.AccountBadgeMapper

import gd0.e_2

import gi.AutoLoginCompletableMapper
import gi.AutoLoginInteractor
import gi.AutoLoginMapper

import k8.BadgeCountMapper

import lv.WelneBexPresenter

import nd0.h_2
import nd0.k_2
import nd0.l_2
import nd0.s_2
import nd0.u_2
import nd0.z_2

import pd0.i0_2
import pd0.m_2
import pd0.n_2
import pd0.u0_2

import rj.WalkthroughInteractor
import rj.WalkthroughStateMapper

import wb.CompletionAction

import x8.AccountsTracker

import yt.EventDispatcher

/**
 * Lifecycle observer whose subscriptions are opened in onCreate and onStart and all released
 * together in onDestroy.
 */
open class MainPresenter(
    @JvmField val walkthroughInteractor: WalkthroughInteractor,
    @JvmField val autoLoginInteractor: AutoLoginInteractor,
    @JvmField val activatePendingPurchases: WelneBexPresenter,
    @JvmField val eventDispatcher: EventDispatcher,
    @JvmField val sectionUseCase: SectionUseCase,
    @JvmField val updateBadgeUseCase: UpdateBadgeUseCase,
    @JvmField val accountsTracker: AccountsTracker,
    @JvmField val main: p_2,
    @JvmField val view: MainView
) : DefaultLifecycleObserver {

    @JvmField
    val disposables = b_2()

    override fun onCreate(owner: LifecycleOwner) {
        val autoLoginInteractor = this.autoLoginInteractor
        val session = autoLoginInteractor.sessionRepository.observeSession()
        val autoLogin = u_2(
            l_2(
                k_2(h_2(m_2(session), h2_2.i), AutoLoginMapper(autoLoginInteractor)),
                AutoLoginCompletableMapper(autoLoginInteractor)
            )
        )
        val autoLoginDisposable = autoLogin.g({ view.onAutoLoginSuccess() }, { }, id0.a_2.c)
        wd0.a_2.a(disposables, autoLoginDisposable)

        val walkthroughInteractor = this.walkthroughInteractor
        val walkthroughState = walkthroughInteractor.walkthroughRepository.getWalkthroughState()
        val showWalkthrough: q_2 = qd0.k_2(walkthroughState, WalkthroughStateMapper(walkthroughInteractor))
        val walkthroughDisposable = showWalkthrough.g(main)
            .j(this@MainPresenter::toggleWalkthroughView, { })
        wd0.a_2.a(disposables, walkthroughDisposable)

        val updateBadgeUseCase = this.updateBadgeUseCase
        val badgeRepository = updateBadgeUseCase.badgeSource.badgeRepository
        val badgeCounts = pd0.v_2(badgeRepository.observeBadges(), BadgeCountMapper(badgeRepository))
        val badgeCountsOrDefault = i0_2(badgeCounts, BadgeCountFallback)
        val accountBadgeUseCase = updateBadgeUseCase.accountBadgeUseCase
        val account = accountBadgeUseCase.accountRepository.observeAccount()
        // The account badge is built from the observed account, with a DefaultUser supplied
        // alongside it.
        val accountBadge = s_2(nd0.i_2(n_2(account), AccountAdListDtoFunction()), AccountMapper())
        val accountBadgeOrDefault = i0_2(
            od0.g_2(z_2(accountBadge, q_2.e(DefaultUser())), AccountBadgeMapper(accountBadgeUseCase)),
            AccountBadgeFallback
        )
        val firstCount = u0_2(updateBadgeUseCase.badgeCounter.observeCount())
        // The badge shown is built by BadgeCombiners.combineCounts from three sources: badge
        // counts, the account badge and the badge counter.
        val badges = dd0.k_2.C(
            id0.a_2.b_2(BadgeCombiners.combineCounts),
            dd0.f_2.a,
            badgeCountsOrDefault,
            accountBadgeOrDefault,
            firstCount
        ).x(updateBadgeUseCase.scheduler)
        val badgeDisposable = badges.s(main).v(view::updateBadge, id0.a_2.e, id0.a_2.c)
        wd0.a_2.a(disposables, badgeDisposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases every subscription collected in onCreate and onStart in one call.
        disposables.dispose()
    }

    /**
     * Private wrapper so the walkthrough subscription can take a method reference to this
     * presenter.
     */
    private fun toggleWalkthroughView(showWalkthrough: Boolean) {
        view.toggleWalkthroughView(showWalkthrough)
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * This runs on every start, so each start adds one more purchase subscription to disposables,
     * and all of them are kept until onDestroy.
     */
    override fun onStart(owner: LifecycleOwner) {
        val purchasesDisposable = activatePendingPurchases.execute()
            .l(CompletionAction(1), PurchaseErrorLogger)
        wd0.a_2.a(disposables, purchasesDisposable)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Matching compares only last path segments, so different paths ending in the same segment
     * pick the same section; first throws NoSuchElementException when no section matches.
     */
    fun openCollectionForUri(uri: Uri) {
        // Picks the first section that has a URI ending in the same path segment.
        val section = sectionUseCase.sectionRepository.getSections().first { section ->
            section.uris.map { it.lastPathSegment }
                .contains(uri.lastPathSegment)
        }

        view.openSection(section, uri)
    }

    /**
     * Shared stateless object used with the purchase subscription in onStart; it only logs the
     * error with a fixed message.
     */
    object PurchaseErrorLogger : e_2<Throwable> {
        override fun accept(error: Throwable) {
            ji0.a_2.a.f(error, "Error activating purchases")
        }

    }

}
