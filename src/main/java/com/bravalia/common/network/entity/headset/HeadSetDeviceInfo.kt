package com.bravalia.common.network.entity.headset

class HeadSetDeviceInfo
