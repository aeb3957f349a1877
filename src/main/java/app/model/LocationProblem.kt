package app.model

/** What keeps the app from a fix, in the order the connection guide checks it. */
enum class LocationProblem { NoLocationAccess, GpsDisabled, NoInternetConnection, NoLocation }
