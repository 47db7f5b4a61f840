package app.ui;

/** FilesSender under the name the upload throttle gives the sender it wraps. */
interface UploadDelegate extends FilesSender {
}
