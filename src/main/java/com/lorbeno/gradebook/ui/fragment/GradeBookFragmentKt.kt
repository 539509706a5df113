/*
 * Holds the Bundle keys that GradeBookFragment.newInstance writes and onCreate reads, so both
 * sides use matching names.
 */
package com.lorbeno.gradebook.ui.fragment

private const val TAG = "GradeBookFragment"

internal const val ARG_RESPONSE = "arg_response"
internal const val ARG_COURSE_TOKEN = "arg_course_token"
internal const val ARG_PROFILE_ID = "arg_profile_id"
internal const val ARG_COURSE_ID = "arg_course_id"
internal const val ARG_GROUP_ID = "arg_group_id"
internal const val ARG_GROUP = "arg_group"
internal const val ARG_COURSE = "arg_course"
