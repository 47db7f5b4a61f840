/*
 * Callback that receives an int progress value through onProgress.
 */
package app.ui;

public interface ProgressListener {

    public void onProgress(int progress);

}
