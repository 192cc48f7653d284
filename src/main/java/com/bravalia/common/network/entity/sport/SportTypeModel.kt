package com.bravalia.common.network.entity.sport

/**
 * A sport category the user has records of (sportRecord/listSportType); 0 stands for all.
 */
class SportTypeModel {
    var categoryId: Int = 0
}
