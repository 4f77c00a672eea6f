package com.oblera.formbuilder.entities

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A field of pictures. Its value is the JSON array of its ImageContainers, so drafts and saved
 * values carry the pictures like any other field. maxImages 0 means no limit.
 */
class ImageField @JvmOverloads constructor(
    id: String,
    label: String?,
    val maxImages: Int = 0,
    style: String? = null,
) : Field(id, FieldType.IMAGES, label, style = style) {

    val images: MutableList<ImageContainer>
        get() {
            if (value.isBlank()) return mutableListOf()
            return runCatching {
                Gson().fromJson<MutableList<ImageContainer>>(value, object : TypeToken<MutableList<ImageContainer>>() {}.type)
            }.getOrNull() ?: mutableListOf()
        }

    fun hasImagesLimit(): Boolean = maxImages > 0

    fun setImages(images: List<ImageContainer>) {
        value = Gson().toJson(images)
    }
}
