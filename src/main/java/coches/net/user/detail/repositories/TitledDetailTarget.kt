package coches.net.user.detail.repositories

import account.user.UserAccountApi
import com.google.gson.Gson

/** The Rx user calls: the user service and the Gson that reads its error bodies. */
class TitledDetailTarget(
    @JvmField val userApi: UserAccountApi,
    @JvmField val gson: Gson,
)
