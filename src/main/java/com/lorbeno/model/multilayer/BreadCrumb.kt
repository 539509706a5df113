package com.lorbeno.model.multilayer

import java.io.Serializable

/**
 * One step of the path above the listed level, as LevelsResponse.data.breadCrumbs sends it.
 */
data class BreadCrumb(
    val _id: String,
    val name: String,
    val level_index: Int
) : Serializable
