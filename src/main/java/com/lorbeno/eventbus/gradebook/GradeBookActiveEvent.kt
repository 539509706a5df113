/*
 * Bundles a grade book response with a course, its group and their identifiers, plus the enable,
 * subscription and payment flags, as plain mutable fields with no behaviour.
 */
package com.lorbeno.eventbus.gradebook

import com.lorbeno.gradebook.data.responses.GradeBookModel
import com.lorbeno.model.Group
import com.lorbeno.model.course.Course

class GradeBookActiveEvent(
    var enable: Boolean,
    var response: GradeBookModel,
    var isSubscribed: Boolean,
    var isCoursePaid: Boolean,
    var profileId: String,
    var accountId: String,
    var courseId: String,
    var groupId: String,
    var courseToken: String,
    var course: Course,
    var group: Group
)
