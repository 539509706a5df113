/*
 * Defines the argument key shared by newInstance and onCreate.
 */
@file:JvmName("GradeBookCertificateShareFragmentKt")

package com.lorbeno.gradebook.ui.fragment

const val ARGS_URL = "args_url"
