/*
 * Wraps a BconfApi so it can be passed around as one dependency.
 */
package bconf

class BconfApiHolder(
  val api: BconfApi,
)
