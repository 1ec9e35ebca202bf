// This project's small stand-in for SimpleCropView (com.isseiaoki.simplecropview), written from the app's calls.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
