package app.ui;

import java.io.File;
import java.util.Map;

/** Stand-in for the crash-report kit's report contract. */
interface CrashReportInfo {

    String getFileName();

    String getIdentifier();

    File getFile();

    File[] getFiles();

    Map<String, String> getCustomHeaders();

    void remove();
}
