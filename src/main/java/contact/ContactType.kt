package contact

/** Who the user contacts by phone: a dealer, or a private seller. */
enum class ContactType { ProDealer, Private }
