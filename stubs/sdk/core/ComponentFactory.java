// Stand-in for a Firebase ML translate library type, under the name the app's merged component
// factories (app.support2.ColorConverter, SettingsUtils) give it; the library is on no registry
// reached here. It holds nothing.
package sdk.core;

public class ComponentFactory {
}
