/*
 * Immutable record of a banner entry's image, target and category.
 */
package com.evrotia.qimiao.entity

data class BannerItemBen(
    val imageUrl: String,
    val jumpUrl: String,
    val id: String,
    val category: String,
    val fullImageUrl: String
)
