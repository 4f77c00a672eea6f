package app.talrador

/** The screens of the instant offer flow, as their presenters see them. */
interface TalraDorUi {
    fun show()
}

interface AppraisalUi

interface PriceTipUi

interface ZipCodeUi

interface TipsUi
