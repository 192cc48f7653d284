package com.bravalia.common.network.entity.device.dial

class DialGalleryModule
