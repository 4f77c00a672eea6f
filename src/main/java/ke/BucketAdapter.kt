package ke

import android.content.Context
import android.widget.ArrayAdapter
import com.oblera.ui.gallerypicker.models.Bucket

/** The entries of the album selector; buckets are the albums they come from, in order. */
class BucketAdapter(context: Context, resource: Int, items: List<BucketItem>) :
    ArrayAdapter<BucketItem>(context, resource, items.toMutableList()) {

    var buckets: List<Bucket> = items.map { it.bucket }
}
