package pro.melvilio.indoorssdk.model;

import unnamed.ServerEntity;

/**
 * Base class of every entity; the contract (id, application, update time, Parcelable,
 * Serializable) is ServerEntity's.
 */
public abstract class INObject implements ServerEntity {
}
