package ke

import com.oblera.ui.gallerypicker.models.Bucket

/** An album as an entry of the album selector, shown by its name (or id when it has none). */
class BucketItem(val bucket: Bucket) {
    override fun toString(): String = bucket.name ?: bucket.id
}
