package app.ui;

import retrofit2.Response;

/** Phone-verification stand-in: describes a failed answer of the sign-in service for the log. */
class FailureInfo {
    private final Response<?> response;

    FailureInfo(Response<?> response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response.code() + " " + response.message();
    }
}
