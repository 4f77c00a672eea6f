/*
 * Bundles a GalleryPagerKt view, an ad detail use case and a main scheduler as public constructor
 * properties.
 */
package ad.detail.ui

import app.detail.GetAdDetailUseCase
import app.threading.MainScheduler

public class AdDetailPresenter (
    public val view: GalleryPagerKt,
    public val adDetailUseCase: GetAdDetailUseCase,
    public val main: MainScheduler
) {

}
