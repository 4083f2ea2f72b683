// Stand-in for the SDK's status base class that LegacyStatusAlias extends; no members are called.
package statusbase;

public class StatusBase {
}
