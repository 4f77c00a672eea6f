package com.oblera.android.gigyasdk

import com.google.gson.Gson
import com.google.gson.JsonObject

private const val SEPARATOR = "."
/**
 * Converts a map with profile data to a [JsonObject].
 */
internal fun toJsonObject(data: Map<String, Any>): JsonObject =
  Gson().toJsonTree(toTree(data)).asJsonObject

/**
 * Builds a map representing a node of tree structure that can be used
 * to create the JSON object that matches the profile API.
 *
 * Given a data value like:
 * ```
 * data["address.city"] = "City"
 * ```
 * The resulting tree is:
 * ```
 * {
 *   "address" : {
 *     "city" : "City"
 *   }
 * }
 * ```
 *
 * @param   property    dot separated path of the property
 * @param   value       value stored in the leaf node
 *
 * @return  a valid tree
 */
private fun buildTree(property: String, value: Any): MapNodeType {

  /*
   * Create the leaf node:
   *
   * e.g.  { "city", "City" }
   */
  val subfields = property.split(SEPARATOR).dropLast(1)


  // The last segment names the leaf, e.g. "address.city" gives "city"; without a dot the whole
  // property is used.
  val node: MapNodeType = mapOf(property.substringAfterLast(SEPARATOR) to value)

  // Wraps from the innermost segment outward, e.g. ["address"] around {"city": v} gives
  // {"address": {"city": v}}.
  return subfields.foldRight(node) { key, child -> mapOf(key to child) }
}

/**
 * Combines all nodes in a tree-like structure.
 *
 * @param   data    profile data to create the tree from
 *
 * @return  the tree
 */
private fun toTree(data: Map<String, Any>): MapNodeType =
  deepMergeAll(data.entries.map { buildTree(it.key, it.value) })
