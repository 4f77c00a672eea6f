package bconf

import app.filter.state.BadgeConfig
import io.reactivex.rxjava3.core.Single
import It.a_2
import It.o_2

interface BconfApi {
  /**
   * Returns one BadgeConfig per call; md5Fields is sent as a string map.
   */
  @o_2("bconf")
  fun fetchBconf(@a_2 md5Fields: Map<String, String>): Single<BadgeConfig>
}
