/*
 * Rx success callback that hands each loaded recommendation list to the view captured when it was
 * built.
 */
package recommendations2

import io.reactivex.rxjava3.functions.Consumer
import recommendationsdata.AdRecommendation

class RecommendationsConsumer(val attachedView: RecommendationsPresenter.View) : Consumer<List<AdRecommendation>> {

	override fun accept(recommendations: List<AdRecommendation>) {
		attachedView.showRecommendations(recommendations)
	}

}
