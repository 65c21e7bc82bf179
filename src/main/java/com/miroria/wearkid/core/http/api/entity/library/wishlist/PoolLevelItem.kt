/*
 * Serializable data record of one level band with its minimum and maximum level, a display name
 * and an id.
 */
package com.miroria.wearkid.core.http.api.entity.library.wishlist

import java.io.Serializable

data class PoolLevelItem(
    val max_level: Int,
    val mini_level: Int,
    val level_name: String,
    val id: Int
): Serializable
