/*
 * Deprecated subclass of StatusBase that declares nothing of its own.
 */
package app.legacy;

import statusbase.StatusBase;

@Deprecated
public class LegacyStatusAlias extends StatusBase {
}
