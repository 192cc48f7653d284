/*
 * Mutable message holding a method name, a numeric id, a version and nested parameters.
 */
package com.bravalia.fit.model.entity.other

data class BusCodeModel(
    var method: String,
    var id: Int,
    var params: BusCodeParams,
    var version: String,
)
