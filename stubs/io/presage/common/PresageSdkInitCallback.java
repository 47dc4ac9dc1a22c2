// Stand-in for Presage's SDK init callback.
package io.presage.common;

public interface PresageSdkInitCallback {
    void onSdkNotInitialized();

    void onSdkInitialized();

    void onSdkInitFailed();
}
