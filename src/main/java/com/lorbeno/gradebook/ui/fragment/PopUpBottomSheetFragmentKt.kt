/*
 * Bundle key under which newInstance stores the pop-up message and onCreate reads it back.
 */
package com.lorbeno.gradebook.ui.fragment

internal const val ARG_STRING = "arg_string"
