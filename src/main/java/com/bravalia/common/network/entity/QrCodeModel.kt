package com.bravalia.common.network.entity

class QrCodeModel
