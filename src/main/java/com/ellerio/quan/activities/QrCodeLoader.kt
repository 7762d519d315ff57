/*
 * Contract for loading a QR code for a pay source and share target; every argument is nullable.
 */
package com.ellerio.quan.activities

import app.checkin3.PaySource
import app.checkin3.ShareTarget
import app.image.ResultCallback

interface QrCodeLoader {
    fun loadQrCode(source: PaySource?, shareFrom: ShareTarget?, callback: ResultCallback<Void, String>?)
}
