/*
 * Keeps a certificate file, a download-type flag and a URL in static mutable fields shared by
 * every caller.
 */
package com.lorbeno.gradebook

import java.io.File

class Helper {
    companion object {
        private var file: File? = null

        fun setCertFile(mFile: File) {
            file = mFile
        }

        fun getCertFile(): File? = file

        var isCertificateTypeDownload: Boolean = false
        var certificateUrl: String = ""
    }
}
