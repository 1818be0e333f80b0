package app.extras;

/** Stand-in for a battery reading: temperature in °C, charging, level in percent. */
public final class BatteryState {
    public final Float temperature;
    public final boolean charging;
    public final Integer level;

    public BatteryState(Float temperature, Boolean charging, Integer level) {
        this.temperature = temperature;
        this.charging = charging;
        this.level = level;
    }
}
