package app.ui;

import java.io.File;
import java.util.List;

/** Stand-in for the analytics kit's file sender contract. */
interface FilesSender {

    boolean uploadFiles(List<File> files);
}
