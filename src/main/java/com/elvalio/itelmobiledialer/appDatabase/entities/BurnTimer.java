package com.elvalio.itelmobiledialer.appDatabase.entities;

/** A row of burn_timers: the self-destruct time chosen for a chat (target is its number or group id). */
public class BurnTimer {
    public String target;
    public int burnTimerSelectionIndex;
    public long burnTimeMillis;

    public long getBurnTimeMillis() {
        return burnTimeMillis;
    }

    public int getBurnTimerSelectionIndex() {
        return burnTimerSelectionIndex;
    }

    public static final class BurnTimerBuilder {
        private final BurnTimer burnTimer = new BurnTimer();

        public static BurnTimerBuilder newBuilder() {
            return new BurnTimerBuilder();
        }

        public BurnTimerBuilder withTarget(String target) {
            burnTimer.target = target;
            return this;
        }

        public BurnTimerBuilder withBurnTimerSelectionIndex(int index) {
            burnTimer.burnTimerSelectionIndex = index;
            return this;
        }

        public BurnTimerBuilder withBurnTimeMillis(long millis) {
            burnTimer.burnTimeMillis = millis;
            return this;
        }

        public BurnTimer build() {
            return burnTimer;
        }
    }
}
