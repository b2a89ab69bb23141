/*
 * Holds the configuration, auth service and reachability along with its own ApiClient, in private
 * fields that no method reads.
 */
package unnamed;

import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INReachability;

public final class ServiceBase {

    private INCoreConfiguration config;
    private ApiClient httpSession;
    private INAuthService authService;
    private INReachability reachability;

    public ServiceBase(INCoreConfiguration configuration, INAuthService authService, INReachability reachability) {
        this.config = configuration;
        this.reachability = reachability;
        this.authService = authService;
        this.httpSession = new ApiClient();
    }

}
