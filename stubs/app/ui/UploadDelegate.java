package app.ui;

/**
 * Stand-in for the analytics kit's file sender: FilesSender under the name the upload throttle
 * gives the sender it wraps.
 */
interface UploadDelegate extends FilesSender {
}
