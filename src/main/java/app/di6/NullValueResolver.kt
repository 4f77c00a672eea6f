/*
 * A resolver that returns null for every variable key.
 */
package app.di6

val NullValueResolver: (String) -> String? = { _: String -> null }
