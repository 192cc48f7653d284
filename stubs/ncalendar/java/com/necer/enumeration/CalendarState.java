// Stand-in for NCalendar (not served): written from this project's calls only.
package com.necer.enumeration;

/** Whether a folding calendar shows a whole month or one week. */
public enum CalendarState {
    MONTH, WEEK
}
