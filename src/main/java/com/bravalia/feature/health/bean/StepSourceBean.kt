package com.bravalia.feature.health.bean

/** A source of step records: stepType 1 the phone, another value a watch, by its name. */
class StepSourceBean(val stepType: Int, val stepName: String)
