package tracking

/** The page type a BaseEvent reports. */
enum class PageType(val value: String) {
    DETAIL("detail"),
    FORM("form"),
    INFORMATION("information"),
    LANDING("landing"),
    LIST("list"),
    MAP("map"),
    POPUP("popup"),
}
