package calbetix.service;

public class SettingService {
    public native boolean isStylusOnly();

    public native void stylusOnly(boolean value);
}
