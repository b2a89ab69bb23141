package pro.melvilio.indoorssdk.core;

/**
 * Receives the result of an SDK call.
 */
public interface INCompletionBlock {
    void onComplete(Object object);
}
