package mbase.util;

import mbase.common.MObject;

import valrovex.util.StringUtil;

public class TimeUtil extends MObject {

    /**
     * Gets the number of milliseconds that have elapsed since midnight of January 1, 1970
     * @return time in milliseconds
     */
    public static long currentTimeMilliseconds(){
        return System.currentTimeMillis();
    }

    /**
     * The value counts from the epoch with no time zone, so the fields are UTC. The order is
     * hour-minute-second: 3,723,000 ms gives "1-2-3".
     */
    public static String currentTimeHourMinuteSeconds(){
        long currentTime = currentTimeMilliseconds();
        int currentSecond = (int) (currentTime/1000) % 60 ;
        int currentMinute = (int) (currentTime/(1000*60)) % 60;
        int currentHour   = (int) (currentTime/(1000*60*60)) % 24;
        return  StringUtil.toString(currentHour)+"-"+StringUtil.toString(currentMinute)+"-"+StringUtil.toString(currentSecond);
    }

}
