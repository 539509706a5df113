package com.lorbeno.gradebook.ui.fragment

/**
 * Key shared by newInstance and onCreate; both must use it.
 */
private const val ARG_STRING = "arg_string"
