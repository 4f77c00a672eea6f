package app.filter.actions

/** The attributes of a car that the filter form groups together (see FilterGroup). */
enum class CarAttribute { BodyType, Doors, Seats, Trunk, BrandModel, Version, Color, ChangeType, Fuel, EnvLabel, CC, HP, DriveWheels, Kms, Location, Price, Seller, DealerRating, InStock, Warranty, Certified, Photo, Year }
