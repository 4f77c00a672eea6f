/*
 * Bundles an ad detail view, its detail use case and a third dependency, with no behaviour.
 */
package ad.detail.ui

import app.detail.GetAdDetailUseCase

class AdDetailPresenter(
    val view: AdDetailView,
    val adDetailUseCase: GetAdDetailUseCase,
    val main: gr.n_2
)
