package com.bravalia.common.network.entity.device

class AddDevice
