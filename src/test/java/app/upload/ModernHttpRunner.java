/*
 * Runs Robolectric tests with the org.apache.http package left out of the sandbox's instrumented
 * classes, so those classes load from the test classpath.
 */
package app.upload;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Loads org.apache.http from the OSS SDK's httpclient, not android-all's old copy (as on a device).
 * The class entry keeps this sandbox apart: the sandbox cache compares classes, not packages.
 */
public class ModernHttpRunner extends RobolectricTestRunner {
    public ModernHttpRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration so that only these exclusions change. The trailing
        // dot limits the prefix to classes under org.apache.http.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").doNotAcquireClass("org.apache.http.HttpHost").build();
    }
}
