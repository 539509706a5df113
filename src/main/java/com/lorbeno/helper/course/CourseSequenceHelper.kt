/*
 * Builds a one-line chapter summary from a list of course sequence items, for example counts of
 * lectures, assignments and quizzes. getChapterSummary passes each item's type through
 * getSequenceType and counts items per resulting type. It then gets a localized pattern for each
 * type from getChapterSummaryTexts, formats the count into it, and joins the parts with a comma
 * and a space. Patterns are read through the application singleton's context, so that object must
 * exist before a summary is built.
 */
package com.lorbeno.helper.course

import com.lorbeno.Lorbeno
import com.lorbeno.R
import com.lorbeno.model.course.CourseSequenceItem
import java.text.MessageFormat
import java.util.LinkedHashMap

object CourseSequenceHelper {
    /**
     * These are the type codes stored in CourseSequenceItem.type; getSequenceType folds codes 4
     * and 6 into 1 and 2, so only 1, 2, 3, 5 and 7 get their own summary part.
     */
    const val LECTURE = 1
    const val ASSIGNMENT = 2
    const val QUIZ = 3
    const val LECTURE_QUIZ = 4
    const val DOC_AS_LECTURE = 5
    const val NO_SUBMISSION_ASSIGNMENT = 6
    const val LIVE_LECTURE = 7
    const val EMPTY_STRING = ""
    const val COMMA_STRING = ", "

    fun getChapterSummary(courseSequenceItems: List<CourseSequenceItem>):String{
        if(courseSequenceItems.isEmpty()){
            return EMPTY_STRING
        }

        // Insertion order is kept, so the parts appear in the order in which each folded type
        // first shows up in the list.
        var sequenceMap = LinkedHashMap<Int, Int>()

        courseSequenceItems.forEach { item->
            getSequenceType(item.type).also {
                if(sequenceMap.containsKey(it)){
                    val count = sequenceMap.getValue(it)
                    sequenceMap[it] = count + 1
                } else {
                    sequenceMap[it] = 1
                }
            }
        }

        var textSequence = EMPTY_STRING

        // Example: types [4, 1, 6, 3] count as {1=2, 2=1, 3=1}, giving the lecture pattern
        // formatted with 2, then assignment with 1, then quiz with 1, with no separator after the
        // last part.
        sequenceMap.toList().forEachIndexed { index, pair ->
            textSequence += MessageFormat.format(getChapterSummaryTexts(pair.first, pair.second), pair.second) +
                    if(index == (sequenceMap.size - 1)) EMPTY_STRING else COMMA_STRING
        }

        return textSequence
    }

    fun getChapterSummaryTexts(type:Int, count:Int):String{
        val context = Lorbeno.getInstance().applicationContext
        getSequenceType(type).let {
            // Types outside the five handled codes get an empty pattern and so produce an empty
            // part.
            return when(it){
                ASSIGNMENT -> context.resources.getString(R.string.course_chapter_summary_assignment)
                QUIZ -> context.resources.getString(R.string.course_chapter_summary_quiz)
                DOC_AS_LECTURE -> context.resources.getString(R.string.course_chapter_summary_doc)
                LECTURE -> context.resources.getString(R.string.course_chapter_summary_lecture)
                LIVE_LECTURE -> context.resources.getString(R.string.course_chapter_summary_live)
                else -> EMPTY_STRING
            }
        }
    }

    // Lecture quizzes count as lectures, assignments without submission as assignments.
    fun getSequenceType(type: Int):Int{
        return when(type){
            NO_SUBMISSION_ASSIGNMENT -> ASSIGNMENT
            LECTURE_QUIZ -> LECTURE
            else -> type
        }
    }
}
