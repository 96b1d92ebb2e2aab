// Stand-in for FirebaseUI's Resource: the result of an operation, here only a failure.
package com.firebase.ui.auth.data.model;

public final class Resource<T> {
    private final Exception mException;

    private Resource(Exception exception) {
        this.mException = exception;
    }

    public static <T> Resource<T> forFailure(Exception exception) {
        return new Resource<>(exception);
    }

    public final Exception getException() {
        return mException;
    }
}
