// Stand-in for com.mapbox.android.core.location.LocationEngineRequest (Mapbox Core Location): how
// often and how accurately a location engine should report.
package com.mapbox.android.core.location;

public final class LocationEngineRequest {
    /** Prefer the most accurate source (GPS). */
    public static final int PRIORITY_HIGH_ACCURACY = 0;

    private final long interval;
    private final int priority;

    private LocationEngineRequest(Builder builder) {
        interval = builder.interval;
        priority = builder.priority;
    }

    /** Wanted time between updates, in milliseconds. */
    public long getInterval() {
        return interval;
    }

    public int getPriority() {
        return priority;
    }

    public static final class Builder {
        private final long interval;
        private int priority = PRIORITY_HIGH_ACCURACY;
        private long maxWaitTime;

        public Builder(long interval) {
            this.interval = interval;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Longest time updates may be held back and delivered together, in milliseconds. The
         * platform engine delivers each update at once, so it does not use this.
         */
        public Builder setMaxWaitTime(long maxWaitTime) {
            this.maxWaitTime = maxWaitTime;
            return this;
        }

        public LocationEngineRequest build() {
            return new LocationEngineRequest(this);
        }
    }
}
