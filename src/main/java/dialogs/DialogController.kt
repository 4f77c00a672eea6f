package dialogs

import android.app.Dialog

/** Holds a shown dialog, so that a click on one of its views can close it. */
class DialogController(val dialog: Dialog)
