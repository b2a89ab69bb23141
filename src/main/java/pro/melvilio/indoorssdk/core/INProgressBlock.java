package pro.melvilio.indoorssdk.core;

/**
 * Receives the progress of a download, a float from 0 to 1.
 */
public interface INProgressBlock {
    void onProgress(Object progress);
}
