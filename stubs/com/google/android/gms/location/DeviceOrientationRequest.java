// Stand-in for com.google.android.gms.location.DeviceOrientationRequest (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** How often the fused orientation provider reports, in microseconds. */
public final class DeviceOrientationRequest {
    private final long samplingPeriodMicros;

    DeviceOrientationRequest(long samplingPeriodMicros) {
        this.samplingPeriodMicros = samplingPeriodMicros;
    }

    public long getSamplingPeriodMicros() {
        return samplingPeriodMicros;
    }

    public static final class Builder {
        private long samplingPeriodMicros;

        public Builder(long samplingPeriodMicros) {
            setSamplingPeriodMicros(samplingPeriodMicros);
        }

        public Builder setSamplingPeriodMicros(long samplingPeriodMicros) {
            if (samplingPeriodMicros < 0 || samplingPeriodMicros == Long.MAX_VALUE) {
                throw new IllegalArgumentException("Invalid interval: " + samplingPeriodMicros);
            }
            this.samplingPeriodMicros = samplingPeriodMicros;
            return this;
        }

        public DeviceOrientationRequest build() {
            return new DeviceOrientationRequest(samplingPeriodMicros);
        }
    }
}
