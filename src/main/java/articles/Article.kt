package articles

/** A news article, made of blocks. */
class Article {
    sealed class Block {
        /** A video of the article, by its YouTube id. */
        data class Video(val id: String) : Block()
    }
}
