package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import zb.AdDetailUseCase

class AdditionalServicesCardPresenter : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        AdDetailUseCase.fetchAdDetail(null, 0.toString())
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
