package favorites.datasources

object FavoriteAdMigrations {
    val migration1To2 = object : q3.a_2(1, 2) {
        override fun a(database: v3.c_2) {
            // NOT NULL requires the DEFAULT, so rows already in the table get deleted = 0.
            database.p("ALTER TABLE `FavoriteItem` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0")
        }
    }

    val migration2To3 = object : q3.a_2(2, 3) {
        override fun a(database: v3.c_2) {
            database.p("ALTER TABLE `FavoriteItem` ADD COLUMN `priceRenting` TEXT")
        }
    }
}
