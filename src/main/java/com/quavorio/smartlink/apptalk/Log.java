/*
 * Static logging facade over one Logger. Debug and verbose output pass only while the volatile
 * enabled flag is set, while error, info and warning messages always go through.
 */
package com.quavorio.smartlink.apptalk;

import com.quavorio.logger.ILogger;
import com.quavorio.logger.Logger;

public final class Log
{

    private static ILogger mLogger = new Logger();
    private static volatile boolean isEnabled = false;

    public static void d(String aTag, String aMessage)
    {
        if(isEnabled())
        {
            mLogger.d(aTag, aMessage);
        }
    }

    public static void e(String aTag, String aMessage)
    {

        mLogger.e(aTag, aMessage);
    }

    public static void i(String aTag, String aMessage)
    {
        // Info messages are written at the logger's verbose level, without the enabled check.
        mLogger.v(aTag, aMessage);
    }

    public synchronized static boolean isEnabled(){
        return isEnabled;
    }

    public synchronized static void setEnabled(boolean enabled){
        isEnabled = enabled;
    }

    public static void v(String aTag,String aMessage)
    {
        if(isEnabled())
        {
            mLogger.v(aTag,aMessage);
        }
    }

    public static void w(String aTag,String aMessage)
    {

        mLogger.w(aTag, aMessage);
    }

}
