package com.bravalia.common.network.entity

/**
 * The user's own QR code (user/auth/qrcode): the text it encodes.
 */
class QrCodeModel {
    var qrCode: String? = null
}
