package pro.melvilio.indoorssdk.dispatch;

/**
 * A piece of work handed to INDispatch.
 */
public interface INBlock {
    void run();
}
