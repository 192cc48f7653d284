/*
 * Stand-in for the Bluetrum OTA library's logger hook (a vendor AAR no registry serves): the
 * library's messages go to the logger that the app sets.
 */
package com.bluetrum.fota.log;

public class Logger {

    public interface LoggerInterface {
        void log(int level, String tag, String msg, Throwable t);
    }

    private static LoggerInterface logger;

    public static void setLogger(LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }

    public static void log(int level, String tag, String msg) {
        if (logger != null) {
            logger.log(level, tag, msg, null);
        }
    }
}
