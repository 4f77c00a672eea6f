package app.actions3

/** The backend's car data, as a Retrofit service. */
interface CarRepository
