package com.github.dalvarex.bean

import androidx.annotation.Keep

/**
 * One wallpaper as the search API sends it and as the favourites table keeps it. The property
 * names are the API's JSON names; colors has no column, so rows read back give null.
 */
@Keep
class ImageInfo(
    val category: String?,
    val colors: List<String>?,
    val created_at: String?,
    val dimension_x: Int,
    val dimension_y: Int,
    val favorites: Int,
    val file_size: Int,
    val file_type: String?,
    val id: String?,
    val path: String?,
    val purity: String?,
    val ratio: String?,
    val resolution: String?,
    val short_url: String?,
    val source: String?,
    val thumbs: Thumbs?,
    val url: String?,
    val views: Int
)
