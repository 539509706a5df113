/*
 * Declares an empty repository class with no members or behaviour.
 */
package com.lorbeno.gradebook.data.repository

class GradeBookProfileRepository
