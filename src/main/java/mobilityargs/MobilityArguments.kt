package mobilityargs

/** What the station detail is opened with. */
class StationDetailArguments(val station: station.Station? = null)

/** What the detail of a charging point's connector is opened with. */
class ConnectorDetailArguments

/** The filter the connector detail starts with. */
class InitialFilterAction
