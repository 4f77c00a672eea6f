package tracking

/** The page category a BaseEvent reports. */
enum class EventCategory(val value: String) {
    ADS("ads"),
    AD_POST("ad post"),
    HOME("home"),
    MOBILITY_SERVICES("mobility services"),
    MY_ACCOUNT("my account"),
}
