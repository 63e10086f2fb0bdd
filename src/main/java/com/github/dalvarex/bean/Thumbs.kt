/*
 * Three nullable image strings per wallpaper; GalleryImages loads the large one.
 */
package com.github.dalvarex.bean

import androidx.annotation.Keep

@Keep
class Thumbs(val large: String?, val original: String?, val small: String?)
