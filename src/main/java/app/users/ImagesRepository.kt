package app.users

import app.imageupload.ImageRepositoryImpl
import com.oblera.formbuilder.entities.ImageContainer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap

/**
 * The pictures of each ad or draft, in order. A local picture is uploaded as soon as it is added
 * and replaced by its remote copy once uploaded; a failed upload stays as a local picture in ERROR
 * until it is refreshed.
 */
class ImagesRepository(private val uploader: ImageRepositoryImpl) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val images = ConcurrentHashMap<AdIdentifier, MutableStateFlow<List<MediaSource>>>()

    fun imagesState(adId: AdIdentifier): MutableStateFlow<List<MediaSource>> =
        images.getOrPut(adId) { MutableStateFlow(emptyList()) }

    fun observeImages(adId: AdIdentifier): StateFlow<List<MediaSource>> = imagesState(adId)

    /** Adds a picture at the end; a picture already there is not added twice. */
    fun add(adId: AdIdentifier, source: MediaSource) {
        var added = false
        imagesState(adId).update { current ->
            if (current.any { it.uri == source.uri }) current else current.also { added = true } + source
        }
        if (added && source is MediaSource.Local) upload(adId, source)
    }

    /** Moves the picture to index; formId is the form the change comes from. */
    fun moveImage(adId: AdIdentifier, source: MediaSource, index: Int, formId: String) {
        imagesState(adId).update { current ->
            val from = current.indexOfFirst { it.uri == source.uri }
            if (from < 0) current
            else current.toMutableList().apply { add(index.coerceIn(0, lastIndex), removeAt(from)) }
        }
    }

    /** Uploads a failed local picture again; formId is the form the retry comes from. */
    fun refreshImage(adId: AdIdentifier, source: MediaSource.Local, formId: String) {
        val retry = source.withState(UploadState.UPLOADING)
        replace(adId, source.uri, retry)
        upload(adId, retry)
    }

    private fun upload(adId: AdIdentifier, source: MediaSource.Local) {
        uploader.uploadImageForAd(adId, source.contentUri).subscribeOn(Schedulers.io()).subscribe(
            { uploaded: ImageContainer -> replace(adId, source.uri, MediaSource.Remote(uploaded.urlPath)) },
            { replace(adId, source.uri, source.withState(UploadState.ERROR)) }
        )
    }

    private fun replace(adId: AdIdentifier, uri: String, with: MediaSource) {
        imagesState(adId).update { current -> current.map { if (it.uri == uri) with else it } }
    }
}
