/*
 * Record kinds for analytics: PAGE is stored as type 1, EVENT as type 2.
 */
package com.bravalia.commponent.module.bi;

public enum PageEventEnum {
    PAGE,
    EVENT
}
