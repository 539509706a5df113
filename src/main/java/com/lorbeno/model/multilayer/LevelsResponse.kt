/*
 * Top-level response wrapping the payload with a success flag.
 */
package com.lorbeno.model.multilayer

data class LevelsResponse(
    val `data`: Data,
    val success: Boolean
)
