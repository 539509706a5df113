/*
 * Callback through which a list hands its clicked Content entry onward.
 */
package com.lorbeno.multilayer.ui

import com.lorbeno.model.multilayer.Content

interface ItemClickListener {
    fun onItemClick(item: Content)
}
