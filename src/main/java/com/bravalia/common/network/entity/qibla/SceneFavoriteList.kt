package com.bravalia.common.network.entity.qibla

class SceneFavoriteList
