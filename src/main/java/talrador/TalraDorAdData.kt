package talrador

/** The ad an instant offer is asked for, as the offer form starts with it. */
data class TalraDorAdData(
    val id: String,
    val title: String,
    val subtitle: String,
    val details: List<String>,
)
