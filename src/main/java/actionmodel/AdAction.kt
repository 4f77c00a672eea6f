package actionmodel

/** An action the user picks on one of their ads (edit, renew, delete …). */
interface AdAction
