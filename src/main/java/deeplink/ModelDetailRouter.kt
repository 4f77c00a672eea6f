/*
 * Turns model detail links into ModelDetail routes. App links read makeId, modelId and an optional
 * year from the query. Website `/s/<make>/<model>` links resolve their ids through the
 * repository's findModel, blocking the caller until the lookup finishes.
 */
package deeplink

import kotlinx.coroutines.runBlocking
import modelsearch.LocalStorageRepository
import app.navigation2.DeepLinks
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.filter.state.resultOrNull

/**
 * Routes model detail deep links: `/app/modeldetail?makeId=…&modelId=…` and website
 * URLs (`/s/<make>/<model>`), whose ids are looked up through the use case.
 */
class ModelDetailRouter(private val useCase: LocalStorageRepository) : OnKmCallback {

  override fun invoke(urlString: String): OnPhotoCallback? {
    if (urlString.contains("/app/modeldetail")) {
      // An app link of another kind, or one missing either id, returns null here without falling
      // through to the /s/ branch.
      return ArticleState.parse(urlString)?.takeIf {
        ArticleState.kindOf(it) == "modeldetail" &&
          "makeId" in it.queryParameterNames &&
          "modelId" in it.queryParameterNames
      }?.let {
        // The !! calls rely on the takeIf check above; year becomes null when it is absent or not
        // an integer, for example "2020x".
        OnPhotoCallback.ModelDetail(
          makeId = it.queryParameter("makeId")!!,
          modelId = it.queryParameter("modelId")!!,
          yearTag = it.queryParameter("year")?.toIntOrNull()
        )
      }
    }
    // Any string containing "/s/" reaches this branch; strings that OkHttp cannot parse give null.
    return if ("/s/" in urlString) {
      urlString.toHttpUrlOrNull()?.let { parsed ->
        runBlocking<OnPhotoCallback?> {
          val segments = parsed.pathSegments
          val sIndex = segments.indexOf("s")
          val makeUrl = segments[sIndex + 1]
          // Without a model segment, fall back to the model search screen
          val modelUrl = segments.getOrNull(sIndex + 2)
            ?: return@runBlocking OnPhotoCallback.Section(DeepLinks.modelDetailSearchUri.toString())
          // When resultOrNull yields null, the router returns null and the link is not routed.
          useCase.repository.findModel(makeUrl, modelUrl)
            .resultOrNull()?.let {
              OnPhotoCallback.ModelDetail(
                makeId = it.makeId,
                modelId = it.modelId,
                yearTag = null
              )
            }
        }
      }
    } else {
      null
    }
  }
}
