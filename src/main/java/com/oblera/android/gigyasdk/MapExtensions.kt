package com.oblera.android.gigyasdk

internal fun deepMergeAll(maps: Iterable<Map<String, Any>>): Map<String, Any> =
  maps.fold(emptyMap()) { acc, map -> acc.mergeReduce(map, ::mergeNodesIfBothMaps) }

internal typealias MapNodeType = Map<String, Any>

private fun mergeNodesIfBothMaps(one: Any, other: Any): Any {
  val oneMap = one as? MapNodeType
  val otherMap = other as? MapNodeType
  return if (oneMap != null) {
    (otherMap ?: emptyMap()) + oneMap
  } else {
    one
  }
}

private fun <K, V> Map<K, V>.mergeReduce(other: Map<K, V>, reduce: (V, V) -> V = { _, b -> b }): Map<K, V> {
  val result = LinkedHashMap<K, V>(size + other.size)
  result.putAll(this)
  for ((key, value) in other) {
    val alreadyExisting = result[key]
    if (alreadyExisting == null) {
      result[key] = value
    } else {
      // Called as (incoming, existing): for two maps, incoming keys win over those already present;
      // a non-map incoming value replaces the existing one.
      result[key] = reduce(value, alreadyExisting)
    }
  }
  return result
}
