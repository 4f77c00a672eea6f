package com.oblera.formui.base.view

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.presenters.FieldActions

/**
 * A view that shows one field and sends its changes through actions.
 */
interface FieldView {
    fun bindField(field: Field, actions: FieldActions)
}
