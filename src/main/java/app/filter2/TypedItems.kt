/*
 * Tags a nullable, untyped item list with its home section.
 */
package app.filter2

import home.model.HomeSection
import java.util.ArrayList

class TypedItems(val type: HomeSection, val items: ArrayList<*>?)
