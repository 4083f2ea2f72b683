// Stand-in for Huawei GRS's app info: the brand that prefixes the GRS asset names.
package com.huawei.hms.framework.network.grs;

public final class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();
    private String brand = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** Set by the host; the default empty brand gives no prefix. */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /** The brand followed by separator, or "" when no brand is set. */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }
}
