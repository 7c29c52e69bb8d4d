package com.quadetro.utils;

import com.quadetro.utils.logging.ALogger;

/**
 * UtilsLogger Interface
 */
public interface IUtilsLogger
{
    /**
     * UtilsLogger
     */
    ALogger Logger = ALogger.getLogger( IUtilsLogger.class );
}
