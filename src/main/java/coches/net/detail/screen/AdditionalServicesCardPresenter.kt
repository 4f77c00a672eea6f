package coches.net.detail.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.detail.GetAdDetailUseCase as AdDetailUseCase

class AdditionalServicesCardPresenter : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // The use case it would ask was never set, so the call throws before fetching.
        (null as AdDetailUseCase?)!!.getAdDetail(0.toString())
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
