package calbetix.service;

/**
 * The settings kept by the Java core.
 */
public class SettingService {
    public boolean isStylusOnly() { return Core.services().getPageService().stylusOnly(); }

    public void stylusOnly(boolean value) { Core.services().getPageService().stylusOnly(value); }
}
