package modelsearch

import app.filter.state.Deferred

/** The ids of a make and model. */
data class ModelIds(val makeId: String, val modelId: String)

/** Finds a make and model by the names they have in the site's addresses (`/s/<make>/<model>`). */
interface ModelRepository {
    suspend fun findModel(makeUrl: String, modelUrl: String): Deferred<ModelIds, Throwable>
}

/** The model catalogue kept on the device; the model detail part binds its repository. */
class LocalStorageRepository(val repository: ModelRepository)
