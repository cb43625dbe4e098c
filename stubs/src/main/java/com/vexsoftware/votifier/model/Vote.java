// Stand-in for Votifier's Vote.
package com.vexsoftware.votifier.model;

/**
 * Lacks the address and timestamp Votifier's Vote has.
 */
public class Vote {
    private final String serviceName, username;

    public Vote(String serviceName, String username) {
        this.serviceName = serviceName;
        this.username = username;
    }

    public String getServiceName() { return serviceName; }

    public String getUsername() { return username; }
}
