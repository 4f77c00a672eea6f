package com.oblera.formui.base.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FormPresenter

/**
 * Opens the screen a field needs (the picture picker of an image field, the option list of a
 * picker) and hands its result back to the form.
 */
interface OpenActivitiesManager {
    fun openActivity(fragment: Fragment, field: Field)

    /** True when the result was one this manager asked for. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, presenter: FormPresenter): Boolean
}
