package app.ui;

/**
 * Single-method callback that receives a Result.
 */
interface ResultCallback {
    void onResult(Result result);
}
