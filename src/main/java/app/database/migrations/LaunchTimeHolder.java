package app.database.migrations;

import java.util.Date;

/** Time captured when this interface is first loaded. */
public interface LaunchTimeHolder {
    /**
     * Interface fields are implicitly static and final, so this reference never changes.
     */
    Date launchTime = new Date(System.currentTimeMillis());
}
