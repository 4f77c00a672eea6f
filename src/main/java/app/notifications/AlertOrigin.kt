package app.notifications

/**
 * Where the user was asked to turn notifications on, as the trackers name it.
 */
enum class AlertOrigin(val hitOrigin: String) {
    ADD_FAVORITE_FROM_DETAIL("favorito detalle"),
    ADD_FAVORITE_FROM_LISTING("favorito listado"),
    COMPARATOR("comparador"),
    CREATE_ALERT_FROM_DETAIL("alerta detalle"),
    CREATE_ALERT_FROM_HOME("alerta home"),
    CREATE_ALERT_FROM_LAST_SEARCHES("alerta ultimas busquedas"),
    CREATE_ALERT_FROM_LISTING("alerta listado"),
}
