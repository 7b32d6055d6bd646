/*
 * Immutable record of update details, version, popup frequency and download link.
 */
package com.evrotia.qimiao.entity

data class UpDateBen(
    val update_type: Int,
    val update_type_text: String,
    val bg_img: String,
    val desc: Any,
    val version: String,
    val popup_freq: String,
    val update_url: String
)
