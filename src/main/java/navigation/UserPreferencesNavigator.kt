package navigation

import android.app.Activity

/** Opens the screens the notification preferences lead to, from [activity]. */
class UserPreferencesNavigator(@JvmField val activity: Activity)
