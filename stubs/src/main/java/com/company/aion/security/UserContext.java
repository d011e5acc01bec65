/*
 * Stand-in for the aion framework's UserContext: keeps the principal the server acts as.
 */
package com.company.aion.security;

public class UserContext {

    private static UserPrincipal principal;

    public static void init(UserPrincipal userPrincipal) {
        principal = userPrincipal;
    }
}
