/*
 * Payload pairing breadcrumb trail with content list and view flag.
 */
package com.lorbeno.model.multilayer

data class Data(
    val breadCrumbs: List<BreadCrumb>,
    val contents: List<Content>,
    val levelView: Boolean
)
