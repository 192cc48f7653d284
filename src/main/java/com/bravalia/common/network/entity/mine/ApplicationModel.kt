package com.bravalia.common.network.entity.mine

class ApplicationModel
