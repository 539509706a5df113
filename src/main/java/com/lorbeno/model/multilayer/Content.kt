/*
 * Serializable course content entry, so a whole item can be stored in a Bundle or Intent extra.
 */
package com.lorbeno.model.multilayer

import java.io.Serializable

data class Content(
    val __v: Int,
    val _id: String,
    val act: Boolean,
    val cid: String,
    val createdAt: String,
    val crs_pg_id: String,
    val desc: String,
    val dids: List<Any>,
    val level_index: Int,
    val name: String,
    val next_level_type: Int,
    val seq: Int,
    val updatedAt: String
) : Serializable
