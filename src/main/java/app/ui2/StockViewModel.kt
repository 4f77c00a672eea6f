package app.ui2

import ads.AdData
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adlist.model.AdItem
import app.details.AdDetails
import app.filter.state.Delivery
import app.filter.state.Seller
import app.mileage.formatMileage
import app.price.formatAmount
import app.ratings.AdRating
import coches.net.adDetail.views.AdDetailSingleActivity
import dealer.DealerAd
import dealer.DealerInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.FuelType
import model.Mileage
import model.TaxType
import usecase.GetDealerInfoUseCase

/**
 * The page of the dealer [contractId]: its details and its ads. The view is attached for each view
 * lifecycle and gets every state while that lifecycle lasts.
 */
class StockViewModel(
    private val contractId: String,
    private val getDealerInfoUseCase: GetDealerInfoUseCase,
    private val application: Application,
) : ViewModel() {

    interface StockView {
        fun renderState(state: TitledDetailTarget)
        fun showPhone(phone: String)
        fun showLoading()
        fun onFavoriteSaved()
        fun onFavoriteDeleted()
        fun onFavoriteSaveError()
        fun onFavoriteRemoveError()
        fun setEndlessLoading(value: Boolean)
    }

    private val state = MutableLiveData<TitledDetailTarget>()
    private val disposables = CompositeDisposable()
    private var view: StockView? = null
    private var dealer: DealerInfo? = null

    init {
        load()
    }

    fun attachView(view: StockView, owner: LifecycleOwner) {
        this.view = view
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@StockViewModel.view === view) this@StockViewModel.view = null
            }
        })
        state.observe(owner) { view.renderState(it) }
    }

    fun refresh() = load()

    /** The dealer's ads come in a single page, so there is nothing more to load. */
    fun loadMore() {
        view?.setEndlessLoading(false)
    }

    /**
     * A failure with nothing shown yet shows the dealer page empty with the retry row; a failure
     * on a refresh keeps what is shown and offers the retry.
     */
    private fun load() {
        if (dealer == null) state.value = TitledDetailTarget.Loading
        disposables.add(
            getDealerInfoUseCase.execute(contractId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    dealer = info
                    state.value = TitledDetailTarget.Content(
                        StockAds(contractId, info.ads.mapIndexed { index, ad -> ad.toAdItem(index, info) }),
                        info.toHeader()
                    )
                    view?.setEndlessLoading(false)
                }, {
                    if (dealer == null) {
                        state.value = TitledDetailTarget.Content(StockAds(contractId, emptyList()), DealerInfo(contractId, "").toHeader())
                    }
                    view?.showLoading()
                })
        )
    }

    fun onClickCallButton() = call()

    fun onClickHeaderCallButton() = call()

    /** Opens the dialer with the dealer's phone, or shows the number when nothing can dial. */
    private fun call() {
        val phone = dealer?.phone ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(application.packageManager) != null) {
            application.startActivity(intent)
        } else {
            view?.showPhone(phone)
        }
    }

    fun onWebClicked() {
        val web = dealer?.website ?: return
        open(Intent(Intent.ACTION_VIEW, Uri.parse(web)))
    }

    /** The dealer's details carry no video, so there is none to play. */
    fun onClickVideoButton() {
    }

    fun onHeaderActionClicked(action: HeaderAction) {
        val info = dealer ?: return
        when (action) {
            HeaderAction.MAP -> info.location?.let {
                open(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${it.latitude},${it.longitude}?q=${it.latitude},${it.longitude}(${Uri.encode(info.name)})")))
            }
            HeaderAction.EMAIL -> info.contactDetail.email?.let {
                open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it")))
            }
        }
    }

    /** The ads shown are not reported. */
    fun onVisibleItemsChanged(positions: List<Int>) {
    }

    fun onAdClicked(adId: Int, adData: AdData) {
        application.startActivity(
            AdDetailSingleActivity.newIntent(application, adId.toString(), adData).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private fun open(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(application.packageManager) != null) application.startActivity(intent)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun DealerInfo.toHeader(): DealerHeader = DealerHeader(
        name = name,
        logoUrl = logoUrl,
        address = listOfNotNull(address?.street, address?.postalCode, address?.city).joinToString(" "),
        description = description,
        phone = phone,
        email = contactDetail.email,
        website = website,
        total = total,
        delivery = Delivery.None,
        latitude = location?.latitude,
        longitude = location?.longitude,
    )

    private fun DealerAd.toAdItem(index: Int, info: DealerInfo): AdItem {
        val priceText = formatAmount(price.amount)
        return AdItem(
            id = id.toInt(),
            index = index,
            isOwned = false,
            title = title,
            province = info.address?.province.orEmpty(),
            fuelType = FuelType.OTHER,
            mileage = formatMileage(if (km > 0) Mileage.Kilometers(km) else null),
            price = priceText,
            year = if (year > 0) year.toString() else "",
            trackingUrl = null,
            isFavorite = false,
            isSelectedForSharing = false,
            img = photos,
            callbackData = null,
            isSold = false,
            products = emptyList(),
            seller = Seller.Dealer(info.name),
            details = AdDetails(priceText, price.amount, "", null, false, null, TaxType.IvaIncluded, true, false, 0f, "", null, null, null),
            date = null,
            hasDiscount = false,
            highlight = null,
            isHighlighted = false,
            rating = AdRating(0f, 0f, 0f, 0, ""),
            contractId = info.id,
            contractInfo = info.name,
            priceBadge = null,
            description = null,
            adImages = photos,
            isPreviewShowing = false,
            currentImageIndex = null,
            isImageLoading = false,
            isDealer = true,
            labelInfo = null,
        )
    }
}
