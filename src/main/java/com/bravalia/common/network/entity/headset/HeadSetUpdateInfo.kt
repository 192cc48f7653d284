package com.bravalia.common.network.entity.headset

class HeadSetUpdateInfo
