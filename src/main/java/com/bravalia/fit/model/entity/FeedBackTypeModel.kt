package com.bravalia.fit.model.entity

/**
 * A feedback category: its name, an optional hint shown under it, and the problem type number
 * sent with the feedback.
 */
class FeedBackTypeModel(val typeName: String, val tip: String?, val problemTypeNum: Int)
