/*
 * Declares a Retrofit POST to the bconf path whose map body yields a BadgeConfig.
 */
package bconf

import app.filter.state.BadgeConfig
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface BconfApi {
  @POST("bconf")
  fun fetchBconf(@Body md5Fields: Map<String, String>): Single<BadgeConfig>
}
