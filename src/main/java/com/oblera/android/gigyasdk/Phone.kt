/*
 * One phone entry; all three fields are nullable and default to null.
 */
package com.oblera.android.gigyasdk

data class Phone(
  val default: String? = null,
  val number: String? = null,
  val type: String? = null
)
