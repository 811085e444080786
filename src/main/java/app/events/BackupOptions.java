/*
 * Carries backup settings as a CallEvent and is made only through newBuilder(). Callers set the
 * Builder's public fields, then build() copies them once into a new BackupOptions, so later
 * changes to the Builder do not reach it.
 */
package app.events;

import com.elvalio.itelmobiledialer.backup.googledrivebackup.BackupFileInfo;

public class BackupOptions extends CallEvent {
    public boolean syncContacts;
    public boolean syncCallLogs;
    public boolean encrypted;
    public BackupFileInfo fileInfo;
    public int retentionDays;

    private BackupOptions(Builder builder) {
        this.syncContacts = builder.syncContacts;
        this.syncCallLogs = builder.syncCallLogs;
        this.encrypted = builder.encrypted;
        this.fileInfo = builder.fileInfo;
        this.retentionDays = builder.retentionDays;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public boolean syncContacts = false;
        public boolean syncCallLogs = false;
        public boolean encrypted = false;

        public BackupFileInfo fileInfo = null;

        /**
         * Stays -1 when no retention is set.
         */
        public int retentionDays = -1;

        private Builder() {
        }

        public BackupOptions build() {
            return new BackupOptions(this);
        }
    }
}
