package com.oblera.formbuilder.entities

/**
 * One page of a form. backLabel and nextLabel name the neighbour pages (the last page's next is
 * the form's action label); currentField is the field to focus, "" for none.
 */
class FormPage {
    val currentPageId: String
    val label: String?
    val fields: List<Field>
    val backLabel: String?
    val nextLabel: String?
    var currentField: String = ""

    /** First page of a step form. */
    constructor(id: String, label: String?, fields: List<Field>, nextLabel: String?) :
        this(id, label, fields, null, nextLabel)

    /** Middle or last page of a step form. */
    constructor(id: String, label: String?, fields: List<Field>, backLabel: String?, nextLabel: String?) {
        currentPageId = id
        this.label = label
        this.fields = fields
        this.backLabel = backLabel
        this.nextLabel = nextLabel
    }

    /** The single page of a simple form, focused on currentField. */
    constructor(id: String, label: String?, currentField: String, fields: List<Field>, actionLabel: String?) :
        this(id, label, fields, null, actionLabel) {
        this.currentField = currentField
    }
}
