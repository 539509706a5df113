package com.lorbeno.eventbus.gradebook;

import java.io.File;

/**
 * Posted by DownloadService when a graduation certificate has been downloaded to a local file.
 */
public class CertificateURLFetchedEvent {
    private final File mFile;

    public CertificateURLFetchedEvent(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
