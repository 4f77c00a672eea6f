package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Splits consent names into nested keys, e.g. "accounts.testing" becomes "accounts" then
 * "testing"; a name without a dot gives one level.
 */
private const val SEPARATOR = "."
/**
 * Key of every leaf node; it holds the consent's isGranted value, whatever the path.
 */
private const val ATTR_IS_GRANTED = "isConsentGranted"

/**
 * Converts a list of [Consent] objects to a [JsonObject].
 */
fun toJsonObject(consents: List<Consent>): JsonObject =
  Gson().toJsonTree(toPreferences(consents)).asJsonObject

/**
 * Builds a map representing a node of tree structure that can be used
 * to create the JSON object that matches the preferences API.
 *
 * Given a consent like:
 * ```
 * val sample = Consent(isGranted = true, name = "accounts.testing")
 * ```
 * The resulting tree is:
 * ```
 * {
 *   "accounts" : {
 *     "testing" : {
 *       "isConsentGranted" : true
 *     }
 *   }
 * }
 * ```
 *
 * @param   consent    Consent object to create the tree from
 *
 * @return  a valid tree
 */
private fun buildTree(consent: Consent): MapNodeType {
  /*
    Create the leaf node:

      e.g.  { "isConsentGranted", true }
   */
  val node: MapNodeType = mapOf(ATTR_IS_GRANTED to consent.isGranted)

  /*
    Wrap leaf node into parent nodes:

    e.g.

      {
        "accounts" : {
          "testing" : {
            "isConsentGranted" : true
          }
        }
      }
   */
  return consent.name.split(SEPARATOR).foldRight(node) { key, child -> mapOf(key to child) }
}

/**
 * Merges the trees of all consents into a single tree.
 */
private fun toPreferences(consents: List<Consent>): MapNodeType =
  deepMergeAll(consents.map { buildTree(it) })
