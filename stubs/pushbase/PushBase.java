// Stand-in for the push SDK's base class that LegacyPushAlias extends; no members are called.
package pushbase;

public class PushBase {
}
