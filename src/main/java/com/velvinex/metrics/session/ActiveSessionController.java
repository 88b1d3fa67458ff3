package com.velvinex.metrics.session;

/**
 * Type of config.sessionController. Nothing calls it yet.
 */
public class ActiveSessionController {
}
