/*
 * Stand-in for the aion framework's UserPrincipal: the user a server acts as.
 */
package com.company.aion.security;

public class UserPrincipal {

    private String name;
    private long tenantId;
    private String language;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final UserPrincipal principal = new UserPrincipal();

        public Builder setName(String name) {
            principal.name = name;
            return this;
        }

        public Builder setTenantId(long tenantId) {
            principal.tenantId = tenantId;
            return this;
        }

        public Builder setLanguage(String language) {
            principal.language = language;
            return this;
        }

        public UserPrincipal build() {
            return principal;
        }
    }
}
