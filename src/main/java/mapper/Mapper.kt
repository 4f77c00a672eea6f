package mapper

/**
 * Maps one model into another.
 */
interface Mapper<in I, out O> {
    fun apply(input: I): O
}
