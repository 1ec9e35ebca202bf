// This project's small stand-in for SimpleCropView (com.isseiaoki.simplecropview), written from the app's calls.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
