/*
 * Serializable JSON model carrying an optional image identifier, read and written by
 * ImageInfo$$JsonObjectMapper.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class ImageInfo(@JsonField var imageid: String? = null): Serializable
