package ad.detail.ui

import app.detail.CalculatorUseCase
import coches.net.detail.screen.CalculatorView
import tracking.Tracker

/** What the calculator screen builds its presenter from; Koin gives it the screen as [view]. */
class CalculatorDependencies(
    val view: CalculatorView,
    val tracker: Tracker,
    val calculatorUseCase: CalculatorUseCase,
)
