package user

/** A loan to simulate: the vehicle's first registration ("01/2018"), price, entry, term and lender. */
data class LoanRequest(
    val registrationDate: String,
    val price: Int,
    val downPayment: Int,
    val installments: Int,
    val lender: String,
)
