package mlkit;

/**
 * Names the smart-reply model a client is made for; DEFAULT is the one the app's registrar
 * (app.tasks.AppUtils) asks for.
 */
public final class ModelOptions {
    public static final ModelOptions DEFAULT = new ModelOptions();
}
