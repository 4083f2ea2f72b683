// Stand-in for the number-auth SDK's sign-in page settings (its title here).
package com.mobile.auth.gatewayauth;

public final class AuthUIConfig {
    public final String navText;

    public AuthUIConfig(String navText) {
        this.navText = navText;
    }
}
