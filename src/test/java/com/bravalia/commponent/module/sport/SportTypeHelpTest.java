/*
 * Checks the SportTypeHelp tables for consistency: categories 1001 to 1006 and their sports map
 * both ways, course types map to course sports, names fall back when unknown, and the figure rules
 * (pace, cadence, speed, climb, decline, km) agree for every id from 0 to 300. Each test reads the
 * one shared helper, so results don't depend on test order.
 */
package com.bravalia.commponent.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravalia.commponent.R;

import org.junit.Test;

import java.util.Collections;

public class SportTypeHelpTest {
    /**
     * INSTANCE is the Kotlin object's single instance as seen from Java.
     */
    private final SportTypeHelp help = SportTypeHelp.INSTANCE;

    @Test
    public void everySportOfACategoryMapsBackToIt() {
        // Every sport a category lists must report that same category back.
        for (int category = 1001; category <= 1006; category++) {
            for (int sport : help.getSportIdFromCategoryID(category)) {
                assertEquals("sport " + sport, category, help.getSportCategoryID(sport));
            }
        }
        // all sports expand to nothing, a plain sport id to itself
        assertTrue(help.getSportIdFromCategoryID(0).isEmpty());
        // An id that is not a category expands to a one-element list of itself and is its own
        // category.
        assertEquals(Collections.singletonList(18), help.getSportIdFromCategoryID(18));
        assertEquals(18, help.getSportCategoryID(18));
    }

    @Test
    public void courseTypesBecomeCourseSports() {
        // Types 0 to 11 map to consecutive ids 261 to 272; type 12 falls outside that run and
        // gives 16.
        assertEquals(261, help.getCourseTypeToSportCourseId(0));
        assertEquals(272, help.getCourseTypeToSportCourseId(11));
        assertEquals(16, help.getCourseTypeToSportCourseId(12));
        // Every course sport from types 0 to 11 belongs to category 1006.
        for (int type = 0; type <= 11; type++) {
            assertEquals(1006, help.getSportCategoryID(help.getCourseTypeToSportCourseId(type)));
        }
    }

    @Test
    public void namesFallBackToOther() {
        // 256 has its own name; an unknown id such as 999 gets the generic other title.
        assertEquals(R.string.outdoor_run, help.getSportIdName(256));
        assertEquals(R.string.device_other_title, help.getSportIdName(999));
        assertEquals(R.string.swim, help.getCategoryIDName(1004));
        // A plain sport id given as a category still gets its sport's name.
        assertEquals(R.string.badminton, help.getCategoryIDName(20));
    }

    @Test
    public void figureRulesAgree() {
        for (int type = 0; type <= 300; type++) {
            // Pace and cadence with stride always go together, pace implies speed, and decline
            // implies climb.
            assertEquals("type " + type, help.hasAvgPace(type), help.hasAvgCadenceAndStride(type));
            if (help.hasAvgPace(type)) {
                assertTrue("type " + type, help.hasAvgSpeed(type));
            }
            if (help.hasDecline(type)) {
                assertTrue("type " + type, help.hasClimb(type));
            }
        }
        // Id 37 has climb without decline, so the implication holds one way only.
        assertTrue(help.hasClimb(37));
        assertFalse(help.hasDecline(37));
        assertTrue(help.hasSportKm(27));
        assertFalse(help.hasSportKmFromCategoryId(1004));
    }
}
