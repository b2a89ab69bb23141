package unnamed;

/**
 * Host of SyncProgressView; the view calls nothing on it.
 */
public interface SyncProgressViewDelegate {
}
