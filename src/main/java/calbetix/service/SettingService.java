package calbetix.service;

/**
 * The settings kept by the Java core.
 */
public class SettingService {
    public boolean isStylusOnly() { return Core.services().getSettingService().stylusOnly(); }

    public void stylusOnly(boolean value) { Core.services().getSettingService().stylusOnly(value); }
}
