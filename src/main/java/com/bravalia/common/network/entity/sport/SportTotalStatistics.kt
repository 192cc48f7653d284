package com.bravalia.common.network.entity.sport

class SportTotalStatistics
