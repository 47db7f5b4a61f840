/*
 * Crash report made from an array of files and a per-report copy of default headers. The first
 * file gives the report's name and main file. Headers are handed out read-only, and remove() logs
 * and deletes every file in the array.
 */
package app.ui;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class CrashReport implements CrashReportInfo
{
  private final File[] files;
  private final Map<String, String> customHeaders;
  private final String identifier;
  
  public CrashReport(String identifier, File[] files)
  {
    this.files = files;
    // The defaults are copied into a new map, so this report's headers stay apart from the shared
    // map.
    customHeaders = new HashMap(DefaultCustomHeaders.HEADERS);
    this.identifier = identifier;
  }
  
  @Override
  public String getFileName()
  {
    // Needs at least one file; an empty array throws ArrayIndexOutOfBoundsException here and in
    // getFile().
    return files[0].getName();
  }
  
  @Override
  public String getIdentifier()
  {
    return identifier;
  }
  
  @Override
  public File getFile()
  {
    return files[0];
  }
  
  @Override
  public File[] getFiles()
  {
    return files;
  }
  
  @Override
  public Map<String, String> getCustomHeaders()
  {
    return Collections.unmodifiableMap(customHeaders);
  }
  
  @Override
  public void remove()
  {
    // Each file is logged before it is deleted, and the result of delete() is not checked.
    File[] reportFiles = files;
    int i = 0;
    int j = reportFiles.length;
    while (i < j)
    {
      File file = reportFiles[i];
      KitInitializer.getLogger().log("CrashlyticsCore", "Removing invalid report file at " + file.getPath());
      file.delete();
      i += 1;
    }
  }
}
