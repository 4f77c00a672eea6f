package actions

/** An action the user takes on a screen, handed to that screen's handler. */
interface ScreenAction
