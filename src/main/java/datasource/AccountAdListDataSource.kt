package datasource

import ads.Ad
import auth.session.Session
import io.reactivex.rxjava3.core.Single

/** The user's ads as the publisher has them. */
class AccountAdListDataSource(val api: AccountAdListApi) {

    /** Which API the answers come from, for ResponseTransformer. */
    class TransformerConfig(val transformerSource: String)

    val transformerConfig = TransformerConfig("account-ad-list")

    fun getAds(session: Session): Single<List<Ad>> = api.getAds(session.userId.toString())
}
