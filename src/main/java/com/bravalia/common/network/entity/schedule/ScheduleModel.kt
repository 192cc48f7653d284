/*
 * Declares an empty class with no fields, methods or state.
 */
package com.bravalia.common.network.entity.schedule

class ScheduleModel
