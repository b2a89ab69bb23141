package unnamed;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * Common interface for entities
 */
public interface ServerEntity extends Parcelable, Serializable {
    /**
     * Returns identifier
     *
     * @return identifier
     */
    Long getId();

    /**
     * Returns application identifier
     *
     * @return application identifier
     */
    long getApplicationId();

    /**
     * Returns last modification timestamp of entity
     *
     * @return last modification timestamp
     */
    long getUpdatedAt();

}
