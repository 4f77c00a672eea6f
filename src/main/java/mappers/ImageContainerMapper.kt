package mappers

import app.users.MediaSource
import com.oblera.formbuilder.entities.ImageContainer

/** The picture a form's ImageContainer stands for: uploaded once it has a URL, local before. */
fun ImageContainer.map(): MediaSource =
    if (urlPath.isNotEmpty()) MediaSource.Remote(urlPath) else MediaSource.Local(localPath)
