package app.ui;

/**
 * Single-method callback that receives a ResultSource.Result.
 */
interface ResultCallback {
    void onResult(ResultSource.Result result);
}
