/*
 * Deprecated subclass of PushBase that declares nothing of its own.
 */
package app.legacy;

import pushbase.PushBase;

@Deprecated
public class LegacyPushAlias extends PushBase {
}
